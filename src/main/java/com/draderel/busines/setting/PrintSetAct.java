/*
 * Screen for choosing how receipts are printed, Bluetooth or cloud printing, and for the
 * per-business print switch and copy count. initGetData reads the saved mode and print
 * preferences, then either fetches the cloud printer list or gets the Bluetooth adapter, lists
 * paired devices and registers searchDevices for discovery and bonding events. The receiver and
 * the handler update the found and paired lists, the search animation and the pairing dialog.
 * onPause writes the mode shown in tvMode back to preferences and, in cloud mode, saves the
 * selected cloud devices to a file. GetCloudPrinterStatus reads that file on the next visit to
 * pre-select them.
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
import android.view.Gravity;
import android.view.LayoutInflater;
import android.view.View;
import android.view.ViewGroup;
import android.widget.CheckBox;
import android.widget.ImageView;
import android.widget.LinearLayout;
import android.widget.ListView;
import android.widget.PopupWindow;
import android.widget.RelativeLayout;
import android.widget.ScrollView;
import android.widget.TextView;
import android.widget.Toast;
import android.widget.ToggleButton;

import androidx.core.app.ActivityCompat;

import butterknife.BindView;
import butterknife.ButterKnife;

import com.google.gson.JsonObject;
import com.draderel.busines.main.bean.CloudDeviceSerizable;
import com.draderel.busines.setting.adapter.CloudPrintAdapter;
import com.draderel.busines.setting.bean.CloudPrintBean;
import com.draderel.busines.setting.utils.BluetoothUtils;
import com.draderel.commonmodule.activity.App;
import com.draderel.commonmodule.activity.BaseActivity;
import com.draderel.commonmodule.bean.JsonMessage;
import com.draderel.commonmodule.communication.OkHttpClientManager;
import com.draderel.commonmodule.communication.bean.AsyncNoticeBean;
import com.draderel.commonmodule.communication.bean.JsonParse;
import com.draderel.commonmodule.utils.CacheUtils;
import com.draderel.commonmodule.utils.FileUtils;
import com.draderel.commonmodule.utils.PermissionUtils;
import com.draderel.commonmodule.utils.Utils;
import com.draderel.commonmodule.view.LevelView;
import com.draderel.commonmodule.view.Topbar;
import com.draderel.easystore.R;

import java.util.ArrayList;
import java.util.HashMap;
import java.util.HashSet;
import java.util.List;
import java.util.Map;
import java.util.Set;

public class PrintSetAct extends BaseActivity implements View.OnClickListener, CloudPrintAdapter.ItemListener {
    private static final String TAG = "PrintSetAct";
    @BindView(R.id.lv)
    ListView lv;
    /**
     * The next three views are bound by hand in findViews rather than by ButterKnife, so they are
     * null until findViews has run.
     */
    ToggleButton relaToggleBtn;
    RelativeLayout relativeLayout;
    TextView tvNums;
    @BindView(R.id.printset_business)
    RelativeLayout rlBusiness;
    /**
     * Preference key for the print on/off switch, returned by Utils.getBussinessStr for the
     * "_print" suffix and set in initGetData before any click can use it.
     */
    private String bussinessPrintStr;
    /**
     * Preference key for the copy count, returned by Utils.getBussinessStr for the "_printCount"
     * suffix.
     */
    private String bussinessPrintCount;
    private boolean isPrint;

    @BindView(R.id.iv)
    ImageView iv;
    @BindView(R.id.tvSearching)
    TextView tvSearching;
    @BindView(R.id.tvUnPair)
    TextView tvUnPair;
    @BindView(R.id.tvPaired)
    TextView tvPaired;
    @BindView(R.id.btnPrint)
    TextView btnPrint;//实际上是打印测试页面


    @BindView(R.id.tvMode)
    TextView tvMode;
    @BindView(R.id.print_slv_bluetooth)
    ScrollView slvBlueTooth;

    @BindView(R.id.layBlue)
    LinearLayout layBlue;
    @BindView(R.id.layCloudPrint)
    LinearLayout layCloudPrint;
    @BindView(R.id.layPaired)
    LinearLayout layPaired;
    @BindView(R.id.layPairedHead)
    RelativeLayout layPairedHead;
    @BindView(R.id.layUnPair)
    LinearLayout layUnPair;
    @BindView(R.id.layMode)
    RelativeLayout layMode;
    @BindView(R.id.layBlueTooth)
    LinearLayout layBlueTooth;


    /**
     * Assigned only in initGetData, in Bluetooth mode, and only there is searchDevices registered,
     * so a non-null value also means the receiver must be unregistered in onDestroy.
     */
    private BluetoothAdapter btAdapt;
    private AnimationDrawable mAnimation;
    /**
     * Device the user tapped in the found list; it is looked up again by address before bonding
     * starts.
     */
    private BluetoothDevice btDevice = null;


    /**
     * MAC addresses already shown in the found list during the current scan, so repeated
     * ACTION_FOUND broadcasts for one device add only one row; startAnima clears it for each new
     * scan.
     */
    private Set<String> records = new HashSet<>();
    private LevelView levelBuilder;
    /**
     * Static and shared by every instance; list order is the index LevelView reports, so 0 means
     * Bluetooth printing and 1 means cloud printing.
     */
    private static List<String> levelList = new ArrayList<>();
    /**
     * Null until the cloud device list has loaded; printCloud, onItemClick and destoryCloudPrint
     * all read the selection state from its list.
     */
    private CloudPrintAdapter adapter;


    static {
        levelList.add("蓝牙打印");
        levelList.add("云打印");
    }

    @Override
    protected int getContentViewId() {
        return R.layout.activity_print;
    }

    @Override
    protected void findViews() {
        ButterKnife.bind(this);
        relaToggleBtn = (ToggleButton) findViewById(R.id.print_btn);
        relativeLayout = (RelativeLayout) findViewById(R.id.printset_rela_count);
        tvNums = (TextView) findViewById(R.id.tvNums);
    }

    @Override
    protected void initGetData() {
        //再次校验打印方式；
        String mode = CacheUtils.getStringpreferenceValue(App.getInstance(), "ref_printer_mobile_printer_model", "蓝牙打印");
        // The stored mode decides which of the two layouts is visible; with nothing stored it
        // defaults to Bluetooth printing.
        tvMode.setText(mode);
        layBlueTooth.setVisibility(TextUtils.equals(mode, "蓝牙打印") ? View.VISIBLE : View.GONE);
        layCloudPrint.setVisibility(TextUtils.equals(mode, "云打印") ? View.VISIBLE : View.GONE);

        Log.d(TAG, "initGetData: " + mode);


        // 切换到蓝牙打印时也要用到，两种方式都读取
        bussinessPrintStr = Utils.getBussinessStr(context, "_print");
        bussinessPrintCount = Utils.getBussinessStr(context, "_printCount");

        // A missing switch value counts as on, so the copy count row stays visible until the user
        // turns printing off.
        isPrint = CacheUtils.getBoolean(context, bussinessPrintStr, true);
        if (!isPrint) {
            relativeLayout.setVisibility(View.GONE);
        }
        // A count that reads as -1 is seeded with 1, so on first use the label below shows "1份数"
        // instead of "-1份数".
        if (CacheUtils.getIntpreferenceValue(context, bussinessPrintCount) == -1) {
            CacheUtils.setIntpreferenceValue(context, bussinessPrintCount, 1);
        }
        relaToggleBtn.setChecked(isPrint);
        tvNums.setText(CacheUtils.getIntpreferenceValue(context, bussinessPrintCount) + "份数");

        // In cloud mode no Bluetooth adapter is fetched and no receiver is registered, so btAdapt
        // stays null and the topbar search button does nothing.
        if (TextUtils.equals(mode, "云打印")) {
            //获取云打印机列表；并设置适配器适配
            GetCloudPrinterStatus();

        } else if (TextUtils.equals(mode, "蓝牙打印")) {
            // Bluetooth setup runs only for machine model 0; for other models the scroll view is
            // not shown and the receiver is not registered.
            if (App.getInstance().getMachineModel() == 0) {
                slvBlueTooth.setVisibility(View.VISIBLE);
                //注册到系统的广播里面
                btAdapt = BluetoothAdapter.getDefaultAdapter();
                if (btAdapt != null) {
                    // 蓝牙开着
                    int state = btAdapt.getState();
                    // When the radio is already on the paired list is shown at once; when it is
                    // off, enable() is requested and the STATE_ON broadcast later calls
                    // findPairedDevices.
                    if (state == BluetoothAdapter.STATE_ON) {
                        findPairedDevices();
                    } else if (state == BluetoothAdapter.STATE_OFF) {
                        btAdapt.enable();
                    }

                    // The four actions cover scan results, bonding progress, scan end and radio
                    // on/off, which are exactly the branches handled in searchDevices.
                    IntentFilter filter = new IntentFilter();
                    filter.addAction(BluetoothDevice.ACTION_FOUND);
                    filter.addAction(BluetoothDevice.ACTION_BOND_STATE_CHANGED);
                    filter.addAction(BluetoothAdapter.ACTION_DISCOVERY_FINISHED);
                    filter.addAction(BluetoothAdapter.ACTION_STATE_CHANGED);
                    registerReceiver(searchDevices, filter);
                    Log.d(TAG, "initGetData: 已经注册了广播");
                } else {
                    Toast.makeText(this, "no bluetooth", Toast.LENGTH_LONG).show();
                }
            }
        }


    }

    /**
     * 搜索蓝牙广播
     */
    private BroadcastReceiver searchDevices = new BroadcastReceiver() {

        @Override
        public void onReceive(Context context, Intent intent) {
            // Runs for each of the four registered actions; each branch updates the found list,
            // the paired list or the search animation.
            String action = intent.getAction();
            Log.d(TAG, "action:" + action);
            // 接收到蓝牙设备被找到的广播
            if (BluetoothDevice.ACTION_FOUND.equals(action)) {
                // 这里是从广播中获取BluetoothDevice对象
                // 这个对象可以用来进行获取 设备名称和mac地址 连接设备
                final BluetoothDevice device = intent.getParcelableExtra(BluetoothDevice.EXTRA_DEVICE);
                Log.d(TAG, "action:" + action + "\t device.getBondState():" + device.getBondState());
                // Only devices with no bond are listed as unpaired; bonded or bonding devices are
                // left out because findPairedDevices shows them instead.
                if (device.getBondState() == BluetoothDevice.BOND_NONE) {
                    // 不是相关联的蓝牙
                } else {
                    return;
                }
                // Example: if one printer is reported twice in one scan, the second report finds
                // its address in records and adds no row.
                if (records.contains(device.getAddress())) {
                    return;
                } else {
                    records.add(device.getAddress());
                }
                // Falls back to the MAC address when the device reports no name, so every row has
                // a visible label.
                final String name;
                if (TextUtils.isEmpty(device.getName())) {
                    name = device.getAddress();
                } else {
                    name = device.getName();
                }
                View view = LayoutInflater.from(context).inflate(R.layout.bluetooth_text_item, null);
                // Found devices cannot be chosen as the default printer, so their checkbox is
                // hidden; a device becomes choosable only after it is paired.
                view.findViewById(R.id.cb).setVisibility(View.GONE);
                TextView tv = (TextView) view.findViewById(R.id.tv);
                tv.setText(name);

                //点击后发起配对
                view.setOnClickListener(new View.OnClickListener() {

                    @Override
                    public void onClick(View v) {
                        // Tapping a row asks BluetoothUtils to start bonding with the device; the
                        // outcome arrives later as ACTION_BOND_STATE_CHANGED, and any exception
                        // thrown here is only printed.
                        btDevice = btAdapt.getRemoteDevice(device.getAddress());
                        try {
                            // 那就让他配对
                            BluetoothUtils.createBond(btDevice.getClass(), btDevice);
                        } catch (Exception e2) {
                            e2.printStackTrace();
                        }
                    }
                });
                layUnPair.addView(view);
            } else if (BluetoothDevice.ACTION_BOND_STATE_CHANGED.equals(action)) {
                BluetoothDevice device = intent
                        .getParcelableExtra(BluetoothDevice.EXTRA_DEVICE);
                Log.d(TAG, "action:" + action + "\t\tdevice.getBondState():"
                        + device.getBondState());
                // Bonding progress drives the UI: BOND_BONDING shows the pairing dialog through
                // message 13, BOND_BONDED hides it through 14 and rebuilds the paired list, and
                // BOND_NONE reports cancellation.
                switch (device.getBondState()) {
                    case BluetoothDevice.BOND_NONE:
                        Toast.makeText(getBaseContext(), "取消配对", Toast.LENGTH_SHORT)
                                .show();
                        Log.d(TAG, "onReceive: 取消配对");
                        endAnima();
                        break;
                    case BluetoothDevice.BOND_BONDING:
                        Log.d(TAG, "onReceive: 配对中...");
                        Message messageBonding = Message.obtain();
                        messageBonding.what = 13;//显示配对中对话框
                        handler.sendMessage(messageBonding);
                        break;
                    case BluetoothDevice.BOND_BONDED:
                        Message messageBonded = Message.obtain();
                        messageBonded.what = 14;//隐藏配对中对话框
                        handler.sendMessage(messageBonded);
                        Toast.makeText(getBaseContext(), "完成配对", Toast.LENGTH_SHORT)
                                .show();
                        Log.d(TAG, "onReceive: 完成配对");
                        // Rebuilds the paired list so the newly bonded device appears and can be
                        // chosen as the default printer.
                        findPairedDevices();
                        endAnima();
                        break;
                    default:
                        break;
                }
            } else if (action.equals(BluetoothAdapter.ACTION_DISCOVERY_FINISHED)) {
                // 蓝牙搜索结束
                endAnima();
            } else if (action.equals(BluetoothAdapter.ACTION_STATE_CHANGED)) {
                // 手机蓝牙状态改变
                int blueState = intent.getIntExtra(BluetoothAdapter.EXTRA_STATE, BluetoothAdapter.ERROR);
                // Radio on refreshes the paired list; radio off only stops the search animation
                // and leaves the lists as they are.
                switch (blueState) {
                    case BluetoothAdapter.STATE_ON:
                        Log.d(TAG, "STATE_ON 手机蓝牙开启");
                        findPairedDevices();
                        break;
                    case BluetoothAdapter.STATE_OFF:
                        Log.d(TAG, "STATE_OFF 手机蓝牙关闭");
                        endAnima();
                        break;
                }
            }
        }
    };

    /**
     * 配对及连接状态的界面提示
     */
    private Handler handler = new Handler() {
        @Override
        public void handleMessage(Message msg) {
            try {
                // The message codes are the ones set in searchDevices: 13 shows the pairing dialog
                // and 14 hides it, while 15 and 16 report connect success and a lost connection.
                switch (msg.what) {
                    case 13:
                        showDialoge("配对中...");
                        break;
                    case 14:
                        dissMissDialoge();
                        break;
                    case 15:
                        dissMissDialoge();
                        ShowToast("成功连接蓝牙");
                        break;
                    // On a lost connection any running scan is cancelled before a new one starts,
                    // the paired list is refreshed and the search animation restarts, which also
                    // clears the found list.
                    case 16:
                        Log.d(TAG, "handleMessage: 和蓝牙建立连接失败 开始搜索周边蓝牙 需要权限");
                        ShowToast("蓝牙已断开!");
                        dissMissDialoge();
                        if (btAdapt.isDiscovering()) {
                            btAdapt.cancelDiscovery();
                        }
                        findPairedDevices();
                        btAdapt.startDiscovery();
                        startAnima();
                        break;
                    default:
                        break;
                }
            } catch (Exception e) {
                // Any exception from the dialog or adapter calls is printed and swallowed, so one
                // failed message does not stop later ones.
                e.printStackTrace();
            }
            super.handleMessage(msg);
        }
    };
    /**
     * Index last picked in the mode popup; it stays -1 until the popup has been dismissed once.
     */
    private int arrangeIndex = -1;

    @Override
    protected void init() {
        // Every clickable row goes through the onClick below, which tells them apart by comparing
        // view identity.
        relaToggleBtn.setOnClickListener(this);
        relativeLayout.setOnClickListener(this);
        layMode.setOnClickListener(this);
        btnPrint.setOnClickListener(this);
        rlBusiness.setOnClickListener(this);
    }

    @Override
    protected void widgetListener() {


        // Only machine model 0 gets the "搜索蓝牙" topbar action, matching the Bluetooth setup in
        // initGetData.
        if (App.getInstance().getMachineModel() == 0) {
            topbar.setTitle("打印设置", "搜索蓝牙");
            topbar.setTopbarClickListen(new Topbar.topbarClickListen() {

                @Override
                public void onleftClick() {
                    finish();
                }

                @Override
                public void onrightClick() {
                    // btAdapt is null in cloud mode or on a device without Bluetooth, so the
                    // search button does nothing there.
                    if (btAdapt == null) {
                        return;
                    }
                    // Discovery cannot be restarted while running, so a scan in progress is
                    // cancelled first and then started again from scratch.
                    if (btAdapt.isDiscovering()) {
                        // 如果正在搜索，就先取消搜索
                        btAdapt.cancelDiscovery();
                    }
                    // 开始搜索蓝牙
                    btAdapt.startDiscovery();
                    startAnima();
                }
            });
        } else {
            topbar.setTitle("打印设置", "");
            topbar.setTopbarClickListen(new Topbar.topbarClickListen() {
                @Override
                public void onleftClick() {
                    finish();
                }

                @Override
                public void onrightClick() {

                }
            });

        }
    }

    @Override
    public void onClick(View arg0) {
        // The switch state is saved at once under the business-specific key, and the copy count
        // row is hidden while printing is off.
        if (arg0 == relaToggleBtn) {
            relativeLayout.setVisibility(relaToggleBtn.isChecked() ? View.VISIBLE
                    : View.GONE);
            CacheUtils.setBoolean(context, bussinessPrintStr,
                    relaToggleBtn.isChecked());
        } else if (arg0 == relativeLayout) {
            // Opens NumsAct with the current count and the range 1 to 5 under request code 123;
            // the chosen value returns in onActivityResult.
            int currentNum = CacheUtils.getIntpreferenceValue(context, bussinessPrintCount, 1);
            Bundle bundle = new Bundle();
            bundle.putInt("number", currentNum);
            bundle.putInt("max", 5);
            bundle.putInt("min", 1);
            bundle.putString("title", "打印次数");
            switchToActivityForResult(this, NumsAct.class, bundle, 123);
        } else if (arg0 == layMode) {
            showLevelDialoge();
        } else if (arg0 == btnPrint) {
            printCloud();
        } else if (arg0 == rlBusiness) {
            switchToActivity(this, PrintBusinessAct.class);
        }
    }

    @Override
    protected void onActivityResult(int requestCode, int resultCode, Intent data) {
        super.onActivityResult(requestCode, resultCode, data);
        // Only a RESULT_OK answer to request 123 changes the count. Example: picking 3 stores 3
        // under bussinessPrintCount and the label shows "3份数".
        if (requestCode == 123 && resultCode == RESULT_OK) {
            int num = data.getIntExtra("number", 1);
            CacheUtils.setIntpreferenceValue(context, bussinessPrintCount, num);
            tvNums.setText(num + "份数");
        }
    }

    @Override
    public void onDestroy() {
        //移除广播
        super.onDestroy();
        // The receiver is registered only when btAdapt was set, so the same null check decides
        // whether to unregister.
        if (btAdapt != null) {
            unregisterReceiver(searchDevices);
        }
    }

    /**
     * Saving on every pause, not only on destroy, keeps the chosen mode and cloud selection even
     * if the activity is never destroyed.
     */
    @Override
    protected void onPause() {
        super.onPause();
        // 离开页面时保存打印方式及选中的云打印设备
        destoryCloudPrint();

    }


    /**
     * 查找出配对的设备
     */
    private void findPairedDevices() {
        // If nothing is bonded the paired section is neither cleared nor shown, so it keeps
        // whatever it showed before.
        Set<BluetoothDevice> devices = btAdapt.getBondedDevices();
        if (devices.size() > 0) {
            Object[] btarry = devices.toArray();
            layBlue.setVisibility(View.VISIBLE);
            layPaired.setVisibility(View.VISIBLE);
            // The list is rebuilt from scratch on each call, so calling this repeatedly after
            // bonding or a tap never duplicates rows.
            layPaired.removeAllViews();
            for (int i = 0; i < btarry.length; i++) {
                final BluetoothDevice device = (BluetoothDevice) btarry[i];
                String name = device.getName();
                if (TextUtils.isEmpty(device.getName())) {
                    name = device.getAddress();
                }
                View view = LayoutInflater.from(context).inflate(R.layout.bluetooth_text_item, null);
                CheckBox cb = (CheckBox) view.findViewById(R.id.cb);
                TextView tv = (TextView) view.findViewById(R.id.tv);
                tv.setText(name);
                // The row whose MAC matches the stored default printer address gets its checkbox
                // ticked; at most one row matches because bonded devices have distinct addresses.
                if (CacheUtils.getStringpreferenceValue(context, "ref_printer_bluetooth_mac").equals(device.getAddress())) {
                    cb.setChecked(true);
                }
                view.setOnClickListener(new View.OnClickListener() {

                    @Override
                    public void onClick(View v) {
                        // Tapping stores this device as the default printer, and the rebuild moves
                        // the tick to the tapped row.
                        CacheUtils.setPreferenceValue(context, "ref_printer_bluetooth_mac", device.getAddress());
                        findPairedDevices();
                    }
                });
                layPaired.addView(view);
            }
        }
    }

    /**
     * 开启并设置搜索蓝牙动画
     */
    private void startAnima() {
        tvSearching.setVisibility(View.VISIBLE);
        iv.setVisibility(View.VISIBLE);
        // Twelve frames of 100 ms each give a 1.2 second loop, repeated because one-shot is turned
        // off.
        mAnimation = new AnimationDrawable();
        mAnimation.addFrame(getResources()
                .getDrawable(R.drawable.loading_01), 100);
        mAnimation.addFrame(getResources()
                .getDrawable(R.drawable.loading_02), 100);
        mAnimation.addFrame(getResources()
                .getDrawable(R.drawable.loading_03), 100);
        mAnimation.addFrame(getResources()
                .getDrawable(R.drawable.loading_04), 100);
        mAnimation.addFrame(getResources()
                .getDrawable(R.drawable.loading_05), 100);
        mAnimation.addFrame(getResources()
                .getDrawable(R.drawable.loading_06), 100);
        mAnimation.addFrame(getResources()
                .getDrawable(R.drawable.loading_07), 100);
        mAnimation.addFrame(getResources()
                .getDrawable(R.drawable.loading_08), 100);
        mAnimation.addFrame(getResources()
                .getDrawable(R.drawable.loading_09), 100);
        mAnimation.addFrame(getResources()
                .getDrawable(R.drawable.loading_10), 100);
        mAnimation.addFrame(getResources()
                .getDrawable(R.drawable.loading_11), 100);
        mAnimation.addFrame(getResources()
                .getDrawable(R.drawable.loading_12), 100);
        mAnimation.setOneShot(false);
        iv.setBackgroundDrawable(mAnimation);
        if (mAnimation != null && !mAnimation.isRunning()) {
            mAnimation.start();
        }
        tvUnPair.setVisibility(View.VISIBLE);
        layUnPair.setVisibility(View.VISIBLE);
        // Starting a scan empties the found list and records together, so devices from an earlier
        // scan may be listed again.
        layUnPair.removeAllViews();
        records.clear();
    }

    /**
     * 结束搜索蓝牙动画
     */
    private void endAnima() {
        // Only the search indicator is hidden; the found devices stay listed after the scan ends.
        tvSearching.setVisibility(View.INVISIBLE);
        iv.setVisibility(View.INVISIBLE);
    }

    /**
     * 显示选择打印方式的对话框
     */
    private void showLevelDialoge() {
        levelBuilder = new LevelView(this, levelList, tvMode);
        // The popup is anchored to the first child of the content view, at the bottom and centred
        // horizontally, with the window dimmed to 0.7 alpha while it is open.
        levelBuilder.showAtLocation(((ViewGroup) findViewById(android.R.id.content)).getChildAt(0), Gravity.BOTTOM | Gravity.CENTER_HORIZONTAL, 0,
                0);
        levelBuilder.setFocusable(true);
        //popupWindow背景变暗
        backgroundAlpha(0.7f);

        // The choice is applied only when the popup closes, and the background alpha goes back to
        // 1 at the same time.
        levelBuilder.setOnDismissListener(new PopupWindow.OnDismissListener() {

            @Override
            public void onDismiss() {
                backgroundAlpha(1f);
                // The selected index is looked up in levelList, so index 0 switches to Bluetooth
                // printing and 1 to cloud printing.
                arrangeIndex = levelBuilder.getSelectedIndex();
                String level = levelList.get(arrangeIndex);
                tvMode.setText(level);
                layBlueTooth.setVisibility(TextUtils.equals(level, "蓝牙打印") ? View.VISIBLE : View.GONE);
                layCloudPrint.setVisibility(TextUtils.equals(level, "云打印") ? View.VISIBLE : View.GONE);
                // Choosing Bluetooth here only swaps layouts; adapter setup and receiver
                // registration stay as initGetData left them.
                if (TextUtils.equals(level, "云打印")) {
                    GetCloudPrinterStatus();
                }

            }

        });
    }


    /**
     * Cloud devices saved as selected on an earlier visit; compared with the server list by
     * terminal identity.
     */
    List<CloudPrintBean.DevicesBean> devicesBeanList;
    /**
     * Cached server response for this activity instance; once set, GetCloudPrinterStatus does not
     * fetch again, and its test print URL feeds both print requests.
     */
    CloudPrintBean data = null;

    /**
     * 获取云打印机列表
     */
    private void GetCloudPrinterStatus() {
        String address = FileUtils.clouddevicesObjectFilePath;
        CloudDeviceSerizable deviceSerizable = null;
        // Without storage permission, permission is requested or explained and the saved selection
        // is not read, so the list falls back to the earlier value or an empty list.
        if (PermissionUtils.hasNoPermission(this, PermissionUtils.perms_storage)) {
            if (PermissionUtils.shouldShowExplanation(PrintSetAct.this, PermissionUtils.perms_storage)) {
                PermissionUtils.showExplain(PrintSetAct.this, PermissionUtils.perms_storage, PermissionUtils.ACCESS_AND_CHANGE_FILES_ON_INTERNAL_STORAGE);
            } else {
                ActivityCompat.requestPermissions(PrintSetAct.this, PermissionUtils.perms_storage, PermissionUtils.ACCESS_AND_CHANGE_FILES_ON_INTERNAL_STORAGE);
            }
        } else {
            deviceSerizable = (CloudDeviceSerizable) FileUtils.readObjectFromFile(address);
        }
        if (deviceSerizable != null)
            devicesBeanList = deviceSerizable.getList();
        if (devicesBeanList == null)
            devicesBeanList = new ArrayList<>();
        // 如果有了不获取了；
        if (data != null)
            return;
        // The callback marks saved devices as selected and binds the adapter; both failure paths
        // only show a toast, so adapter stays null and printCloud then reports no devices.
        ActResultCallback<JsonMessage<CloudPrintBean>> callback = new ActResultCallback<JsonMessage<CloudPrintBean>>() {
            @Override
            public void onFailure(JsonMessage<CloudPrintBean> jsonMessage) {
                ShowToast(jsonMessage.getMessage());
            }

            @Override
            public void onSuccess(JsonMessage<CloudPrintBean> s) {
                if (s.isSuccess()) {
                    data = s.getData();
                    // A null response or an empty device list leaves adapter unset, so the test
                    // print button then shows the "no device" message.
                    if (data == null || data.getDevices() == null || data.getDevices().size() <= 0) {
                        ShowToast("无云打印设备，云打印模式不可选");
                    } else {
                        List<CloudPrintBean.DevicesBean> list = data.getDevices();
                        //如果有选中的；将选中的设置；
                        for (CloudPrintBean.DevicesBean retbean : list) {
                            //循环已存储的配置
                            for (CloudPrintBean.DevicesBean bean : devicesBeanList) {
                                // Example: saved selection [A] and server list [A, B] gives A
                                // ticked and B unticked, since only matching terminal identities
                                // are marked.
                                if (bean.getTermIdentity().equals(retbean.getTermIdentity())) {
                                    retbean.setSelect(true);
                                }
                            }
                        }
                        adapter = new CloudPrintAdapter(PrintSetAct.this, data.getDevices());
                        adapter.setItemListener(PrintSetAct.this);
                        lv.setAdapter(adapter);
                    }
                } else {
                    ShowToast(s.getMessage());
                }
            }
        };

        // The request runs asynchronously, so the list appears only after the callback above has
        // run.
        OkHttpClientManager.getInstance().mGetDelegate.getAsyn("CloudDevice/GetUserDevice", callback, new AsyncNoticeBean(false, "获取云打印设备列表", context), context);
    }


    @Override
    public void onItemClick(int position) {
        List<CloudPrintBean.DevicesBean> list = adapter.getList();
        // Only the tapped position flips its state; the others keep theirs, so several devices can
        // be selected at once.
        for (int i = 0; i < list.size(); i++) {
            if (position == i) {
                list.get(position).setSelect(!list.get(position).isSelect());
            }
        }
        adapter.notifyDataSetChanged();
    }

    /**
     * 云打印功能
     **/
    private void printCloud() {
        // With no loaded device list the user is told cloud printing is unavailable and no request
        // is sent.
        if (adapter == null || adapter.getList() == null || adapter.getList().size() == 0) {
            showMsg("无云打印设备，云打印模式不可选");
            return;
        }
        List<CloudPrintBean.DevicesBean> list = adapter.getList();
        List<String> selectBean = new ArrayList<>();
        // Example: selected devices X on platform 1 and Y and Z on platform 2 send one CloudPrint
        // request for X and one BillReprint request naming Y and Z. Selected devices with other
        // platform values are skipped.
        for (int i = 0; i < list.size(); i++) {
            //选中的设备；
            if (list.get(i).isSelect()) {
                // Each selected platform 1 device sends its own request carrying only the platform
                // number, so two such devices send two identical requests.
                if (list.get(i).getPlatform() == 1) {
                    cloudPrint(list.get(i).getPlatform());
                }
                if (list.get(i).getPlatform() == 2) {
                    selectBean.add(list.get(i).getTermIdentity());
                }
            }
        }
        // Platform 2 devices are batched into one request, and none is sent when no platform 2
        // device is selected.
        if (selectBean.size() > 0)
            cloudPrint2(selectBean);
    }


    /**
     * 测试打印页 重新打印
     **/
    private void cloudPrint2(List<String> selectBean) {
        // Without a loaded server response there is no test print URL, so nothing is sent.
        if (data == null) {
            return;
        }
        // The body names the test print URL and the list of terminal identities of the selected
        // devices.
        Map<String, Object> map = new HashMap<>(2);
        map.put("print_url", data.getTestPrintUrl());
        map.put("device_guid", selectBean);
        String msgJson = JsonParse.toJsonString(map);
        ActResultCallback<JsonMessage<String>> callback = new ActResultCallback<JsonMessage<String>>() {
            @Override
            public void onFailure(JsonMessage<String> jsonMessage) {
                ShowToast(jsonMessage.getMessage());
            }

            @Override
            public void onSuccess(JsonMessage<String> s) {
                if (s.isSuccess()) {
                    ShowToast("发送打印请求成功");
                } else {
                    ShowToast(s.getMessage());
                }
            }
        };

        OkHttpClientManager.getInstance().postAsync("/CloudDevice/BillReprint", msgJson, callback, new AsyncNoticeBean(true, "云打印", context), context);
    }

    /**
     * 测试打印
     **/
    private void cloudPrint(int platform) {
        // Needs the cached server response for its test print URL; before the list has loaded it
        // does nothing.
        if (data == null) {
            return;
        }
        // Unlike cloudPrint2, the body names no device, only the platform number and the test
        // print file URL.
        JsonObject jsonMessage = new JsonObject();
        jsonMessage.addProperty("platform", platform);
        jsonMessage.addProperty("sourceFile", data.getTestPrintUrl());
        String msgJson = JsonParse.toJsonString(jsonMessage);
        ActResultCallback<JsonMessage<String>> callback = new ActResultCallback<JsonMessage<String>>() {
            @Override
            public void onFailure(JsonMessage<String> jsonMessage) {
                ShowToast(jsonMessage.getMessage());
            }

            @Override
            public void onSuccess(JsonMessage<String> s) {
                if (s.isSuccess()) {
                    ShowToast("发送打印请求成功");
                } else {
                    ShowToast(s.getMessage());
                }
            }
        };

        OkHttpClientManager.getInstance().postAsync("/IntelligentDisplay/CloudPrint", msgJson, callback, new AsyncNoticeBean(true, "云打印", context), context);

    }

    /**
     * 保存打印方式及选中的云打印设备
     **/
    private void destoryCloudPrint() {
        //选中就保存；否则取消已保存；
        String mode = tvMode.getText().toString();
        Log.d(TAG, "destoryCloudPrint: " + mode);
        // The mode is taken from tvMode's text, so it must match "蓝牙打印" or "云打印" exactly to be
        // recognised when read back in initGetData.
        CacheUtils.setPreferenceValue(this, "ref_printer_mobile_printer_model", mode);
        // Bluetooth mode needs nothing saved here because the chosen printer's MAC is already
        // stored when its row is tapped.
        if (TextUtils.equals(mode, "蓝牙打印")) {

        } else if (TextUtils.equals(mode, "云打印")) {
            // Only currently ticked devices are kept. If the list never loaded, an empty list is
            // written, which clears the earlier selection.
            List<CloudPrintBean.DevicesBean> devicesList = new ArrayList<>();
            if (adapter != null && adapter.getList() != null && adapter.getList().size() > 0) {
                List<CloudPrintBean.DevicesBean> list = adapter.getList();
                for (CloudPrintBean.DevicesBean bean : list) {
                    Log.e(TAG, "destoryCloudPrint: " + bean.toString());
                    if (bean.isSelect())
                        devicesList.add(bean);
                }
            }

            String address = FileUtils.clouddevicesObjectFilePath;
            // Without storage permission the selection is not written on this pause; permission is
            // only requested or explained.
            if (PermissionUtils.hasNoPermission(this, PermissionUtils.perms_storage)) {
                if (PermissionUtils.shouldShowExplanation(PrintSetAct.this, PermissionUtils.perms_storage)) {
                    PermissionUtils.showExplain(PrintSetAct.this, PermissionUtils.perms_storage, PermissionUtils.ACCESS_AND_CHANGE_FILES_ON_INTERNAL_STORAGE);
                } else {
                    ActivityCompat.requestPermissions(PrintSetAct.this, PermissionUtils.perms_storage, PermissionUtils.ACCESS_AND_CHANGE_FILES_ON_INTERNAL_STORAGE);
                }
            } else
                FileUtils.writeObjectToFile(new CloudDeviceSerizable(devicesList), address);
        }

    }


}
