// Stand-in for the Newland NLD cloudpos device service AIDL (com.nld.cloudpos.aidl) (a vendor's AIDL interface, not served by any registry). No device service
// exists here: asInterface gives null for any binder not made in this process, so the code finds no device.
package com.nld.cloudpos.aidl;

import android.os.Binder;
import android.os.IBinder;
import android.os.IInterface;
import android.os.RemoteException;

public interface AidlDeviceService extends IInterface {

    IBinder getSystemService() throws RemoteException;

    IBinder getPrinter() throws RemoteException;

    IBinder getEMVL2() throws RemoteException;

    IBinder getRFIDReader() throws RemoteException;

    abstract class Stub extends Binder implements AidlDeviceService {

        private static final String DESCRIPTOR = "com.nld.cloudpos.aidl.AidlDeviceService";

        public Stub() {
            attachInterface(this, DESCRIPTOR);
        }

        public static AidlDeviceService asInterface(IBinder obj) {
            if (obj == null) {
                return null;
            }
            IInterface local = obj.queryLocalInterface(DESCRIPTOR);
            return local instanceof AidlDeviceService ? (AidlDeviceService) local : null;
        }

        @Override
        public IBinder asBinder() {
            return this;
        }
    }
}
