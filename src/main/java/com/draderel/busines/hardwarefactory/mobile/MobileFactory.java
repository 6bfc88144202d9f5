package com.draderel.busines.hardwarefactory.mobile;

import android.bluetooth.BluetoothAdapter;
import android.bluetooth.BluetoothDevice;
import android.bluetooth.BluetoothSocket;
import android.content.Context;
import android.graphics.Bitmap;
import android.os.Handler;
import android.text.TextUtils;

import com.draderel.busines.hardwarefactory.HardwareFactory;
import com.draderel.busines.hardwarefactory.PrintBean;
import com.draderel.busines.hardwarefactory.SplPrintDataMaker;
import com.draderel.busines.hardwarefactory.TestPrintDataMaker;
import com.draderel.commonmodule.communication.okgo.PrintRowBean;
import com.draderel.commonmodule.utils.CacheUtils;
import com.draderel.commonmodule.utils.Utils;

import java.io.OutputStream;
import java.util.ArrayList;
import java.util.List;
import java.util.UUID;

import am.util.printer.PrintDataMaker;

/**
 * 手机：没有读卡器，通过蓝牙 (SPP) 把 ESC/POS 数据发给设置里选中的蓝牙打印机 (ref_printer_bluetooth_mac)。
 */
public class MobileFactory extends HardwareFactory {

    private static final UUID SPP_UUID = UUID.fromString("00001101-0000-1000-8000-00805F9B34FB");
    /** 打印纸宽度 (毫米) */
    private static final int PAPER_WIDTH = 58;

    public static HardwareFactory getInstance() {
        synchronized (lockObj) {
            if (hardwareFactory == null || hardwareFactory.getClass() != MobileFactory.class) {
                hardwareFactory = new MobileFactory();
            }
            return hardwareFactory;
        }
    }

    /** 打印机的蓝牙地址 */
    protected String getPrinterAddress() {
        return CacheUtils.getStringpreferenceValue(mContext, "ref_printer_bluetooth_mac");
    }

    @Override
    public void initDevice(Context context) {
        this.mContext = context;
    }

    @Override
    public void initReadCard(Handler readHandler, Context context) {
        this.readHandler = readHandler;
        this.mContext = context;
    }

    @Override
    public void transferReadCard() {
    }

    @Override
    public void stopReadCard() {
    }

    @Override
    public void destroyReadCard() {
        readHandler = null;
    }

    @Override
    public void initPrint(Handler handler, Context context) {
        this.printHandler = handler;
        this.mContext = context;
    }

    @Override
    public String getPrintType() {
        return "rjson";
    }

    @Override
    public int getPrintWidth() {
        return 384;
    }

    @Override
    public void splPrint(byte[] bytesData) {
        send(new SplPrintDataMaker(mContext, bytesData));
    }

    @Override
    public void jsonPrint(List<PrintRowBean> mPrintList) {
        PrintBean bean = new PrintBean();
        List<String> lines = new ArrayList<>();
        for (PrintRowBean row : mPrintList) {
            if (row.getBitmap() != null) {
                // 第一张图片是 logo，其后的是二维码
                if (lines.isEmpty() && bean.getLogoBitmap() == null) {
                    bean.setLogoBitmap(row.getBitmap());
                } else {
                    bean.setQrCodeBitmap(row.getBitmap());
                }
            } else if (row.getText() != null) {
                lines.add(row.getText());
            }
        }
        bean.setPrintMessage(lines);
        analysisPrint(bean);
    }

    @Override
    public void analysisPrint(PrintBean printBean) {
        send(new TestPrintDataMaker(mContext, printBean));
    }

    @Override
    public void htmlPrint(Bitmap bitmap) {
        PrintBean bean = new PrintBean();
        bean.setLogoBitmap(bitmap);
        bean.setPrintMessage(new ArrayList<String>());
        analysisPrint(bean);
    }

    @Override
    public void destroyPrint() {
        printHandler = null;
    }

    /**
     * 在后台线程连接打印机并发送数据；完成发 -1，失败发 0 和原因。
     */
    private void send(final PrintDataMaker maker) {
        final Handler handler = printHandler;
        final String address = getPrinterAddress();
        new Thread(new Runnable() {
            @Override
            public void run() {
                BluetoothAdapter adapter = BluetoothAdapter.getDefaultAdapter();
                if (adapter == null || !adapter.isEnabled()) {
                    Utils.sendMessage(handler, 0, "请打开蓝牙");
                    return;
                }
                if (TextUtils.isEmpty(address) || !BluetoothAdapter.checkBluetoothAddress(address)) {
                    Utils.sendMessage(handler, 0, "请先在打印设置中选择蓝牙打印机");
                    return;
                }
                List<byte[]> data = maker.getPrintData(PAPER_WIDTH);
                if (data.isEmpty()) {
                    Utils.sendMessage(handler, 0, "打印数据异常");
                    return;
                }
                BluetoothSocket socket = null;
                try {
                    BluetoothDevice device = adapter.getRemoteDevice(address);
                    socket = device.createRfcommSocketToServiceRecord(SPP_UUID);
                    socket.connect();
                    OutputStream out = socket.getOutputStream();
                    for (byte[] chunk : data) {
                        out.write(chunk);
                    }
                    out.flush();
                    if (handler != null) {
                        handler.sendEmptyMessage(-1);
                    }
                } catch (Exception e) {
                    Utils.sendMessage(handler, 0, "打印机连接失败");
                } finally {
                    if (socket != null) {
                        try {
                            socket.close();
                        } catch (Exception ignored) {
                        }
                    }
                }
            }
        }).start();
    }
}
