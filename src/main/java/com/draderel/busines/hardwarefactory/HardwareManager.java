/*
 * Picks the HardwareFactory singleton that matches App's machine model and keeps it in a public
 * static field.
 */
package com.draderel.busines.hardwarefactory;

import com.draderel.busines.hardwarefactory.lakala.LakalaPosFactory;
import com.draderel.busines.hardwarefactory.mobile.MobileFactory;
import com.draderel.busines.hardwarefactory.newland.NewlandPosFactory;
import com.draderel.busines.hardwarefactory.sunmi.SunMiPosFactory;
import com.draderel.commonmodule.activity.App;
import com.draderel.commonmodule.utils.LogUtils;

/**
 * 硬件管理类，获取各个硬件设备的工厂
 */
public class HardwareManager{
    public static HardwareFactory hardwareFactory;
    /**
     * Recomputes on every call and overwrites the static field, so the result follows the current
     * machine model. Model 4 gives SunMiPosFactory, 3 gives LakalaPosFactory, 12 gives
     * NewlandPosFactory, and any other value, 0 included, gives MobileFactory.
     */
    public static HardwareFactory getInstance(){
    	int type = App.getInstance().getMachineModel();
        LogUtils.d("BHardwareManager model : " + type);
        
        switch (type){
            case 4:
                hardwareFactory = SunMiPosFactory.getInstance();
                break;
            case 3:
                hardwareFactory = LakalaPosFactory.getInstance();
                break;
            case 12:
                hardwareFactory = NewlandPosFactory.getInstance();
                break;
            default:
                hardwareFactory = MobileFactory.getInstance();
        }
        return hardwareFactory;
    }

}
