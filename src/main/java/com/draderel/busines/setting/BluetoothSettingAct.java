/*
 * Activity screen that lets the user switch the phone's Bluetooth on or off, lists bonded devices
 * followed by a header row and newly discovered unbonded devices, and bonds, connects or
 * disconnects a tapped device. Two index-aligned lists back each row: lstDevices holds
 * "name,address" keys used to look the device up on click, and lstDevicesShow holds the visible
 * labels. scaleTitle marks the header row. System broadcasts and EventBus connection results are
 * turned into Handler codes 13 to 16, which drive the progress dialog, the device name stored
 * under "pref_bluetooth" and list refreshes. initGetData relies on the views bound in findViews.
 */
package com.draderel.busines.setting;

import android.bluetooth.BluetoothAdapter;
import android.bluetooth.BluetoothDevice;
import android.content.BroadcastReceiver;
import android.content.Context;
import android.content.Intent;
import android.content.IntentFilter;
import android.graphics.drawable.AnimationDrawable;
import android.os.Bundle;
import android.os.Handler;
import android.os.Message;
import android.text.TextUtils;
import android.util.Log;
import android.view.LayoutInflater;
import android.view.View;
import android.view.ViewGroup;
import android.widget.AdapterView;
import android.widget.BaseAdapter;
import android.widget.CheckBox;
import android.widget.CompoundButton;
import android.widget.ImageView;
import android.widget.ListView;
import android.widget.TextView;
import android.widget.Toast;
import android.widget.ToggleButton;

import butterknife.BindView;
import butterknife.ButterKnife;

import com.draderel.busines.main.LoadH5Act;
import com.draderel.busines.setting.utils.BluetoothUtils;
import com.draderel.busines.setting.utils.Native;
import com.draderel.commonmodule.activity.BaseActivity;
import com.draderel.commonmodule.utils.CacheUtils;
import com.draderel.commonmodule.view.Topbar;
import com.draderel.easystore.R;
import com.draderel.jarlib.TotalMoneyEvent;

import java.util.ArrayList;
import java.util.List;
import java.util.Set;

import org.greenrobot.eventbus.EventBus;
import org.greenrobot.eventbus.Subscribe;
import org.greenrobot.eventbus.ThreadMode;

public class BluetoothSettingAct extends BaseActivity {
    /**
     * Default adapter. It is null on hardware without Bluetooth, and then no receiver is
     * registered and the toggle gets no listener.
     */
    private BluetoothAdapter btAdapt;
    private BluetoothDevice btDevice = null;
    private static final String TAG = "Native_blue";
    /**
     * Row keys in the form "name,address", plus the header label, which has no comma. They stay
     * index-aligned with lstDevicesShow, so both lists are always added to and cleared together.
     */
    private List<String> lstDevices = new ArrayList<String>();
    private List<String> lstDevicesShow = new ArrayList<String>();

    @BindView(R.id.lv)
    ListView lv;

    private DevicesAdapter adtDevices;
    /**
     * Index of the header row. findPairedDevices sets it to the bonded count, so with 3 bonded
     * devices rows 0 to 2 are bonded, row 3 is the header and rows from 4 are discovered. When
     * nothing is bonded, the first discovery sets it to 0. -1 means there is no header yet.
     */
    private int scaleTitle = -1;
    /**
     * Index of the bonded row whose name equals the stored choice, or -1 when none matches; the
     * adapter only logs it.
     */
    private int chooseScale = -1;

    @BindView(R.id.iv)
    ImageView iv;
    private AnimationDrawable mAnimation;

    @BindView(R.id.tbtn)
    ToggleButton tbtn;

    @BindView(R.id.tvPaired)
    TextView tvPaired;

    @BindView(R.id.tvSearching)
    TextView tvSearching;


    /**
     * Name of the device confirmed as connected, loaded from the preference. When it is empty,
     * discovery starts automatically once Bluetooth is on.
     */
    private String chooseDeviceName;
    /**
     * Name of the device the user last tapped. It becomes chooseDeviceName and the stored
     * preference only when the connect event arrives (code 15).
     */
    private String tempDeviceName;

    /**
     * Handles the four actions registered in initGetData: device found, bond state changed,
     * discovery finished and adapter state changed.
     */
    private BroadcastReceiver searchDevices = new BroadcastReceiver()
    {
        public void onReceive(Context context, Intent intent)
        {
            String action = intent.getAction();
            Log.d(TAG, "action:" + action);

            //搜索设备时，取得设备的MAC地址
            if (BluetoothDevice.ACTION_FOUND.equals(action))
            {
                BluetoothDevice device = intent.getParcelableExtra(BluetoothDevice.EXTRA_DEVICE);
                Log.d(TAG, "action:" + action + "	 device.getBondState():" + device.getBondState());
                // Only unbonded devices are added here; bonded ones are listed by
                // findPairedDevices.
                if (device.getBondState() == BluetoothDevice.BOND_NONE)
                {
                    boolean bool = false;
                    // The key is built even when getName() is null, giving "null,address", which
                    // still splits into two parts so the click handler can read the address.
                    String str = device.getName() + "," + device.getAddress();
                    String showName = TextUtils.isEmpty(device.getName()) ? device.getAddress() : device.getName();
                    Log.d(TAG, "device name & address:" + device.getName() + "	 " + device.getAddress());
                    // An empty list means no bonded devices were listed, so the header is inserted
                    // at index 0 before the first discovered device, and scaleTitle points to it.
                    if (lstDevices.size() == 0)
                    {
                        lstDevices.add("可连接设备");
                        lstDevices.add(str);

                        lstDevicesShow.add("可连接设备");
                        lstDevicesShow.add(showName);
                        scaleTitle = 0;
                        adtDevices.notifyDataSetChanged();
                    } else
                    {

                        // The full "name,address" key is compared because a scan can report the
                        // same device more than once.
                        for (String string : lstDevices)
                        {
                            if (string.equals(str))
                                bool = true;
                        }
                        if (!bool)
                        {
                            lstDevices.add(str);
                            lstDevicesShow.add(showName);
                            adtDevices.notifyDataSetChanged();
                            adtDevices = new DevicesAdapter(getBaseContext());
                            lv.setAdapter(adtDevices);
                        }
                    }
                }
            }
            //间配对好的蓝牙设备状态的改变

            else if (BluetoothDevice.ACTION_BOND_STATE_CHANGED.equals(action))
            {
                BluetoothDevice device = intent
                        .getParcelableExtra(BluetoothDevice.EXTRA_DEVICE);
                Log.d(TAG, "action:" + action + "		device.getBondState():" + device.getBondState());
                // Bonding progress is relayed to the handler: code 13 shows the "配对中..." dialog
                // and code 14 dismisses it.
                switch (device.getBondState())
                {
                    case BluetoothDevice.BOND_BONDING:
                        Log.d(TAG, "onReceive: 配对中...");
                        Message message = Message.obtain();
                        message.what = 13;
                        handler.sendMessage(message);
                        break;
                    case BluetoothDevice.BOND_BONDED:
                        Message message1 = Message.obtain();
                        message1.what = 14;
                        handler.sendMessage(message1);

                        Toast.makeText(getBaseContext(), "完成配对", Toast.LENGTH_SHORT).show();
                        Log.d(TAG, "onReceive: 完成配对");
                        // Rebuilding the list moves the newly bonded device from the discovered
                        // section into the bonded section above the header.
                        findPairedDevices();

                        break;
                    case BluetoothDevice.BOND_NONE:

                        handler.sendEmptyMessage(14);
                        Toast.makeText(getBaseContext(), "取消配对", Toast.LENGTH_SHORT).show();
                        Log.d(TAG, "onReceive: 取消配对");
                        break;
                    default:
                        break;
                }
            } else if (action.equals("android.bluetooth.adapter.action.DISCOVERY_FINISHED"))
            {
                adtDevices.notifyDataSetChanged();
                endAnima();

            } else if (action.equals("android.bluetooth.adapter.action.STATE_CHANGED"))
            {
                // The MIN_VALUE default matches neither case, so a missing extra does nothing.
                int blueState = intent.getIntExtra("android.bluetooth.adapter.extra.STATE", Integer.MIN_VALUE);
                switch (blueState)
                {
                    case BluetoothAdapter.STATE_ON:
                        Log.d(TAG, "STATE_ON 手机蓝牙开启" + lv.getVisibility());
                        // When Bluetooth comes on, the bonded list is always rebuilt, but a scan
                        // starts only when no device choice is stored.
                        findPairedDevices();
                        if (TextUtils.isEmpty(chooseDeviceName))
                        {
                            // Cancelling a scan that is still running before startDiscovery makes
                            // the new scan start from the beginning.
                            if (btAdapt.isDiscovering())
                            {
                                btAdapt.cancelDiscovery();
                            }
                            //开始搜索设备
                            btAdapt.startDiscovery();
                            startAnima();
                        }

                        break;
                    case BluetoothAdapter.STATE_OFF:
                        Log.d(TAG, "STATE_OFF 手机蓝牙关闭");
                        break;
                }
            }
        }
    };

    /**
     * Created while the activity is being constructed, so messages run on the main thread. The
     * receiver and the EventBus subscriber post codes 13 to 16 here.
     */
    private Handler handler = new Handler() {
        @Override
        public void handleMessage(Message msg) {
            // Exceptions from any case are caught and printed so that a dialog or preference call
            // that fails does not end the activity.
            try {
                switch (msg.what) {
                    case 13:
                        showDialoge("配对中...");
                        break;
                    case 14:
                        dissMissDialoge();
                        break;
                    case 15:
                        // Code 15 means connected: the tapped device becomes the current choice
                        // and is persisted, and the list redraws so its check box can be ticked.
                        chooseDeviceName = tempDeviceName;
                        dissMissDialoge();
                        ShowToast("成功连接蓝牙");
                        CacheUtils.setPreferenceValue(BluetoothSettingAct.this, "pref_bluetooth", tempDeviceName);
                        adtDevices.notifyDataSetChanged();
                        break;
                    case 16:
                        Log.d("Native_blue", "handleMessage: 和蓝牙建立连接失败 开始搜索周边蓝牙 需要权限");
                        ShowToast("蓝牙已断开!");

                        // Code 16 means disconnected: the list redraws, then the method returns
                        // early when no choice is stored; otherwise it rebuilds the bonded list
                        // and rescans.
                        adtDevices.notifyDataSetChanged();

                        dissMissDialoge();
                        if (TextUtils.isEmpty(chooseDeviceName))
                            return;
                        if (btAdapt.isDiscovering())
                        {
                            btAdapt.cancelDiscovery();
                        }
                        //开始搜索设备
                        findPairedDevices();
                        btAdapt.startDiscovery();
                        startAnima();
                        break;

                    default:
                        break;
                }
            } catch (Exception e) {
                e.printStackTrace();
            }
            super.handleMessage(msg);
        }
    };

    @Override
    protected void init() {
        topbar.setTitle("蓝牙设置", " ");
        topbar.setRightDrawable(R.drawable.help);
        // Pairs with the unregister call in onDestroy; it lets consumeEventBus receive connection
        // results.
        EventBus.getDefault().register(this);
    }

    @Override
    protected int getContentViewId() {
        return R.layout.activity_bluetooth_setting;
    }

    @Override
    protected void widgetListener() {
        topbar.setTopbarClickListen(new Topbar.topbarClickListen() {
            @Override
            public void onleftClick() {
                finish();
            }

            @Override
            public void onrightClick() {
                Bundle bundle = new Bundle();
                bundle.putString("data", "http://help.example/Services/NewPosLead");
                bundle.putString("title", "示例商户-星pos");
                switchToActivity(BluetoothSettingAct.this, LoadH5Act.class, bundle);
            }
        });
    }

    @Override
    protected void findViews() {
        ButterKnife.bind(this);
    }

    @Override
    protected void initGetData() {

        // The adapter and click listener are set before the null check, so the ListView has an
        // adapter even without Bluetooth.
        lv.setVisibility(View.VISIBLE);
        btAdapt = BluetoothAdapter.getDefaultAdapter();
        adtDevices = new DevicesAdapter(this);
        lv.setAdapter(adtDevices);
        lv.setOnItemClickListener(new ItemClickEvent());

        if (btAdapt != null)//存在蓝牙
        {
            chooseDeviceName = CacheUtils.getStringpreferenceValue(this, "pref_bluetooth");
            Log.d(TAG, "initGetData: chooseDeviceName=" + chooseDeviceName);
            // The toggle is set to the current state before its listener is attached below, so
            // this call does not enable or disable anything.
            tbtn.setChecked(btAdapt.getState() == BluetoothAdapter.STATE_ON);
            if (btAdapt.getState() == BluetoothAdapter.STATE_ON) {
                findPairedDevices();
                tvSearching.setVisibility(View.INVISIBLE);
                // With no stored device choice, discovery starts. When a stored device is already
                // connected, nothing more happens. Otherwise a connection attempt is started with
                // the stored name.
                if (TextUtils.isEmpty(chooseDeviceName) || Native.getInstance().isConnected()) {
                    if (TextUtils.isEmpty(chooseDeviceName)) {
                        if (btAdapt.isDiscovering()) {
                            btAdapt.cancelDiscovery();
                        }
                        //开始搜索设备
                        btAdapt.startDiscovery();
                        startAnima();
                    }
                } else {
                    // The outcome arrives later through consumeEventBus as "cfd_connect" or
                    // "cfd_disconnect".
                    Native.getInstance().initConnect(chooseDeviceName);
                }
            } else if (btAdapt.getState() == BluetoothAdapter.STATE_OFF) {
                //本机蓝牙未开启
                tvSearching.setVisibility(View.INVISIBLE);
                tvPaired.setVisibility(View.INVISIBLE);
                lv.setVisibility(View.INVISIBLE);
            }

            // Switching on only requests enable(); the list is filled and a scan may start once
            // the STATE_ON broadcast arrives. Switching off clears both lists and hides the
            // searching views before disabling.
            tbtn.setOnCheckedChangeListener(new CompoundButton.OnCheckedChangeListener() {
                @Override
                public void onCheckedChanged(CompoundButton buttonView, boolean isChecked) {
                    Log.d(TAG, "onCheckedChanged: isChecked:" + isChecked);
                    tvPaired.setVisibility(isChecked ? View.VISIBLE : View.INVISIBLE);
                    lv.setVisibility(isChecked ? View.VISIBLE : View.INVISIBLE);
                    if (isChecked) {
                        if (btAdapt.getState() == BluetoothAdapter.STATE_OFF) {
                            btAdapt.enable();
                        }
                    } else {
                        lstDevices.clear();
                        lstDevicesShow.clear();
                        endAnima();
                        if (btAdapt.getState() == BluetoothAdapter.STATE_ON) {
                            btAdapt.disable();
                        }
                    }
                }
            });
            // The receiver is registered only when an adapter exists, which matches the null check
            // in onDestroy.
            IntentFilter intent = new IntentFilter(); //从系统接收信息
            intent.addAction(BluetoothDevice.ACTION_FOUND);//用BroadcastReceiver来取得搜索结果
            intent.addAction(BluetoothDevice.ACTION_BOND_STATE_CHANGED);//用BroadcastReceiver来取得配对状态变化
            intent.addAction(BluetoothAdapter.ACTION_DISCOVERY_FINISHED);
            intent.addAction(BluetoothAdapter.ACTION_STATE_CHANGED);
            registerReceiver(searchDevices, intent);
            Log.d(TAG, "initGetData: 已经注册了广播");
        } else {
            Toast.makeText(this, "no bluetooth", Toast.LENGTH_LONG).show();
        }

    }

    @Override
    public void onDestroy() {
        super.onDestroy();
        // Uses the same condition as registration, so unregisterReceiver is called only for a
        // receiver that was registered.
        if (btAdapt != null) {
            unregisterReceiver(searchDevices);
        }
        EventBus.getDefault().unregister(this);
    }

    //--- 显示配对效果
    private void showScale() {
        // The tapped device counts as connected when its name equals the stored preference.
        // Confirming then clears the preference and stops the native thread. Otherwise confirming
        // starts a connection and shows a "连接中..." dialog until an EventBus result dismisses it.
        boolean isDisconnect = false;
        String deviceName = CacheUtils.getStringpreferenceValue(this, "pref_bluetooth");
        if (!TextUtils.isEmpty(deviceName) && deviceName.equals(tempDeviceName)) {
            isDisconnect = true;
        }
        final boolean confirmDisconnect = isDisconnect;
        showMsg("提示", "确认" + (isDisconnect ? "断开" : "连接") + "设备" + tempDeviceName, new View.OnClickListener() {
            @Override
            public void onClick(View v) {
                if (confirmDisconnect) {
                    CacheUtils.setPreferenceValue(BluetoothSettingAct.this, "pref_bluetooth", "");
                    Native.getInstance().NativeThreadStop();
                } else {
                    Native.getInstance().initConnect(tempDeviceName);
                    showDialoge("连接中...", true);
                }
            }
        });
    }
    //--- 找到已经配对蓝牙
    private void findPairedDevices() {
        // Rebuilds the rows from scratch with a new adapter: bonded devices first, then the header
        // at an index equal to their count. Discovered devices are dropped and come back only
        // through later ACTION_FOUND broadcasts.
        dissMissDialoge();
        lstDevices.clear();
        lstDevicesShow.clear();
        Log.d(TAG, " findPairedDevices ");
        adtDevices = new DevicesAdapter(getBaseContext());
        lv.setAdapter(adtDevices);
        Set<BluetoothDevice> devices = btAdapt.getBondedDevices();
        // With zero bonded devices no header is added here; ACTION_FOUND adds it at index 0 for
        // the first discovered device.
        if (devices.size() > 0) {
            BluetoothDevice[] btDevices = new BluetoothDevice[devices.size()];
            btDevices = devices.toArray(btDevices);
            // For example, with 2 bonded devices the rows are 0 and 1, the header is row 2 and
            // scaleTitle becomes 2.
            scaleTitle = btDevices.length;
            // Starts at the bonded count and drops by one for each name match. If it is unchanged,
            // the stored name matched no bonded device, so chooseScale is reset and the preference
            // is emptied. For example, stored "A" with bonded {"B","C"} leaves it at 2.
            int unChooseIndex = btDevices.length;
            for (int i = 0; i < btDevices.length; i++) {
                BluetoothDevice btd = btDevices[i];
                String str = btd.getName() + "," + btd.getAddress();
                Log.d(TAG, "---已配对的---" + str);
                lstDevices.add(str);
                lstDevicesShow.add(TextUtils.isEmpty(btd.getName()) ? btd.getAddress() : btd.getName());
                if (chooseDeviceName.equals(btd.getName())) {
                    chooseScale = i;
                    unChooseIndex -= 1;
                }
            }
            if (unChooseIndex == btDevices.length) {
                chooseScale = -1;
                CacheUtils.setPreferenceValue(BluetoothSettingAct.this, "pref_bluetooth", "");
            }
            lstDevices.add("可连接设备");
            lstDevicesShow.add("可连接设备");
        }
        adtDevices.notifyDataSetChanged();
    }

    //--- 设备的配对事件
    private class ItemClickEvent implements AdapterView.OnItemClickListener {
        public void onItemClick(AdapterView<?> parent, View view, int position, long id) {
            Log.d(TAG, "onItemClick: arg2:" + position + "	 scaleTitle:" + scaleTitle + "	 ");
            // Taps on the header row do nothing apart from logging.
            if (position != scaleTitle)//判断是不是title，如果是不提示配对情况
            {

                if (btAdapt.isDiscovering()) {
                    btAdapt.cancelDiscovery();
                }
                String str = lstDevices.get(position);
                String[] values = str.split(",");
                // Any row without a comma, such as the header label, is skipped.
                if (values.length < 2) {
                    // header row carries no address
                    return;
                }
                String address = values[1];
                btDevice = btAdapt.getRemoteDevice(address);
                tempDeviceName = btDevice.getName();
                try {
                    Log.d(TAG, "onItemClick: -----------1------------");
                    //-----------------------判断是否配对，未配对则配对，已配对提示连接设备
                    if (position >= scaleTitle) {
                        // The result comes back through the ACTION_BOND_STATE_CHANGED broadcast.
                        BluetoothUtils.createBond(btDevice.getClass(), btDevice);
                    } else {
                        Log.d(TAG, "onItemClick: -----------3.1------------");
                        BluetoothSettingAct.this.showScale();
                        Log.d(TAG, "onItemClick: -----------3.2------------");
                    }
                } catch (Exception ex) {
                    ex.printStackTrace();
                }
            }
            Log.d(TAG, "onItemClick: -----------4-----finished-------");
        }
    }

    /**
     * Holds the label and check box of a device row; ViewHolder holds only the header label.
     */
    private final class ViewHolder2 {
        public TextView text;
        public CheckBox box;
    }

    private final class ViewHolder {
        public TextView text;
    }


    //---外接显示配对blue

    private class DevicesAdapter extends BaseAdapter {
        private LayoutInflater mInflater;

        public DevicesAdapter(Context context) {
            this.mInflater = LayoutInflater.from(context);
        }

        /**
         * The header gets type 1 and every other row gets type 2. getViewTypeCount returns 3, so
         * both values stay below the count, as ListView requires.
         */
        public int getItemViewType(int position) {
            if (position == scaleTitle) return 1;
            else return 2;
        }

        public int getViewTypeCount() {
            return 3;
        }

        public int getCount() {
            return lstDevicesShow.size();
        }

        public Object getItem(int position) {
            return lstDevicesShow.get(position);
        }

        public long getItemId(int position) {
            return position;
        }

        public View getView(int position, View convertView, ViewGroup parent) {
            View view = null;
            ViewHolder holder = null;
            ViewHolder2 holder2 = null;
            // New rows inflate the layout for their type. Recycled views carry the holder for the
            // same type, because ListView recycles views per type.
            if (convertView == null) {
                holder = new ViewHolder();
                holder2 = new ViewHolder2();
                if (getItemViewType(position) == 1) {
                    view = mInflater.inflate(R.layout.scale_title_item, null);
                    holder.text = (TextView) view.findViewById(R.id.scale_text);
                    view.setTag(holder);
                } else {
                    view = mInflater.inflate(R.layout.scale_text_item, null);
                    holder2.text = (TextView) view.findViewById(R.id.scale_text);
                    holder2.box = (CheckBox) view.findViewById(R.id.scale_checked);
                    view.setTag(holder2);
                }
            } else {
                if (getItemViewType(position) == 1) {
                    view = convertView;
                    holder = (ViewHolder) view.getTag();
                } else {
                    view = convertView;
                    holder2 = (ViewHolder2) view.getTag();
                }
            }
            if (getItemViewType(position) == 1) holder.text.setText(lstDevicesShow.get(position));
            else holder2.text.setText(lstDevicesShow.get(position));

            // The check box is ticked when the row label equals the stored device name and Native
            // reports a connection. Rows below the header hide their check box.
            Log.d(TAG, "getView: position=" + position + " chooseScale=" + chooseScale + " Native.getInstance().isConnected()=" + Native.getInstance().isConnected());
            // The preference is read again each time a row is drawn, so a change made in the
            // handler shows on the next refresh.
            String deviceName = CacheUtils.getStringpreferenceValue(context, "pref_bluetooth");
            if (lstDevicesShow.get(position).equals(deviceName) && Native.getInstance().isConnected()) {
                holder2.box.setChecked(true);
            }
            // Rows after the header are unbonded devices, which cannot be connected from here, so
            // their check box is hidden.
            if (position > scaleTitle) {
                holder2.box.setVisibility(View.GONE);
            }

            return view;
        }
    }

    /**
     * Builds a fresh looping animation of 12 frames at 100 ms each, one cycle per 1.2 s, and shows
     * the searching label and image.
     */
    private void startAnima() {
        tvSearching.setVisibility(View.VISIBLE);
        iv.setVisibility(View.VISIBLE);
        mAnimation = new AnimationDrawable();
        mAnimation.addFrame(getResources().getDrawable(R.drawable.loading_01), 100);
        mAnimation.addFrame(getResources().getDrawable(R.drawable.loading_02), 100);
        mAnimation.addFrame(getResources().getDrawable(R.drawable.loading_03), 100);
        mAnimation.addFrame(getResources().getDrawable(R.drawable.loading_04), 100);
        mAnimation.addFrame(getResources().getDrawable(R.drawable.loading_05), 100);
        mAnimation.addFrame(getResources().getDrawable(R.drawable.loading_06), 100);
        mAnimation.addFrame(getResources().getDrawable(R.drawable.loading_07), 100);
        mAnimation.addFrame(getResources().getDrawable(R.drawable.loading_08), 100);
        mAnimation.addFrame(getResources().getDrawable(R.drawable.loading_09), 100);
        mAnimation.addFrame(getResources().getDrawable(R.drawable.loading_10), 100);
        mAnimation.addFrame(getResources().getDrawable(R.drawable.loading_11), 100);
        mAnimation.addFrame(getResources().getDrawable(R.drawable.loading_12), 100);
        mAnimation.setOneShot(false);
        iv.setBackgroundDrawable(mAnimation);
        if (mAnimation != null && !mAnimation.isRunning()) {
            mAnimation.start(); // start animation
        }
    }

    /**
     * Only hides the searching label and image; the animation drawable is not stopped here.
     */
    private void endAnima() {
        tvSearching.setVisibility(View.INVISIBLE);
        iv.setVisibility(View.INVISIBLE);
    }

    /**
     * ThreadMode.MAIN delivers on the main thread. "cfd_connect" maps to handler code 15 and
     * "cfd_disconnect" to code 16; any other value is ignored.
     */
    @Subscribe(threadMode = ThreadMode.MAIN)
    public void consumeEventBus(TotalMoneyEvent message) {
        final String money = message.getMoney();
        Log.d(TAG, "consumeEventBus: " + money);
        switch (money) {
            case "cfd_connect": {
                Log.d(TAG, " 连接成功  EventBus 回调  consumeEventBus: tempDeviceName:" + tempDeviceName);
                Message message1 = Message.obtain();
                message1.what = 15;
                handler.sendMessage(message1);
                break;
            }
            case "cfd_disconnect": {
                Log.d(TAG, "连接失败  EventBus 回调  consumeEventBus: BluetoothSettingAct--521");
                Message message1 = Message.obtain();
                message1.what = 16;
                handler.sendMessage(message1);
                break;
            }
        }
    }
}
