// Stand-in for the Newland POS device service AIDL (com.newland.aidl) (a vendor's AIDL interface, not served by any registry). No device service
// exists here: asInterface gives null for any binder not made in this process, so the code finds no device.
package com.newland.aidl.pboc;

import android.os.Binder;
import android.os.IBinder;
import android.os.IInterface;
import android.os.RemoteException;
import android.os.Bundle;

public interface AidlPBOC extends IInterface {

    void checkCard(Bundle options, AidlCheckCardListener listener) throws RemoteException;

    void cancelCheckCard() throws RemoteException;

    abstract class Stub extends Binder implements AidlPBOC {

        private static final String DESCRIPTOR = "com.newland.aidl.pboc.AidlPBOC";

        public Stub() {
            attachInterface(this, DESCRIPTOR);
        }

        public static AidlPBOC asInterface(IBinder obj) {
            if (obj == null) {
                return null;
            }
            IInterface local = obj.queryLocalInterface(DESCRIPTOR);
            return local instanceof AidlPBOC ? (AidlPBOC) local : null;
        }

        @Override
        public IBinder asBinder() {
            return this;
        }
    }
}
