package com.draderel.busines.cashierassistant.blueconnect;

import static org.junit.Assert.assertEquals;
import static org.robolectric.Shadows.shadowOf;

import android.app.Application;
import android.bluetooth.BluetoothAdapter;
import android.bluetooth.BluetoothDevice;
import android.bluetooth.BluetoothGatt;
import android.bluetooth.BluetoothGattCharacteristic;
import android.bluetooth.BluetoothProfile;
import android.content.Intent;

import com.draderel.busines.cashierassistant.bean.ConnectEventBean;

import org.greenrobot.eventbus.EventBus;
import org.greenrobot.eventbus.Subscribe;
import org.junit.After;
import org.junit.Test;
import org.junit.runner.RunWith;
import org.robolectric.Robolectric;
import org.robolectric.RobolectricTestRunner;
import org.robolectric.RuntimeEnvironment;
import org.robolectric.annotation.Config;

import java.nio.charset.StandardCharsets;
import java.util.ArrayList;
import java.util.List;
import java.util.UUID;

/** The Bluetooth (BLE) cashier-assistant link: connect, a message from the assistant, disconnect. */
@RunWith(RobolectricTestRunner.class)
@Config(application = Application.class)
public class BlueServiceTest {

    private final List<ConnectEventBean> events = new ArrayList<>();

    @Subscribe
    public void onEvent(ConnectEventBean bean) {
        events.add(bean);
    }

    @After
    public void tearDown() {
        EventBus.getDefault().unregister(this);
    }

    @Test
    public void assistantMessagesArriveAsBluetoothConnectEvents() {
        EventBus.getDefault().register(this);
        String address = "00:11:22:33:AA:BB";
        Intent start = new Intent(RuntimeEnvironment.getApplication(), BlueService.class).putExtra("BLUEADDRESS", address);
        Robolectric.buildService(BlueService.class, start).create().startCommand(0, 1);

        BluetoothDevice device = BluetoothAdapter.getDefaultAdapter().getRemoteDevice(address);
        BluetoothGatt gatt = shadowOf(device).getBluetoothGatts().get(0);
        shadowOf(device).simulateGattConnectionChange(BluetoothGatt.GATT_SUCCESS, BluetoothProfile.STATE_CONNECTED);

        BluetoothGattCharacteristic ch = new BluetoothGattCharacteristic(UUID.randomUUID(),
                BluetoothGattCharacteristic.PROPERTY_NOTIFY, 0);
        ch.setValue("{\"dateType\":0,\"payMoney\":12.5}".getBytes(StandardCharsets.UTF_8));
        shadowOf(gatt).getGattCallback().onCharacteristicChanged(gatt, ch);
        shadowOf(device).simulateGattConnectionChange(BluetoothGatt.GATT_SUCCESS, BluetoothProfile.STATE_DISCONNECTED);

        assertEquals(3, events.size());
        assertEquals(3, events.get(0).getDateType());
        assertEquals(0, events.get(1).getDateType());
        assertEquals(12.5, events.get(1).getPayMoney(), 0.001);
        assertEquals(4, events.get(2).getDateType());
        for (ConnectEventBean e : events) assertEquals(BlueService.CONNECT_TYPE_BLUE, e.getConnectType());
    }

    @Test
    public void withoutAnAddressTheLinkEndsAtOnce() {
        EventBus.getDefault().register(this);
        Robolectric.buildService(BlueService.class, new Intent()).create().startCommand(0, 1);
        assertEquals(1, events.size());
        assertEquals(4, events.get(0).getDateType());
    }
}
