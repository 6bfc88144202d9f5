// Stand-in for the Newland POS device service SDK (com.newland.aidl, a vendor SDK not served by any registry):
// the answer of AidlRFCard.powerOn. No device exists here, so none is ever made.
package com.newland.aidl.rfcard;

public class PowerOnRFResult {

    private final int rfcardType;
    private final byte[] cardSerialNo;

    public PowerOnRFResult(int rfcardType, byte[] cardSerialNo) {
        this.rfcardType = rfcardType;
        this.cardSerialNo = cardSerialNo;
    }

    public int getRfcardType() {
        return rfcardType;
    }

    public byte[] getCardSerialNo() {
        return cardSerialNo;
    }
}
