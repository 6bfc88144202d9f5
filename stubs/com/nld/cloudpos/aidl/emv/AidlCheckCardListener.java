// Stand-in for the Newland NLD cloudpos device service AIDL (com.nld.cloudpos.aidl) (a vendor's AIDL interface, not served by any registry). No device service
// exists here: asInterface gives null for any binder not made in this process, so the code finds no device.
package com.nld.cloudpos.aidl.emv;

import android.os.Binder;
import android.os.IBinder;
import android.os.IInterface;
import android.os.RemoteException;
import com.nld.cloudpos.aidl.magcard.TrackData;

public interface AidlCheckCardListener extends IInterface {

    void onFindMagCard(TrackData trackData) throws RemoteException;

    void onSwipeCardFail() throws RemoteException;

    void onFindICCard() throws RemoteException;

    void onFindRFCard() throws RemoteException;

    void onTimeout() throws RemoteException;

    void onCanceled() throws RemoteException;

    void onError(int code) throws RemoteException;

    abstract class Stub extends Binder implements AidlCheckCardListener {

        private static final String DESCRIPTOR = "com.nld.cloudpos.aidl.emv.AidlCheckCardListener";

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
