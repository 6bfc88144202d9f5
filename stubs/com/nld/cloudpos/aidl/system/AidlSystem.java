// Stand-in for the Newland NLD cloudpos device service AIDL (com.nld.cloudpos.aidl) (a vendor's AIDL interface, not served by any registry). No device service
// exists here: asInterface gives null for any binder not made in this process, so the code finds no device.
package com.nld.cloudpos.aidl.system;

import android.os.Binder;
import android.os.IBinder;
import android.os.IInterface;
import android.os.RemoteException;

public interface AidlSystem extends IInterface {

    String getSerialNo() throws RemoteException;

    abstract class Stub extends Binder implements AidlSystem {

        private static final String DESCRIPTOR = "com.nld.cloudpos.aidl.system.AidlSystem";

        public Stub() {
            attachInterface(this, DESCRIPTOR);
        }

        public static AidlSystem asInterface(IBinder obj) {
            if (obj == null) {
                return null;
            }
            IInterface local = obj.queryLocalInterface(DESCRIPTOR);
            return local instanceof AidlSystem ? (AidlSystem) local : null;
        }

        @Override
        public IBinder asBinder() {
            return this;
        }
    }
}
