/*
 * Connects to an already-bonded Bluetooth device over an RFCOMM serial socket, reads the first
 * block of bytes it sends after connecting, and returns that block as a string. scale() drives one
 * exchange: it makes a fresh instance, openScale fills the socket, stream and command fields,
 * getCommand reads them back, and closeScale releases the socket in a finally block. Static
 * helpers look devices up among bonded devices by name or address, pair or unpair through
 * reflection, and log a device's service UUIDs.
 */
package com.draderel.busines.setting.utils;

import android.annotation.SuppressLint;
import android.bluetooth.BluetoothAdapter;
import android.bluetooth.BluetoothDevice;
import android.bluetooth.BluetoothSocket;
import android.content.Context;
import android.os.ParcelUuid;
import android.text.TextUtils;
import android.util.Log;

import com.draderel.commonmodule.utils.CacheUtils;

import java.io.IOException;
import java.io.InputStream;
import java.io.OutputStream;
import java.lang.reflect.InvocationTargetException;
import java.lang.reflect.Method;
import java.util.Iterator;
import java.util.Set;
import java.util.UUID;

//蓝牙数据
@SuppressLint("NewApi")
public class BluetoothUtils {
    private static final String TAG = "BluetoothUtils";
    //串口服务UUID
    public static String SPP_UUID = "00001101-0000-1000-8000-00805F9B34FB";
    /**
     * Holds the socket from openScale; the channel-1 retry overwrites it, and closeScale closes
     * whatever socket is stored last.
     */
    private BluetoothSocket scaleSocket;
    private OutputStream scaleStream;
    /**
     * Set only after a connect yields a stream; getCommand treats null here as "nothing was read".
     */
    private InputStream scaleInStream;
    private String mBluetoothName;
    //连接时读到的数据
    private String scaleCommand;


    /**
     * 与设备配对
     */
    public static boolean createBond(Class btClass, BluetoothDevice btDevice) throws Exception {
        // The bond state is only logged; the pairing call below runs whatever the state is.
        if (btDevice.getBondState() == BluetoothDevice.BOND_NONE) {
            Log.d("bluetooth", "该设备还未配对");
        }
        // btClass must expose a public no-argument createBond, or NoSuchMethodException propagates
        // to the caller; the Boolean it returns is unboxed below.
        Method createBondMethod = btClass.getMethod("createBond");
        Boolean returnValue = (Boolean) createBondMethod.invoke(btDevice);
        return returnValue.booleanValue();
    }

    /**
     * 与设备解除配对
     */
    public static boolean removeBond(Class<?> btClass, BluetoothDevice btDevice) throws Exception {
        // removeBond is reached the same way as createBond, and any reflection failure is thrown
        // on to the caller.
        Method removeBondMethod = btClass.getMethod("removeBond");
        Boolean returnValue = (Boolean) removeBondMethod.invoke(btDevice);
        return returnValue.booleanValue();
    }

    //------------------------蓝牙扫码--------------------------------------------------
    /**
     * 连接指定名称的蓝牙设备，读取数据后关闭连接
     *
     * @param mBluetoothName 蓝牙设备名称
     * @return 读取到的数据
     */
    public synchronized static String scale(String mBluetoothName) {
        // A new instance for each call keeps socket and result fields from carrying over between
        // calls, and the class-level lock serializes all scans.
        BluetoothUtils scale = new BluetoothUtils();
        String result = "";
        try {
            // openScale reads the block the device sends while connecting; getCommand returns it.
            scale.openScale(mBluetoothName);
            try {
                result = scale.getCommand();
            } catch (IOException e) {
                e.printStackTrace();
            }
        } finally {
            // Runs even if openScale throws, so a socket it created is still closed.
            scale.closeScale();
        }

        // Either the device's data, "-1" when no device was found or no stream was opened, or ""
        // if getCommand threw.
        return result;
    }

    /**
     * 等待输入流有数据后读取并转为字符串
     *
     * @param inputStream
     * @return String 值
     */
    public static String inputStream2String(InputStream inputStream) {
        int count = 0;
        String tempString = "";

        // Busy-waits, polling available() with no sleep, until at least one byte is buffered; the
        // thread spins until the device sends something.
        while (count == 0) {
            try {
                int i;
                if ((count = inputStream.available()) == 0) {
                    continue;
                } else {
                    Log.d("jack", "--count in while--" + count);
                }
                // Sized to exactly the bytes available at that moment; bytes arriving later are
                // not part of this result.
                byte[] arrayOfByte = new byte[count];
                int j = 0;
                // read may return fewer bytes than asked, so it repeats until the buffer is full.
                while (j < count) {
                    i = inputStream.read(arrayOfByte, j, count - j);
                    j += i;
                }
                Log.d("jack", "arrayOfByte.length:" + arrayOfByte.length);
                for (i = 0; i < arrayOfByte.length; ++i) {
                    // Each byte is cast straight to a char, so 0x41 becomes 'A', but a byte such
                    // as 0xC3 sign-extends to U+FFC3; no character set decoding is applied.
                    tempString = tempString + (char) arrayOfByte[i];
                    Log.d("jack", "->" + (char) arrayOfByte[i]);
                }
            } catch (IOException e) {
                e.printStackTrace();
            }
            // Returns after the first non-empty batch; if available() or read threw, whatever had
            // been built so far (possibly "") is returned.
            return tempString;
        }
        return tempString;
    }

    /**
     * The block openScale read; "-1" signals that no input stream was opened, distinct from the
     * empty string scale() returns when reading throws.
     */
    private synchronized String getCommand() throws IOException {
        if (scaleInStream != null) {
            return scaleCommand;
        } else {
            return "-1";
        }
    }

    /**
     * 通过与设备的连接名字寻找蓝牙设备
     *
     * @param bluetoothname
     */
    public static BluetoothDevice findDevice(String bluetoothname) {
        // Only bonded devices are searched; no discovery scan is started, so an unpaired device is
        // never found.
        BluetoothAdapter btAdapter = BluetoothAdapter.getDefaultAdapter();
        Set pairedDevices = btAdapter.getBondedDevices();
        if (pairedDevices.size() > 0) {
            BluetoothDevice btDevice;
            for (Iterator<BluetoothDevice> iterator = pairedDevices.iterator();
                 iterator.hasNext(); ) {
                btDevice = iterator.next();
                // getName() can return null for a bonded device, which is skipped.
                if (bluetoothname.equals(btDevice.getName())) {
                    Log.i(TAG, "found device:" + btDevice.getName());
                    return btDevice;
                }
            }
        }
        Log.d("jack", "cancel find devices");
        // Reached only when no bonded device matches, so any ongoing discovery is stopped before
        // null is returned.
        btAdapter.cancelDiscovery();
        return null;
    }

    /**
     * 通过地址寻找已配对的蓝牙设备
     *
     * @param address 地址
     */
    public static BluetoothDevice findDevices(String address) {
        BluetoothAdapter btAdapter = BluetoothAdapter.getDefaultAdapter();
        Set pairedDevices = btAdapter.getBondedDevices();
        if (pairedDevices.size() > 0) {
            BluetoothDevice btDevice;
            for (Iterator<BluetoothDevice> iterator = pairedDevices.iterator();
                 iterator.hasNext(); ) {
                btDevice = iterator.next();
                // Exact, case-sensitive string match on the address; the first match wins, and
                // null means no bonded device has it.
                if (btDevice.getAddress().equals(address)) {
                    Log.i(TAG, "found device:" + btDevice.getName());
                    return btDevice;
                }
            }
        }
        return null;
    }

    /**
     * Leaves scaleInStream and scaleCommand null when the device is missing or both connection
     * attempts fail; connect() and the read both block the calling thread.
     */
    private synchronized void openScale(String mBluetoothName) {
        this.mBluetoothName = mBluetoothName;
        BluetoothDevice btDevice = BluetoothUtils.findDevice(mBluetoothName);
        if (btDevice != null) {
            try {
                // Uses the serial-port service UUID from SPP_UUID; a failure here returns at once
                // without trying the channel-1 fallback.
                this.scaleSocket = btDevice.createRfcommSocketToServiceRecord(UUID.fromString(SPP_UUID));
                Log.d("jack", "-----成功创建Socket------");
            } catch (IOException e) {
                e.printStackTrace();
                Log.d("jack", "-----创建Socket失败------");
                return;
            }

            try {
                // Reached only when socket creation succeeded, so scaleSocket is non-null here.
                this.scaleSocket.connect();
                // If connect() or getInputStream() throws, control moves to the fallback below,
                // and the stream field keeps its previous null.
                this.scaleInStream = this.scaleSocket.getInputStream();
                Log.d("jack", "-----成功获取Socket输入流------");
                String result = "-1";
                if (scaleInStream != null) {
                    result = scaleCommand = inputStream2String(this.scaleInStream);
                }
                Log.d("jack", "-----输出1------" + result);
            } catch (IOException e) {
                try {
                    Log.d("jack", "-----获取Socket输入流失败1次------");
                    // 通过反射在通道1上创建Socket重试
                    Method m = btDevice.getClass().getMethod("createRfcommSocket", new Class[]{int.class});
                    this.scaleSocket = (BluetoothSocket) m.invoke(btDevice, 1);
                    this.scaleSocket.connect();
                    this.scaleInStream = this.scaleSocket.getInputStream();
                    String result = "-1";
                    if (scaleInStream != null) {
                        result = scaleCommand = inputStream2String(this.scaleInStream);
                    }
                    Log.d("jack", "-----输出2------" + result);
                } catch (IOException e2) {
                    try {
                        Log.d("jack", "-----获取Socket输入流失败2次------");
                        // After the second failure the channel-1 socket is closed here, so
                        // closeScale later closes an already closed socket.
                        this.scaleSocket.close();
                    } catch (IOException e3) {
                        e.printStackTrace();
                    }
                } catch (IllegalAccessException e2) {
                    e2.printStackTrace();
                } catch (IllegalArgumentException e2) {
                    e2.printStackTrace();
                } catch (InvocationTargetException e2) {
                    e2.printStackTrace();
                } catch (NoSuchMethodException e2) {
                    e2.printStackTrace();
                }
            }
        }
    }

    /**
     * Exceptions are printed and swallowed, so a close failure never escapes the finally block in
     * scale().
     */
    private synchronized void closeScale() {
        try {
            if (this.scaleStream != null) {
                this.scaleStream.close();
            }
            if (this.scaleSocket != null) {
                this.scaleSocket.close();
            }
        } catch (Exception e) {
            e.printStackTrace();
        }

    }

    /**
     * 根据设置中保存的蓝牙名称查找设备并打印其uuid
     *
     * @param context
     */
    public static void getUUID(Context context) {

        String name = CacheUtils.getStringpreferenceValue(context, "pref_bluetooth");
        Log.e("uuids", "bluetooth name is:" + name);
        // Falls back to the name "irxon" when no name is saved under "pref_bluetooth".
        BluetoothDevice device = BluetoothUtils.findDevice(TextUtils.isEmpty(name) ? "irxon" : name);
        if (device == null) {
            Log.e("uuids", "device is null~~~");
            return;
        }
        // 直接调用getUuids
        android.os.ParcelUuid[] uuids = device.getUuids();
        // getUuids() can return null when the device's services are not cached; nothing is logged.
        for (int i = 0; uuids != null && i < uuids.length; i++) {
            Log.e("uuids", "api version>=15  uuid:" + uuids[i].getUuid());
        }
        try {
            // 通过反射调用getUuids
            Class cl = Class.forName("android.bluetooth.BluetoothDevice");
            Method getUuidsMethod = cl.getMethod("getUuids");
            ParcelUuid[] parcelUuids = (ParcelUuid[]) getUuidsMethod.invoke(device);
            // If the reflective call returns null, the NullPointerException here is caught below
            // and logged instead of crashing.
            for (int i = 0; i < parcelUuids.length; i++) {
                Log.e("uuids", "api version<15  uuid:" + parcelUuids[i].getUuid());
            }
        } catch (Exception e) {
            Log.e("uuids", "Activation of getUuids() via reflection failed: " + e);
        }
    }
}
