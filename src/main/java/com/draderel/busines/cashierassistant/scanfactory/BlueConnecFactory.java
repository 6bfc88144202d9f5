/*
 * Handles a scanned code of the form prefix:name by finding a nearby Bluetooth LE device whose
 * name equals name, then starting BlueService with that device's address. scanDeal parses the
 * code, prepares the adapter through intiBlue and, unless App.isConnectAssit is already 1, calls
 * scanLeDevice. Devices seen by mLeScanCallback are gathered into mList for a fixed window. If the
 * adapter was off, mStateReceiver starts the scan only once it turns on. A delayed task on the
 * caller's handler then ends the scan and either starts the service or shows a not-found dialog.
 */
package com.draderel.busines.cashierassistant.scanfactory;

import android.bluetooth.BluetoothAdapter;
import android.bluetooth.BluetoothDevice;
import android.bluetooth.BluetoothManager;
import android.content.BroadcastReceiver;
import android.content.Context;
import android.content.Intent;
import android.content.IntentFilter;
import android.content.pm.PackageManager;
import android.os.Handler;
import android.view.View;

import com.draderel.busines.cashierassistant.bean.ScanBean;
import com.draderel.busines.cashierassistant.blueconnect.BlueService;
import com.draderel.busines.login.WelcomeAct;
import com.draderel.commonmodule.activity.App;
import com.draderel.commonmodule.view.AlertDialog;

import java.util.ArrayList;
import java.util.List;

public class BlueConnecFactory extends ScanFactory {

    private BluetoothAdapter mBluetoothAdapter;
    private List<BluetoothDevice> mList = new ArrayList<BluetoothDevice>();
    private boolean isExistBluetooth = false;
    private boolean mStateRegistered = false;
    /**
     * Scan window in milliseconds, reset by intiBlue: 3000 when the adapter is already on, 15000
     * when it must first be enabled, since the window also covers the time it takes to switch on.
     */
    public static int ConnectTime = 3000;

    private BlueConnecFactory() {

    }

    /**
     * codeDate is static, so writing it through the previous instance sets the shared field even
     * when that reference is null. A fresh factory then becomes the current one.
     */
    public static ScanFactory getInstance(String codeDate) {
        scanFactory.codeDate = codeDate;
        scanFactory = new BlueConnecFactory();
        return scanFactory;
    }

    @Override
    public String getResult() {
        return null;
    }


    @Override
    public void scanDeal(ScanBean scanBean, Handler mainHandler) {

        // Exactly two parts are needed. blue:POS1 gives bluename POS1, while a code with no colon,
        // or with a colon inside the name, leaves it empty and no scan starts.
        String[] dateStr = codeDate.split(":");
        WelcomeAct.myLog("------>>> codeDate = "+codeDate+ " --->> "+ dateStr.length);
        String  bluename = "";
        if(dateStr.length == 2)
        {
            bluename = dateStr[1];
        }

        WelcomeAct.myLog("-------------->>> bluename = "+bluename);
        intiBlue();
        if(App.isConnectAssit == 1)
        {
            activity.ShowToast("蓝牙已连接");
        }else{
            if(!bluename.equals("") && mBluetoothAdapter != null)
            {
                scanLeDevice(mainHandler,bluename);
            }
        }
    }

    /**
     * 初始化蓝牙
     */
    private void intiBlue()
    {
        // On an unsupported device this reports the problem and restarts scanning but still
        // returns to scanDeal, which then skips the scan because mBluetoothAdapter stays null.
        if (!activity.getPackageManager().hasSystemFeature(PackageManager.FEATURE_BLUETOOTH_LE)) {
            activity.ShowToast("您的设备不支持BLE");
            activity.startScan();
            return;
        }

        final BluetoothManager bluetoothManager = (BluetoothManager) activity.getSystemService(Context.BLUETOOTH_SERVICE);
        mBluetoothAdapter = bluetoothManager.getAdapter();

        if (mBluetoothAdapter == null) {
            activity.ShowToast("蓝牙不支持");
            activity.startScan();
            return;
        }else{
            // enable does not wait for the adapter, so scanLeDevice waits for ACTION_STATE_CHANGED
            // before scanning when the adapter is still off.
            if(!mBluetoothAdapter.isDiscovering())
            {
                if(!mBluetoothAdapter.isEnabled())
                {
                    ConnectTime = 15000;
                    mBluetoothAdapter.enable();
                }else{
                    ConnectTime = 3000;
                }
            }
        }


    }


    private void scanLeDevice(Handler mainHandler, final String bluename) {
        // Posted before the scan starts, so the timeout counts from now, however long enabling
        // takes.
        mainHandler.postDelayed(new Runnable() {
            @Override
            public void run() {

                mBluetoothAdapter.stopLeScan(mLeScanCallback);
                // If the adapter never turned on, the receiver is still registered, and it is
                // removed here so it does not outlive the scan.
                if(mStateRegistered)
                {
                    mStateRegistered = false;
                    activity.unregisterReceiver(mStateReceiver);
                }
                activity.dissMissDialoge();

                if(mList.size() > 0)
                {
                    for (BluetoothDevice val:mList)
                    {
                        System.out.println("bluename : "+val.getName() + " ===== "+bluename);
                        // Names are compared exactly and unnamed devices are skipped. Each match
                        // stops and restarts BlueService with its address under BLUEADDRESS.
                        if(val.getName() != null && val.getName().equals(bluename))
                        {
                            isExistBluetooth = true;
                            activity.stopService(new Intent(App.getInstance(), BlueService.class));
                            Intent intent = new Intent();
                            activity.showDialoge("连接蓝牙服务中....");
                            intent.setClass(App.getInstance(), BlueService.class);
                            intent.putExtra("BLUEADDRESS",val.getAddress());
                            activity.startService(intent);
                        }
                    }

                    // The two dialogs tell apart devices found with none matching and no devices
                    // found at all. Both return to scanning on OK.
                    if(!isExistBluetooth)
                    { new AlertDialog(activity).builder().setTitle("提示").setMsg("没有找到匹配的蓝牙服务").
                            setNegativeButton("确定", new View.OnClickListener() {
                                @Override
                                public void onClick(View v) {
                                    activity.startScan();
                                }
                            }).show();
                    }
                }else{
                    new AlertDialog(activity).builder().setTitle("提示").setMsg("没有找到匹配的蓝牙设备").
                            setNegativeButton("确定", new View.OnClickListener() {
                                @Override
                                public void onClick(View v) {
                                    activity.startScan();
                                }
                            }).show();
                }

            }
        }, ConnectTime);

        activity.showDialoge("搜索蓝牙设备",false);
        // When the adapter is off, scanning is left to mStateReceiver, and mStateRegistered
        // records that a receiver must later be removed.
        if(mBluetoothAdapter.isEnabled())
        {
            mBluetoothAdapter.startLeScan(mLeScanCallback);
        }else{
            mStateRegistered = true;
            activity.registerReceiver(mStateReceiver, new IntentFilter(BluetoothAdapter.ACTION_STATE_CHANGED));
        }
    }


    private BluetoothAdapter.LeScanCallback mLeScanCallback = new BluetoothAdapter.LeScanCallback() {

        @Override
        public void onLeScan(final BluetoothDevice device, final int rssi, final byte[] scanRecord) {
            // Updates to the list go through the UI thread. contains keeps each device once across
            // repeated advertisements.
            activity.runOnUiThread(new Runnable() {
                @Override
                public void run() {
                    System.out.println("fac !!!!!!!!!! mLeScanCallback");
                    if (!mList.contains(device)) {
                        System.out.println("addDevice -----> " + device.getName());
                        mList.add(device);
                    }
                }
            });


        }
    };

    private BroadcastReceiver mStateReceiver = new BroadcastReceiver() {
        @Override
        public void onReceive(Context context, Intent intent) {
            // Rechecking the flag stops a late broadcast from unregistering twice or scanning
            // after the timeout has already run.
            if (mStateRegistered && intent.getIntExtra(BluetoothAdapter.EXTRA_STATE, BluetoothAdapter.ERROR) == BluetoothAdapter.STATE_ON) {
                mStateRegistered = false;
                activity.unregisterReceiver(this);
                mBluetoothAdapter.startLeScan(mLeScanCallback);
            }
        }
    };




}
