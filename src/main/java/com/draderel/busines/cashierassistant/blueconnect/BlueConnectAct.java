package com.draderel.busines.cashierassistant.blueconnect;

import android.bluetooth.BluetoothAdapter;
import android.bluetooth.BluetoothDevice;
import android.content.Intent;
import android.os.Handler;
import android.view.View;
import android.widget.AdapterView;
import android.widget.ArrayAdapter;
import android.widget.ListView;

import com.draderel.commonmodule.activity.App;
import com.draderel.commonmodule.activity.BaseActivity;
import com.draderel.commonmodule.view.Topbar;
import com.draderel.easystore.R;

import java.util.ArrayList;
import java.util.List;

/**
 * 蓝牙连接收银助手: 搜索附近的 BLE 设备, 点选后由 BlueService 连接。
 */
public class BlueConnectAct extends BaseActivity {

    private static final long SCAN_TIME = 10000;

    private ListView listView;
    private final List<BluetoothDevice> devices = new ArrayList<>();
    private final List<String> names = new ArrayList<>();
    private ArrayAdapter<String> adapter;
    private BluetoothAdapter bluetoothAdapter;
    private final Handler handler = new Handler();

    @Override
    protected int getContentViewId() {
        return R.layout.activity_connect_type;
    }

    @Override
    protected void initGetData() {
        bluetoothAdapter = BluetoothAdapter.getDefaultAdapter();
    }

    @Override
    protected void findViews() {
        listView = (ListView) findViewById(R.id.connect_type_list);
    }

    @Override
    protected void widgetListener() {
        topbar.setTopbarClickListen(new Topbar.topbarClickListen() {
            @Override
            public void onrightClick() {
                startScan();
            }

            @Override
            public void onleftClick() {
                finish();
            }
        });
        listView.setOnItemClickListener(new AdapterView.OnItemClickListener() {
            @Override
            public void onItemClick(AdapterView<?> parent, View view, int position, long id) {
                stopScan();
                stopService(new Intent(App.getInstance(), BlueService.class));
                Intent intent = new Intent(App.getInstance(), BlueService.class);
                intent.putExtra("BLUEADDRESS", devices.get(position).getAddress());
                startService(intent);
                ShowToast("正在连接 " + names.get(position));
                finish();
            }
        });
    }

    @Override
    protected void init() {
        topbar.setTitle("蓝牙连接", "搜索");
        adapter = new ArrayAdapter<>(this, android.R.layout.simple_list_item_1, names);
        listView.setAdapter(adapter);
        startScan();
    }

    private void startScan() {
        if (bluetoothAdapter == null || !bluetoothAdapter.isEnabled()) {
            ShowToast("请打开蓝牙");
            return;
        }
        devices.clear();
        names.clear();
        adapter.notifyDataSetChanged();
        bluetoothAdapter.startLeScan(scanCallback);
        handler.postDelayed(new Runnable() {
            @Override
            public void run() {
                stopScan();
            }
        }, SCAN_TIME);
    }

    private void stopScan() {
        if (bluetoothAdapter != null) {
            bluetoothAdapter.stopLeScan(scanCallback);
        }
    }

    private final BluetoothAdapter.LeScanCallback scanCallback = new BluetoothAdapter.LeScanCallback() {
        @Override
        public void onLeScan(final BluetoothDevice device, int rssi, byte[] scanRecord) {
            runOnUiThread(new Runnable() {
                @Override
                public void run() {
                    if (!devices.contains(device)) {
                        devices.add(device);
                        names.add(device.getName() == null ? device.getAddress() : device.getName());
                        adapter.notifyDataSetChanged();
                    }
                }
            });
        }
    };

    @Override
    protected void onDestroy() {
        stopScan();
        handler.removeCallbacksAndMessages(null);
        super.onDestroy();
    }
}
