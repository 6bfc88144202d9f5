// Stand-in for the Newland NLD cloudpos device service AIDL (com.nld.cloudpos.aidl) (a vendor's AIDL interface, not served by any registry). No device service
// exists here: asInterface gives null for any binder not made in this process, so the code finds no device.
package com.nld.cloudpos.aidl.emv;

import android.os.Binder;
import android.os.IBinder;
import android.os.IInterface;
import android.os.RemoteException;

public interface AidlPboc extends IInterface {

    void checkCard(boolean magCard, boolean icCard, boolean rfCard, int timeout, AidlCheckCardListener listener) throws RemoteException;

    void cancelCheckCard() throws RemoteException;

    abstract class Stub extends Binder implements AidlPboc {

        private static final String DESCRIPTOR = "com.nld.cloudpos.aidl.emv.AidlPboc";

        public Stub() {
            attachInterface(this, DESCRIPTOR);
        }

        public static AidlPboc asInterface(IBinder obj) {
            if (obj == null) {
                return null;
            }
            IInterface local = obj.queryLocalInterface(DESCRIPTOR);
            return local instanceof AidlPboc ? (AidlPboc) local : null;
        }

        @Override
        public IBinder asBinder() {
            return this;
        }
    }
}
