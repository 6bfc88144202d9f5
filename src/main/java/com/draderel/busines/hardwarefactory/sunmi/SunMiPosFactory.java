package com.draderel.busines.hardwarefactory.sunmi;

import com.draderel.busines.hardwarefactory.HardwareFactory;
import com.draderel.busines.hardwarefactory.mobile.MobileFactory;

/**
 * 商米 POS：内置打印机以固定蓝牙地址 (InnerPrinter) 接收 ESC/POS 数据；没有接入读卡。
 */
public class SunMiPosFactory extends MobileFactory {

    /** 商米内置打印机的虚拟蓝牙地址 */
    private static final String INNER_PRINTER_ADDRESS = "00:11:22:33:44:55";

    public static HardwareFactory getInstance() {
        synchronized (lockObj) {
            if (!(hardwareFactory instanceof SunMiPosFactory)) {
                hardwareFactory = new SunMiPosFactory();
            }
            return hardwareFactory;
        }
    }

    @Override
    protected String getPrinterAddress() {
        return INNER_PRINTER_ADDRESS;
    }
}
