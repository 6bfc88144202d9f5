// Stand-in for the Newland NLD cloudpos device service AIDL (com.nld.cloudpos.aidl) (a vendor's AIDL interface, not served by any registry). No device service
// exists here: asInterface gives null for any binder not made in this process, so the code finds no device.
package com.nld.cloudpos.aidl.printer;

import android.os.Binder;
import android.os.IBinder;
import android.os.IInterface;
import android.os.RemoteException;
import android.graphics.Bitmap;
import java.util.List;

public interface AidlPrinter extends IInterface {

    int getPrinterState() throws RemoteException;

    void open() throws RemoteException;

    void printText(List<PrintItemObj> items) throws RemoteException;

    void printImage(int align, Bitmap bitmap) throws RemoteException;

    void paperSkip(int lines) throws RemoteException;

    void start(AidlPrinterListener listener) throws RemoteException;

    abstract class Stub extends Binder implements AidlPrinter {

        private static final String DESCRIPTOR = "com.nld.cloudpos.aidl.printer.AidlPrinter";

        public Stub() {
            attachInterface(this, DESCRIPTOR);
        }

        public static AidlPrinter asInterface(IBinder obj) {
            if (obj == null) {
                return null;
            }
            IInterface local = obj.queryLocalInterface(DESCRIPTOR);
            return local instanceof AidlPrinter ? (AidlPrinter) local : null;
        }

        @Override
        public IBinder asBinder() {
            return this;
        }
    }
}
