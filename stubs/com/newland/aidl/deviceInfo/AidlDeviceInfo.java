// Stand-in for the Newland POS device service AIDL (com.newland.aidl) (a vendor's AIDL interface, not served by any registry). No device service
// exists here: asInterface gives null for any binder not made in this process, so the code finds no device.
package com.newland.aidl.deviceInfo;

import android.os.Binder;
import android.os.IBinder;
import android.os.IInterface;
import android.os.RemoteException;

public interface AidlDeviceInfo extends IInterface {

    String getSN() throws RemoteException;

    abstract class Stub extends Binder implements AidlDeviceInfo {

        private static final String DESCRIPTOR = "com.newland.aidl.deviceInfo.AidlDeviceInfo";

        public Stub() {
            attachInterface(this, DESCRIPTOR);
        }

        public static AidlDeviceInfo asInterface(IBinder obj) {
            if (obj == null) {
                return null;
            }
            IInterface local = obj.queryLocalInterface(DESCRIPTOR);
            return local instanceof AidlDeviceInfo ? (AidlDeviceInfo) local : null;
        }

        @Override
        public IBinder asBinder() {
            return this;
        }
    }
}
