// Stand-in for the Lakala cloudpos device service AIDL (com.lkl.cloudpos.aidl) (a vendor's AIDL interface, not served by any registry). No device service
// exists here: asInterface gives null for any binder not made in this process, so the code finds no device.
package com.lkl.cloudpos.aidl.magcard;

import android.os.Binder;
import android.os.IBinder;
import android.os.IInterface;
import android.os.RemoteException;

public interface AidlMagCard extends IInterface {

    void searchCard(int timeout, MagCardListener listener) throws RemoteException;

    void stopSearch() throws RemoteException;

    abstract class Stub extends Binder implements AidlMagCard {

        private static final String DESCRIPTOR = "com.lkl.cloudpos.aidl.magcard.AidlMagCard";

        public Stub() {
            attachInterface(this, DESCRIPTOR);
        }

        public static AidlMagCard asInterface(IBinder obj) {
            if (obj == null) {
                return null;
            }
            IInterface local = obj.queryLocalInterface(DESCRIPTOR);
            return local instanceof AidlMagCard ? (AidlMagCard) local : null;
        }

        @Override
        public IBinder asBinder() {
            return this;
        }
    }
}
