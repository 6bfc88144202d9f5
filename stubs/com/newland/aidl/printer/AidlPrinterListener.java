// Stand-in for the Newland POS device service AIDL (com.newland.aidl) (a vendor's AIDL interface, not served by any registry). No device service
// exists here: asInterface gives null for any binder not made in this process, so the code finds no device.
package com.newland.aidl.printer;

import android.os.Binder;
import android.os.IBinder;
import android.os.IInterface;
import android.os.RemoteException;

public interface AidlPrinterListener extends IInterface {

    void onFinish() throws RemoteException;

    void onError(int code, String message) throws RemoteException;

    abstract class Stub extends Binder implements AidlPrinterListener {

        private static final String DESCRIPTOR = "com.newland.aidl.printer.AidlPrinterListener";

        public Stub() {
            attachInterface(this, DESCRIPTOR);
        }

        public static AidlPrinterListener asInterface(IBinder obj) {
            if (obj == null) {
                return null;
            }
            IInterface local = obj.queryLocalInterface(DESCRIPTOR);
            return local instanceof AidlPrinterListener ? (AidlPrinterListener) local : null;
        }

        @Override
        public IBinder asBinder() {
            return this;
        }
    }
}
