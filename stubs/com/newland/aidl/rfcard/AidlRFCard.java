// Stand-in for the Newland POS device service AIDL (com.newland.aidl) (a vendor's AIDL interface, not served by any registry). No device service
// exists here: asInterface gives null for any binder not made in this process, so the code finds no device.
package com.newland.aidl.rfcard;

import android.os.Binder;
import android.os.IBinder;
import android.os.IInterface;
import android.os.RemoteException;

public interface AidlRFCard extends IInterface {

    boolean isCardExist() throws RemoteException;

    PowerOnRFResult powerOn(int[] cardTypes, int timeout) throws RemoteException;

    boolean authenticate(int keyType, byte[] serialNo, int block, byte[] key) throws RemoteException;

    byte[] readData(int block) throws RemoteException;

    void powerOff() throws RemoteException;

    abstract class Stub extends Binder implements AidlRFCard {

        private static final String DESCRIPTOR = "com.newland.aidl.rfcard.AidlRFCard";

        public Stub() {
            attachInterface(this, DESCRIPTOR);
        }

        public static AidlRFCard asInterface(IBinder obj) {
            if (obj == null) {
                return null;
            }
            IInterface local = obj.queryLocalInterface(DESCRIPTOR);
            return local instanceof AidlRFCard ? (AidlRFCard) local : null;
        }

        @Override
        public IBinder asBinder() {
            return this;
        }
    }
}
