package com.draderel.busines.cashierassistant;

import com.draderel.busines.cashierassistant.scanfactory.BlueConnecFactory;
import com.draderel.busines.cashierassistant.scanfactory.ConnectScanFactory;
import com.draderel.busines.cashierassistant.scanfactory.NomalFactory;
import com.draderel.busines.cashierassistant.scanfactory.ScanFactory;
import com.draderel.busines.login.WelcomeAct;

public class ScanQrcodeManger {


    /**
     * Holds the most recent factory; every getInstance call overwrites it.
     */
    public static ScanFactory  scanFactory;
    public static  ScanFactory getInstance(String qrcode){
        String[] scanStr = qrcode.split("://");
        WelcomeAct.myLog("----->>> scan length = "+scanStr.length+" --->> "+scanStr[0]);

        if(scanStr.length==2){
            WelcomeAct.myLog("---------->>. scanStr[0].equals(\"connect\") = "+scanStr[0].equals("connect"));
            if(scanStr[0].equals("connect")){
                scanFactory = ConnectScanFactory.getInstance(scanStr[1]);
            }else if(scanStr[0].equals("bluecon")){
                scanFactory = BlueConnecFactory.getInstance(scanStr[1]);
            }else{
                scanFactory = NomalFactory.getInstance(qrcode);
            }

        }else {
            scanFactory = NomalFactory.getInstance(qrcode);
        }
        return scanFactory;
    }

}
