package com.draderel.busines.cashierassistant.blueconnect;

import android.app.Service;
import android.bluetooth.BluetoothAdapter;
import android.bluetooth.BluetoothDevice;
import android.bluetooth.BluetoothGatt;
import android.bluetooth.BluetoothGattCallback;
import android.bluetooth.BluetoothGattCharacteristic;
import android.bluetooth.BluetoothGattDescriptor;
import android.bluetooth.BluetoothGattService;
import android.bluetooth.BluetoothProfile;
import android.content.Intent;
import android.os.IBinder;
import android.text.TextUtils;

import com.draderel.busines.cashierassistant.bean.ConnectEventBean;
import com.google.gson.Gson;

import org.greenrobot.eventbus.EventBus;

import java.nio.charset.StandardCharsets;
import java.util.UUID;

/**
 * 蓝牙 (BLE) 连接电脑端收银助手: 连接 "BLUEADDRESS" 指定的设备, 订阅其通知特征,
 * 把收到的 JSON 消息作为 ConnectEventBean (connectType 2) 发到 EventBus。
 * 连上时发 dateType 3, 断开时发 dateType 4。
 */
public class BlueService extends Service {

    private static final UUID CLIENT_CONFIG = UUID.fromString("00002902-0000-1000-8000-00805f9b34fb");
    public static final int CONNECT_TYPE_BLUE = 2;

    private BluetoothGatt gatt;

    @Override
    public int onStartCommand(Intent intent, int flags, int startId) {
        String address = intent == null ? null : intent.getStringExtra("BLUEADDRESS");
        BluetoothAdapter adapter = BluetoothAdapter.getDefaultAdapter();
        if (adapter == null || TextUtils.isEmpty(address) || !BluetoothAdapter.checkBluetoothAddress(address)) {
            post(4);
            stopSelf();
            return START_NOT_STICKY;
        }
        closeGatt();
        BluetoothDevice device = adapter.getRemoteDevice(address);
        gatt = device.connectGatt(this, false, callback);
        return START_NOT_STICKY;
    }

    private final BluetoothGattCallback callback = new BluetoothGattCallback() {
        @Override
        public void onConnectionStateChange(BluetoothGatt g, int status, int newState) {
            if (newState == BluetoothProfile.STATE_CONNECTED) {
                post(3);
                g.discoverServices();
            } else if (newState == BluetoothProfile.STATE_DISCONNECTED) {
                post(4);
            }
        }

        @Override
        public void onServicesDiscovered(BluetoothGatt g, int status) {
            for (BluetoothGattService service : g.getServices()) {
                for (BluetoothGattCharacteristic ch : service.getCharacteristics()) {
                    if ((ch.getProperties() & BluetoothGattCharacteristic.PROPERTY_NOTIFY) != 0) {
                        g.setCharacteristicNotification(ch, true);
                        BluetoothGattDescriptor descriptor = ch.getDescriptor(CLIENT_CONFIG);
                        if (descriptor != null) {
                            descriptor.setValue(BluetoothGattDescriptor.ENABLE_NOTIFICATION_VALUE);
                            g.writeDescriptor(descriptor);
                        }
                        return;
                    }
                }
            }
        }

        @Override
        public void onCharacteristicChanged(BluetoothGatt g, BluetoothGattCharacteristic ch) {
            byte[] value = ch.getValue();
            if (value == null || value.length == 0) {
                return;
            }
            try {
                ConnectEventBean bean = new Gson().fromJson(new String(value, StandardCharsets.UTF_8), ConnectEventBean.class);
                if (bean != null) {
                    bean.setConnectType(CONNECT_TYPE_BLUE);
                    EventBus.getDefault().post(bean);
                }
            } catch (Exception e) {
                e.printStackTrace();
            }
        }
    };

    private void post(int dateType) {
        ConnectEventBean bean = new ConnectEventBean();
        bean.setDateType(dateType);
        bean.setConnectType(CONNECT_TYPE_BLUE);
        EventBus.getDefault().post(bean);
    }

    private void closeGatt() {
        if (gatt != null) {
            gatt.disconnect();
            gatt.close();
            gatt = null;
        }
    }

    @Override
    public void onDestroy() {
        closeGatt();
        super.onDestroy();
    }

    @Override
    public IBinder onBind(Intent intent) {
        return null;
    }
}
