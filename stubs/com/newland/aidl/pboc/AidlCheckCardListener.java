// Stand-in for the Newland POS device service AIDL (com.newland.aidl) (a vendor's AIDL interface, not served by any registry). No device service
// exists here: asInterface gives null for any binder not made in this process, so the code finds no device.
package com.newland.aidl.pboc;

import android.os.Binder;
import android.os.IBinder;
import android.os.IInterface;
import android.os.RemoteException;
import android.os.Bundle;

public interface AidlCheckCardListener extends IInterface {

    void onCancel() throws RemoteException;

    void onFindRFCard() throws RemoteException;

    void onFindMagCard(Bundle track) throws RemoteException;

    void onFindICCard() throws RemoteException;

    void onError(int code, String message) throws RemoteException;

    void onTimeout() throws RemoteException;

    abstract class Stub extends Binder implements AidlCheckCardListener {

        private static final String DESCRIPTOR = "com.newland.aidl.pboc.AidlCheckCardListener";

        public Stub() {
            attachInterface(this, DESCRIPTOR);
        }

        public static AidlCheckCardListener asInterface(IBinder obj) {
            if (obj == null) {
                return null;
            }
            IInterface local = obj.queryLocalInterface(DESCRIPTOR);
            return local instanceof AidlCheckCardListener ? (AidlCheckCardListener) local : null;
        }

        @Override
        public IBinder asBinder() {
            return this;
        }
    }
}
