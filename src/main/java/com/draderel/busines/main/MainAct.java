/*
 * Runs the app's main screen: four tab fragments stay attached in one container and are switched
 * by show and hide, while init starts services, reconnects Bluetooth and fires several background
 * requests. On the first window focus a version check runs. The upgrade popup's buttons either
 * download the apk through DownloadUtil, whose progress DownLoadHandler shows in a ProgressDialog,
 * or post message 0 to handler, which fetches activity data and shows the promotional dialog once
 * its image loads. EventBus events switch screens, set App.isConnectAssit or zip and upload a
 * day's log. The static context and ExitApplication let other code end the process.
 */
package com.draderel.busines.main;

import android.app.ProgressDialog;
import android.bluetooth.BluetoothAdapter;
import android.content.Context;
import android.content.Intent;
import android.graphics.drawable.Drawable;
import android.net.Uri;
import android.os.Build;
import android.os.Bundle;
import android.os.Environment;
import android.os.Handler;
import android.provider.Settings;
import android.text.TextUtils;
import android.util.DisplayMetrics;
import android.util.Log;
import android.view.Gravity;
import android.view.KeyEvent;
import android.view.View;
import android.widget.ImageView;
import android.widget.RelativeLayout;
import android.widget.Toast;

import androidx.fragment.app.Fragment;
import androidx.fragment.app.FragmentTransaction;

import com.blankj.utilcode.util.LogUtils;
import com.blankj.utilcode.util.StringUtils;
import com.blankj.utilcode.util.ZipUtils;
import com.bumptech.glide.Glide;
import com.bumptech.glide.load.DataSource;
import com.bumptech.glide.load.engine.DiskCacheStrategy;
import com.bumptech.glide.load.engine.GlideException;
import com.bumptech.glide.request.RequestListener;
import com.bumptech.glide.request.target.Target;
import com.facebook.drawee.backends.pipeline.Fresco;
import com.google.gson.Gson;
import com.draderel.busines.activity.ActDialoge;
import com.draderel.busines.activity.ActiveAct;
import com.draderel.busines.cashierassistant.bean.ConnectEventBean;
import com.draderel.busines.cashierassistant.blueconnect.BlueService;
import com.draderel.busines.hardwarefactory.newland.NewlandPosFactory;
import com.draderel.busines.login.WelcomeAct;
import com.draderel.busines.main.bean.BaiduSdkSecretBean;
import com.draderel.busines.main.bean.MainBean;
import com.draderel.busines.main.bean.UpdateBean;
import com.draderel.busines.main.fragment.BillFragment;
import com.draderel.busines.main.fragment.HomeFragment;
import com.draderel.busines.main.fragment.MyFragment;
import com.draderel.busines.main.fragment.NewsFragment;
import com.draderel.busines.mainact.bean.ActDateBean;
import com.draderel.busines.makecollections.CollectionsAct;
import com.draderel.busines.setting.bean.SystemTypeBean;
import com.draderel.busines.setting.utils.Native;
import com.draderel.commonmodule.activity.App;
import com.draderel.commonmodule.activity.BaseActivity;
import com.draderel.commonmodule.bean.Constant;
import com.draderel.commonmodule.bean.JsonMessage;
import com.draderel.commonmodule.communication.OkHttpClientManager;
import com.draderel.commonmodule.communication.ResultBack;
import com.draderel.commonmodule.communication.bean.AsyncNoticeBean;
import com.draderel.commonmodule.communication.bean.JsonParse;
import com.draderel.commonmodule.download.DownloadUtil;
import com.draderel.commonmodule.fileupload.UploadFileUtils;
import com.draderel.commonmodule.interfaces.ChooseInterface;
import com.draderel.commonmodule.mqtt.MqttManager;
import com.draderel.commonmodule.mqtt.MqttPushMsgService;
import com.draderel.commonmodule.receiver.PushBean;
import com.draderel.commonmodule.receiver.alipush.AlipushMessageReceiver;
import com.draderel.commonmodule.receiver.pushutils.NotificationsUtils;
import com.draderel.commonmodule.service.KeepAliveService;
import com.draderel.commonmodule.utils.ArithHelper;
import com.draderel.commonmodule.utils.CacheUtils;
import com.draderel.commonmodule.utils.FileUtils;
import com.draderel.commonmodule.utils.PermissionUtils;
import com.draderel.commonmodule.utils.Utils;
import com.draderel.commonmodule.view.badegview.Badge;
import com.draderel.commonmodule.view.badegview.QBadgeView;
import com.draderel.commonmodule.voice.InitFunction;
import com.draderel.commonmodule.voice.VoiceManager;
import com.draderel.commonmodule.zxing.BaiduLicensePlateManage;
import com.draderel.easystore.R;
import com.tencent.bugly.crashreport.CrashReport;
import com.ycbjie.webviewlib.X5WebUtils;
import com.yinglan.alphatabs.AlphaTabView;
import com.yinglan.alphatabs.AlphaTabsIndicator;
import com.yinglan.alphatabs.OnTabChangedListner;

import java.io.File;
import java.io.IOException;
import java.util.ArrayList;
import java.util.HashMap;
import java.util.List;
import java.util.Map;

import org.greenrobot.eventbus.EventBus;
import org.greenrobot.eventbus.Subscribe;
import org.greenrobot.eventbus.ThreadMode;

/**
 * Tab clicks arrive through onTabSelected, which widgetListener registers on tabs.
 */
public class MainAct extends BaseActivity implements OnTabChangedListner {

	// 账单 收款
	private AlphaTabsIndicator tabs;
	/**
	 * The list order fixes the tab index: 0 home, 1 bill, 2 news, 3 my. setFragment and the
	 * getTabView(2) call in setUnreadMsg both depend on this order.
	 */
	private ArrayList<Fragment> fragments;
	private BillFragment billFragment;
	private HomeFragment homeFragment;
	private NewsFragment newsFragment;
	private MyFragment myFragment;
	/**
	 * Set in init to the newest MainAct. It is read by the network callbacks and by the static
	 * ExitApplication, which skips stopping MQTT while it is null.
	 */
	public static Context context;
	/**
	 * Index of the tab shown last. setFragment reads it to decide whether returning to home needs
	 * a refresh.
	 */
	private static short pos;
	/**
	 * Time of the back press that showed the exit toast. Starting at 0 means the first press only
	 * warns.
	 */
	private long exitTime = 0;
	// 版本的升级
	private String updateUrl;
	/**
	 * The four tags are given to the fragments when initFragment adds them.
	 */
	private static final String TAG_Bill = "bill";
	private static final String TAG_Home = "home";
	private static final String TAG_News = "news";
	private static final String TAG_My = "my";

	// 活动弹框
	private ActDialoge actDialoge;
	/**
	 * imageAct, imageGo and btnClose live inside actDialoge's view and are looked up in
	 * initActPodDialoge. That method must run before showActDialoge sizes them.
	 */
	private ImageView imageAct;
	private ImageView imageGo;
	private ImageView btnClose;
	private int widthScrren;
	private int heightScreen;

	/**
	 * Hidden in findViews when the account lacks the BillManagement menu permission.
	 */
	private AlphaTabView tabs_bill;

	/**
	 * Makes onWindowFocusChanged run checkAppversion only once per instance.
	 */
	private boolean isFirstFocus = true;
	/**
	 * Replaced on every updateApp(String) call and driven by DownLoadHandler through ShowProDlg.
	 */
	private ProgressDialog dialog;

	// 点击更新的回调
	private ChooseInterface chooseInterface = new ChooseInterface() {

		@Override
		public void sureClick() {

			// For machine model 12 the upgrade goes to another app's activity by action string
			// instead of downloading. If startActivity throws, for example because nothing handles
			// the action, the error is only printed.
			if (App.getInstance().getMachineModel() == 12) {
				try {
					Intent intent = new Intent();
					intent.setAction("com.nld.appstore.WelcomeActivity");
					intent.putExtra("update", "update");
					startActivity(intent);
				} catch (Exception e) {
					e.printStackTrace();
				}
			} else {
				updateApp();
			}
		}

		@Override
		public void cancelClick() {
			// Declining the upgrade still posts message 0, so the activity popup is loaded anyway.
			handler.sendEmptyMessage(0);
			upgradePop.dismiss();

		}
	};

	/**
	 * 更新本地程序
	 */
	private void updateApp() {
		// On HarmonyOS at API 26 or later, without permission to install unknown apps, the
		// settings screen opens with request code 1 and the method returns. onActivityResult calls
		// it again on RESULT_OK.
		if (Utils.isHarmonyOs()) {
            //兼容鸿蒙系统8.0以上的升级安装功能
			if (Build.VERSION.SDK_INT >= Build.VERSION_CODES.O) {
				boolean haveInstallPermission = getPackageManager().canRequestPackageInstalls();
				if (!haveInstallPermission) {
					startActivityForResult(new Intent(Settings.ACTION_MANAGE_UNKNOWN_APP_SOURCES,
							Uri.parse("package:" + getPackageName())), 1);
					return;
				}
			}
		}
		// Starts the download of the URL that checkAppversion stored in updateApp.
		updateApp(updateUrl);
		// After the download starts, message 0 is posted so the activity popup still loads.
		if (upgradePop != null) {
			upgradePop.dismiss();
			handler.sendEmptyMessage(0);
		}
	}

	/**
	 * 加载活动数据
	 */
	public void loadActDate() {
		String url = "Interface/getActivity";
		OkHttpClientManager.getInstance().getAsyn(url,
				new ActResultCallback<JsonMessage<ActDateBean>>() {
					@Override
					public void onSuccess(JsonMessage<ActDateBean> message) {
						if (message.isSuccess()) {
							// Kept in a field because the imageGo click handler reads its type,
							// URL and controller class later.
							actDateBean = message.getData();
							showActDialoge(actDateBean);
						}
					}

					@Override
					public void onFailure(JsonMessage<ActDateBean> message) {
					}
				}, new AsyncNoticeBean(false, "", context), context);

	}

	private ActDateBean actDateBean;

	/**
	 * Handles only what == 0, which loads activity data. It is posted when the upgrade is
	 * declined, when the download starts, or when the version check reports no success.
	 */
	private Handler handler = new Handler() {
		public void handleMessage(android.os.Message msg) {
			super.handleMessage(msg);
			if (msg.what == 0) {
				loadActDate(); // 加载活动进行弹窗
			}
		}
	};
	private int unreadmessage = 0;

	@Override
	protected int getContentViewId() {
		return R.layout.activity_main;
	}

	public void setBusinessInfo(MainBean.BusinessinfoBean businessinfo) {
	}

	@Override
	protected void findViews() {

		try {
			// Any exception from Fresco initialization is swallowed so the rest of setup still
			// runs.
			Fresco.initialize(this);
		} catch (Exception e) {
		}
		showTitle(false);
		tabs = (AlphaTabsIndicator) $(R.id.main_tabs);
		tabs_bill = (AlphaTabView) $(R.id.tabs_bill);
		if (!App.getInstance().hasMenuPermissin("BillManagement")) {
			tabs_bill.setVisibility(View.GONE);
		}
		// Registers this instance with App so other code can reach it.
		App.getInstance().setMainAct(this);
	}

	@Override
	protected void freshPage() {
		homeFragment.getRealtimeData(false);
	}

	@Override
	protected void init() {
		// context must be assigned first, because the requests, dialogs and callbacks below all
		// use it.
		context = this;
		fragments = getFragments();// 初始化Fragment对象
		// All four fragments are added in one transaction before setFragment hides three of them.
		// Transactions run in commit order, so the adds come first.
		initFragment();
		// pos is static: a tab left open by an earlier MainAct of this process must not make
		// setFragment refresh the home tab before it is attached
		pos = 0;
		setFragment(0);
		X5WebUtils.init(App.mApplication);
		Utils.createSDCardDir();

		// Only machine models 3, 4 and 12 start MQTT. uploadLog uses the same split to choose the
		// terminal identity.
		if (App.mMachineModel == 3 || App.mMachineModel == 4 || App.mMachineModel == 12) {
			initMqtt();
		}
		// Liveness is checked by the service's class-name string, so renaming the service class
		// would break this check.
		if (!Utils.isWorked(this, "com.draderel.commonmodule.service.KeepAliveService")) {
			KeepAliveService.startService(getApplicationContext());
		}

		// App.needNotify is cleared after the first check, so the toast appears at most once per
		// process.
		if (NotificationsUtils.isNotificationEnabled(context) == false) {
			if (App.needNotify) {
				Toast.makeText(App.getInstance(), "请进入系统设置允许显示通知", Toast.LENGTH_LONG).show();
			}
			App.needNotify = false;
		}
		// getDefaultAdapter returns null on devices without Bluetooth. The saved address is
		// reconnected only when the adapter is on and Native reports no connection.
		BluetoothAdapter mBluetoothAdapter = BluetoothAdapter.getDefaultAdapter();
		if (mBluetoothAdapter != null) {
			String address = CacheUtils.getStringpreferenceValue(context, "pref_bluetooth");
			int state = mBluetoothAdapter.getState();
			if (state == BluetoothAdapter.STATE_ON && !TextUtils.isEmpty(address)) {
				if (!Native.getInstance().isConnected()) {
					Native.getInstance().initConnect(address);
				}
			}
		}
		// The dialog is built before initActPodDialoge looks up its image views.
		actDialoge = new ActDialoge(context, R.layout.act_dialoge,
				R.style.PopDialoge);
		initActPodDialoge();
		initScreeninfo();
		initCrashData();
		InitFunction.Initialise(MainAct.this);
		// For any nonzero machine model, the asset "cfd" is copied into the public Downloads
		// folder and the guest-display configuration is fetched.
		if (App.getInstance().getMachineModel() != 0) {
			String fileName = "cfd";
			String path = Environment.getExternalStoragePublicDirectory(Environment.DIRECTORY_DOWNLOADS)
					.getPath();
			FileUtils.copyFilesFromAssets(context, path, fileName);

			getGuestshowCmdJar();

		}
		// Registered here and unregistered in onDestroy. consumeEventBus and onEventMainThread
		// receive the events.
		EventBus.getDefault().register(this);
		VoiceManager.getInstance().init(context);

		// Without a stored "POSSN" serial, plate recognition is never set up.
		String poscode = CacheUtils.getStringpreferenceValue(context, "POSSN");
		if (!TextUtils.isEmpty(poscode )) {
			getBuiduSDKSecret(poscode);
		}

		// A push notification may launch this activity with its payload under
		// "intent_bundle"/"pushData". clickMsg handles it as if the user had tapped it.
		Bundle bundle = getIntent().getBundleExtra("intent_bundle");
		if(bundle != null){
			PushBean pushData = bundle.getParcelable("pushData");
			Log.e("AliPush", "---MainAct---initGetData: "+ new Gson().toJson(pushData) );
			if(pushData!=null){
				AlipushMessageReceiver.clickMsg(context, pushData);
			}
		}
	}

	private void initCrashData() {
		// Ties crash reports to the cached account, both as user id and as user data.
		CrashReport.setUserId(context, CacheUtils.getStringpreferenceValue(context, "account"));
		CrashReport.putUserData(context, "account", CacheUtils.getStringpreferenceValue(context, "account"));
	}

	/**
	 * 初始化MQTT服务
	 */
	private void initMqtt() {
		if (!Utils.isWorked(this, "com.draderel.commonmodule.mqtt.MqttPushMsgService")) {
			context.startService(new Intent(context, MqttPushMsgService.class));
		}
	}

	@Override
	protected void onNewIntent(Intent intent) {
		// Only logs and calls super. Push data is read in init from the launching intent.
		Log.e("AliPush", "onNewIntent: " );
		super.onNewIntent(intent);
	}

	private void getGuestshowCmdJar() {

		String url = "IntelligentDisplay/GetGuestshowCmdJarNew";
		OkHttpClientManager.getInstance().getAsyn(url,
				new ActResultCallback<JsonMessage<SystemTypeBean>>() {
					@Override
					public void onSuccess(
							JsonMessage<SystemTypeBean> message) {
						// Cached under "systemtype" only when the response succeeds and carries
						// data.
						if (message.isSuccess() && message.getData() != null) {
							CacheUtils.setBean(MainAct.context,
									message.getData(), "systemtype");
						}
					}

					@Override
					public void onFailure(
							JsonMessage<SystemTypeBean> message) {
						ShowToast("获取解析数据失败");
					}
				}, new AsyncNoticeBean(false, "", context));
	}

	/**
	 * 查询百度车牌识别SDK密钥
	 */
	private void getBuiduSDKSecret(String poscode) {
		// The "bus_is_license_plate" flag is cleared before every secret request.
		CacheUtils.setBoolean(getApplicationContext(),"bus_is_license_plate",false);
		String mUrl = "Parameter/GetBuiduSDKSecret?snCode=" + poscode;
		OkHttpClientManager.getInstance().getAsyn(mUrl, new ActResultCallback<JsonMessage<BaiduSdkSecretBean>>() {

			@Override
			public void onSuccess(JsonMessage<BaiduSdkSecretBean> message) {
				if(message.isSuccess()){
					// A successful response is assumed to carry non-null data.
					String secret = message.getData().getBaiduSdkSecret();
					if(!TextUtils.isEmpty(secret)){
						// 是否已经校验过文件
						boolean isModelCheck = CacheUtils.getBoolean(MainAct.context, "is_model_check", false);
						String assetFile = new File(MainAct.context.getCacheDir(), "platenumber_resource").getPath();
						Boolean fileIsExists = FileUtils.fileIsExists(assetFile);
						// 模板存在并且是检查过的
						if(fileIsExists && isModelCheck){
							//初始化SDK服务
							BaiduLicensePlateManage.getInstance().init(MainAct.context, secret, assetFile);
						}else{
							// Runs when the model folder is missing or was never verified, so a
							// verified model is never downloaded twice.
							downloadBaiduModel(secret,assetFile);
						}
					}
				}
			}

			@Override
			public void onFailure(JsonMessage<BaiduSdkSecretBean> message) {

			}
		}, new AsyncNoticeBean(false, "", context));
	}


	/**
	 * 下载模板文件包
	 */
	private void downloadBaiduModel(String secret,String assetPath) {
		final String url = "http://www.storeapp.example/InternalInterface/AppUpgradeHandler.ashx";

		Map<String, Object> maps = new HashMap<String, Object>();
		// Asks the upgrade endpoint for the package named "baidu_platenumber_resource", keyed by
		// the device serial.
		maps.put("appPackage", "baidu_platenumber_resource");
		maps.put("snCode", CacheUtils.getStringpreferenceValue(context, "POSSN"));
		maps.put("isManualUpgrade", false);
		String json = JsonParse.toJsonString(maps);
		OkHttpClientManager.getInstance().mPostDelegate.postAsync(url, json, new ActResultCallback<JsonMessage<UpdateBean>>() {
			@Override
			public void onSuccess(JsonMessage<UpdateBean> message) {
				if (message.isSuccess()) {
					UpdateBean data = message.getData();
					LogUtils.d("开始下载："+data.getDownloadPath());
					// Saves the archive as platenumber_resource.zip in the cache directory, which
					// the MD5 step reopens by that name.
					OkHttpClientManager.getDownloadDelegate().downloadAsyn(data.getDownloadUrl(),
							MainAct.context.getCacheDir().getPath(),
							"platenumber_resource.zip", new
									ResultBack<String>() {
										@Override
										public void onFailure(String errorData) {
											LogUtils.d("百度车牌识别模型下载失败："+errorData);
										}

										@Override
										public void onSuccess(String
																	  localAddress) {
											LogUtils.d("百度车牌识别模型下载成功");
											try {
												File fileMd5 = new File(MainAct.context.getCacheDir().getPath(), "platenumber_resource.zip");
												// The comparison ignores case. On a mismatch
												// is_model_check stays unset, so the next start
												// downloads again.
												if(!StringUtils.equalsIgnoreCase(data.getFileMD5(),
														com.blankj.utilcode.util.FileUtils.getFileMD5ToString(fileMd5))){
													LogUtils.d("模型文件校验失败");
													return;
												}

												// The archive is unzipped into the cache directory,
												// where getBuiduSDKSecret expects the
												// platenumber_resource folder at assetPath.
												ZipUtils.unzipFile(fileMd5,MainAct.context.getCacheDir());
												// Set only after a verified unzip, which marks the
												// model as checked for later starts.
												CacheUtils.setBoolean(MainAct.context, "is_model_check", true);
												BaiduLicensePlateManage.getInstance().init(MainAct.context, secret, assetPath);
											} catch (IOException e) {
												// The IOException from unzipping is rethrown as an
												// unchecked exception.
												throw new RuntimeException(e);
											}
										}
									});
				}
			}

			@Override
			public void onFailure(JsonMessage<UpdateBean> message) {
			}
		}, new AsyncNoticeBean(false, "", context), null, 5);
	}

	@Override
	protected void onRestart() {
		super.onRestart();
		// Returning from another activity refreshes the home tab's realtime data.
		homeFragment.getRealtimeData(false);
	}

	@Override
	protected void initGetData() {
	}

	@Override
	protected void onDestroy() {
		super.onDestroy();
		EventBus.getDefault().unregister(this);
	}

	@Override
	public void addTopbar() {
		// Hides the base activity's top line, because this screen shows no title bar.
		baseActLine.setVisibility(View.GONE);
	}

	@Override
	protected void widgetListener() {
		tabs.setOnTabChangedListner(this);
	}

	private ArrayList<Fragment> getFragments() {
		// homeFragment and the others are kept in fields as well, so callers can reach them
		// directly.
		ArrayList<Fragment> fragments = new ArrayList<>();
		homeFragment = new HomeFragment();
		billFragment = new BillFragment();
		newsFragment = new NewsFragment();
		myFragment = new MyFragment();
		fragments.add(homeFragment);
		fragments.add(billFragment);
		fragments.add(newsFragment);
		fragments.add(myFragment);
		return fragments;
	}

	/**
	 * 初始化fragment和fragment对应的界面 首先要显示的第一个出现Fragment
	 */
	private void initFragment() {
		FragmentTransaction ft = getSupportFragmentManager()
				.beginTransaction();
		ft.add(R.id.main_content, homeFragment, TAG_Home);
		ft.add(R.id.main_content, billFragment, TAG_Bill);
		ft.add(R.id.main_content, newsFragment, TAG_News);
		ft.add(R.id.main_content, myFragment, TAG_My);
		ft.commit();
	}

	// 选择的时候所要切换的fragment
	private void setFragment(int index) {
		// Shows only the chosen fragment and hides the rest. Every fragment stays attached, so
		// each keeps its state.
		FragmentTransaction ft = getSupportFragmentManager()
				.beginTransaction();
		for (int i = 0; i < fragments.size(); i++) {
			if (i == index) {
				ft.show(fragments.get(i));
			} else {
				ft.hide(fragments.get(i));
			}
		}
		// Allowing state loss keeps a tab switch after onSaveInstanceState from throwing.
		ft.commitAllowingStateLoss();
		// Home is refreshed only when it is entered from another tab. For example, pos=2 and
		// index=0 refresh it, while pos=0 and index=0 do not.
		if (pos != 0 && index == 0) {
			homeFragment.getRealtimeData(false);
		}
		// Only indices 0 to 3 occur, so the short cast never truncates.
		pos = (short) index;
	}

	@Override
	public void onTabSelected(int index) {
		setFragment(index);
	}

	public void setNewInfo(MainBean.NewInfoBean newInfo) {
		// myFragment is null until init runs, so this must not be called earlier.
		myFragment.setNewInfo(newInfo);
	}

	public void setUserAccountList(List<MainBean.UseraccountlistBean> userAccountList) {
		// Skips the update when the bill fragment does not exist yet.
		if (billFragment != null) {
			billFragment.setUserAccountList(userAccountList);
		}
	}

	public void setMyFragmentInfo(MainBean.CertificateBean certificate, MainBean.EditionBean edition) {
		myFragment.setMyFragmentInfo(certificate, edition);
	}

	@Override
	public boolean onKeyDown(int keyCode, KeyEvent event) {
		// Double press to exit: for example, exitTime=0 and a press at 10000 ms show the toast and
		// store 10000; a press at 11500 ms, which is within 2000 ms, exits.
		if (keyCode == KeyEvent.KEYCODE_BACK
				&& event.getAction() == KeyEvent.ACTION_DOWN) {
			if ((System.currentTimeMillis() - exitTime) > 2000) {
				ShowToast("再按一次退出程序");
				exitTime = System.currentTimeMillis();
			} else {
				// Moves to the home screen before the process is killed, except when
				// NewlandPosFactory.newPos is set.
				if (!NewlandPosFactory.newPos) {
					Intent home = new Intent();
					home.setAction(Intent.ACTION_MAIN);
					home.addCategory(Intent.CATEGORY_HOME);
					startActivity(home);
				}
				ExitApplication();
			}
			// The back key is always consumed, so the activity is never finished the normal way.
			return true;
		}
		return super.onKeyDown(keyCode, event);
	}

	@Override
	public void onWindowFocusChanged(boolean hasFocus) {
		// Fires on the first focus change, whether focus was gained or lost.
		if (isFirstFocus) {
			isFirstFocus = false;
			checkAppversion();
		}

		super.onWindowFocusChanged(hasFocus);
	}

	/*
	 * app版本的检测，自动升级
	 */
	private void checkAppversion() {
		int versionCode = Utils.getVerCode(context);
		String versionName = Utils.getVersion(context);
		String mAccount = CacheUtils.getStringpreferenceValue(context,
				"account");
		String mChildAccount = CacheUtils.getStringpreferenceValue(context,
				"useraccount");
		String machineMode = App.getInstance().getMachineMode();
		// "" + value turns a null cache entry into the text "null" in the query.
		String Url = String
				.format("http://www.storeapp.example/Interface/EasyStore/VersionCheck.ashx?action=CheckVersion&account=%s"
								+ "&useraccount=%s&versioncode=%s&versionname=%s&deviceKey=%s&isAuto=%s",
						"" + mAccount, "" + mChildAccount, "" + versionCode,
						"" + versionName, "" + machineMode, "true");
		OkHttpClientManager.getInstance().mGetDelegate.getAsyn(
				Url,
				new ActResultCallback<JsonMessage<String>>() {
					@Override
					public void onSuccess(JsonMessage<String> message) {
						if (message.isSuccess()) {
							// On success the data is the apk URL and the message is the text shown
							// in the upgrade popup.
							updateUrl = message.getData();
							initUpgradePop(message.getMessage());
							popUpdateView.setInferface(chooseInterface);

						} else {
							// When no update is offered, the activity popup is loaded straight
							// away.
							handler.sendEmptyMessage(0);
						}
					}

					@Override
					public void onFailure(JsonMessage<String> message) {

					}
				}, new AsyncNoticeBean(false, "", context), context, 3);
	}

	/**
	 * 设置活动弹窗
	 */
	private void showActDialoge(ActDateBean actBean) {
		// 获取手机的分辨率
		DisplayMetrics dm = getApplicationContext().getResources()
				.getDisplayMetrics();
		// The screen size is read again on every show, so rotation and the current display are
		// taken into account.
		widthScrren = dm.widthPixels;
		heightScreen = dm.heightPixels;

		if (StringUtils.isEmpty(actBean.getBgWidth() + "")) {
			return;
		}

		// 宽度缩放系数
		double realWidthScale = ArithHelper.div(widthScrren,
				Utils.dp2px(context, actBean.getBgWidth() / 3)).doubleValue();
		// 背景图的高度
		int bgHeightSize = getAutoSize(actBean.getBgHeight(), realWidthScale);

		// 设置活动弹窗的界面
		RelativeLayout.LayoutParams reLayoutParams = new RelativeLayout.LayoutParams(
				widthScrren, bgHeightSize);
		// Scale = screen width ÷ dp2px(bgWidth/3). For example, bgWidth 1080 gives 360 dp, which
		// is 720 px at density 2; on a 1440 px screen the scale is 2.0. A bgHeight of 1200 then
		// becomes 400 × 2 = 800, passed to dp2px.
		imageAct.setLayoutParams(reLayoutParams);
		// 进入按钮的默认的距离
		int leaveSize = getAutoSize(actBean.getDistance(), realWidthScale);
		// Button size and gap use the same scale as the background, so they keep the background's
		// proportions.
		int btWidthSize = getAutoSize(actBean.getBtnWidth(), realWidthScale);
		int btHeightSize = getAutoSize(actBean.getBtnHeight(), realWidthScale);
		// 设置活动进入按钮的界面
		RelativeLayout.LayoutParams reLayoutParams2 = new RelativeLayout.LayoutParams(
				btWidthSize, btHeightSize);
		// The go button sits leaveSize above the close button, centered horizontally.
		reLayoutParams2.bottomMargin = leaveSize;
		reLayoutParams2.addRule(RelativeLayout.ABOVE, R.id.actdialoge_close);
		reLayoutParams2.addRule(RelativeLayout.CENTER_HORIZONTAL);
		imageGo.setLayoutParams(reLayoutParams2);
		Glide.with(context).load(actBean.getBtnImageSrc())
				.diskCacheStrategy(DiskCacheStrategy.ALL).into(imageGo);
		Glide.with(context).load(actBean.getActivityImageSrc())
				.listener(new RequestListener<Drawable>() {
					@Override
					public boolean onResourceReady(Drawable resource, Object model,
												   Target<Drawable> target, DataSource dataSource, boolean isFirstResource) {
						// The dialog appears only after the main image has loaded, so a failed
						// load shows nothing. Returning false lets Glide set the drawable itself.
						actDialoge.show();
						return false;
					}

					@Override
					public boolean onLoadFailed(GlideException e, Object model,
												Target<Drawable> target,
												boolean isFirstResource) {
						return false;
					}

				}).diskCacheStrategy(DiskCacheStrategy.ALL).into(imageAct);
	}

	/**
	 * 通过传入的尺寸得到一个系数得到控件的尺寸大小
	 *
	 * @param size       原始的尺寸
	 * @param scaleValue 系数表示两个屏幕的中间的差异
	 */
	public int getAutoSize(double size, double scaleValue) {
		// 控件的原始的尺寸
		double originSize = size / 3.0;
		// The cast truncates before dp conversion. For example, size 100 and scale 1.5 give 33.33
		// × 1.5 = 49.99, which becomes 49.
		int realSize = (int) ArithHelper.mul(originSize, scaleValue);
		return Utils.dp2px(context, realSize);

	}

	/**
	 * 设置未读消息
	 */
	public void setUnreadMsg(int count) {
		// Stores the raw count before negative values are clamped to 0 for display.
		unreadmessage = count;
		if (count < 0) {
			count = 0;
		}
		// Tab 2 is the news tab, given the order in getFragments.
		AlphaTabView tabView = tabs.getTabView(2);
		if (tabView != null) {
			try {
				// The badge is bound once and reused on later calls.
				if (badge == null) {
					badge = new QBadgeView(context).bindTarget(tabView);
				}
				badge.setBadgeNumber(count)
						.setGravityOffset(15, 3, true)
						.setBadgeGravity(Gravity.END | Gravity.TOP)
						.setBadgeBackgroundColor(getResources().getColor(R.color.yellowText));
				// A count of 0 hides the badge. Other counts are shown as the number.
				if (count == 0) {
					badge.hide(true);
				}
			} catch (Exception e) {
				e.printStackTrace();
			}
		}
		// Refreshes the news fragment on every call, even when no tab view is found.
		newsFragment.fresh();
	}

	public void fresh() {
		homeFragment.getRealtimeData(false);
		if(billFragment != null){
			// Refreshes the bill list only after the bill fragment exists.
			billFragment.getBillManagementList(true,true);
		}
	}

	public void freshMyFragment() {
		myFragment.freshUI();
	}

	private Badge badge = null;

	// ——————————————————————专业升级的操作————————————————————————————————————————

	private class DownLoadHandler extends Handler {
		/**
		 * msg.obj carries the download status as an Integer. arg1 is bytes received and arg2 is
		 * the total, shown in KB; a negative total shows 0/0. Status values 16 and 8 close the
		 * dialog.
		 */
		public void handleMessage(android.os.Message msg) {
			super.handleMessage(msg);
			WelcomeAct.myLog("----->>> msg.what = " + msg.what);
			if (msg.what == 0) {
				int task = (Integer) msg.obj;
				if (DownloadUtil.isDownloading(task)) {
					System.out.println("刷新页面---》" + msg.arg1 + "==" + msg.arg2);
					if (msg.arg2 < 0) {
						ShowProDlg(0, 0);
					} else {
						ShowProDlg(msg.arg1 / 1024, msg.arg2 / 1024);
					}

				} else if (task == 16) {
					if (dialog != null)
						dialog.dismiss();

				} else if (task == 8) {
					if (dialog != null)
						dialog.dismiss();

				}
			}
		}
	}

	private void ShowProDlg(int text, int max) {

		// Progress is set before max. dialog is non-null here because updateApp(String) creates it
		// before the download starts.
		dialog.setProgress(text);
		dialog.setMax(max);
		if (!dialog.isShowing()) {
			dialog.show();
		}
	}

	/**
	 * 自动更新apk，参数
	 *
	 * @param url apk地址
	 */
	private void updateApp(String url) {
		try {
			dialog = new ProgressDialog(context);
			dialog.setProgressStyle(ProgressDialog.STYLE_HORIZONTAL);
			// The dialog cannot be cancelled, so it stays up until DownLoadHandler sees a
			// finishing status.
			dialog.setCancelable(false);
			dialog.setTitle("下载进度");
			DownLoadHandler handler = new DownLoadHandler();
			// The apk is stored as "qkd.apk" under the id "qkd_id".
			DownloadUtil downloadUtil = new DownloadUtil(context, "qkd_id",
					"qkd.apk", url, handler);

			downloadUtil.init();
			downloadUtil.download();
		} catch (IllegalArgumentException e) {
			e.printStackTrace();
			// When DownloadUtil throws IllegalArgumentException, the user is told to enable the
			// download manager, and confirming exits the app.
			showMsgO("下载失败", "请到设置-->应用中手动开启下载管理器,再重新登录!",
					new View.OnClickListener() {

						@Override
						public void onClick(View v) {
							ExitApplication();
						}
					});
		}
	}

	/**
	 * Static so it can be called without an instance. It logs out of push, stops MQTT if it is
	 * running, then kills the process.
	 */
	public static void ExitApplication() {

		AlipushMessageReceiver.logout();
		// 关闭MQTT服务
		if (context != null) {
			if (Utils.isWorked(context, "com.draderel.commonmodule.mqtt.MqttPushMsgService")) {
				MqttPushMsgService.stopService(context);
			}

		}

		android.os.Process.killProcess(android.os.Process.myPid());
		System.exit(0);
	}

	private void initActPodDialoge() {
		// Only the close button or the go button can dismiss the dialog.
		actDialoge.setCanceledOnTouchOutside(false);
		View view = (View) actDialoge.getView();
		imageAct = (ImageView) view.findViewById(R.id.actdialoge_image);
		btnClose = (ImageView) view.findViewById(R.id.actdialoge_close);
		imageGo = (ImageView) view.findViewById(R.id.actdialoge_image_go);
		btnClose.setOnClickListener(new View.OnClickListener() {

			@Override
			public void onClick(View arg0) {
				actDialoge.dismiss();
			}
		});
		imageGo.setOnClickListener(new View.OnClickListener() {

			@Override
			public void onClick(View arg0) {
				// Type 1 opens ActiveAct with the URL under "ACTURL". Type 2 opens the class named
				// by getAndroidController, and an unknown class is only printed. Other types just
				// dismiss the dialog.
				if (actDateBean.getType() == 1) {
					Bundle bundle = new Bundle();
					bundle.putString("ACTURL", actDateBean.getUrl());
					switchToActivity(context, ActiveAct.class, bundle);
				} else if (actDateBean.getType() == 2) {
					try {
						Class<?> classs = Class.forName(actDateBean
								.getAndroidController());
						switchToActivity(context, classs);
						actDialoge.dismiss();
					} catch (ClassNotFoundException e) {
						e.printStackTrace();
					}
				}
				actDialoge.dismiss();
			}
		});

	}

	private void initScreeninfo() {
		String width = CacheUtils.getStringpreferenceValue(
				getApplicationContext(), Constant.width);
		// The screen size is saved only on the first run. Later runs keep the stored values.
		if (width.equals("")) {
			DisplayMetrics dm = getApplicationContext().getResources()
					.getDisplayMetrics();
			Map<String, String> map = new HashMap<String, String>();
			int screenWidth = dm.widthPixels;
			int screenHeigth = dm.heightPixels;
			map.put(Constant.width, String.valueOf(screenWidth));
			map.put(Constant.heigth, String.valueOf(screenHeigth));
			CacheUtils.setPreferenceValue(getApplicationContext(), map);
		}
	}

	/**
	 * Delivered on the main thread. (0,0) wakes the screen and opens CollectionsAct. dateType 3
	 * sets isConnectAssit to 1. dateType 1 or 4 sets it to 2 and stops BlueService when
	 * connectType is 2. dateType 100 refreshes home, 101 does nothing, and 112 prompts for
	 * notification settings.
	 */
	@Subscribe(threadMode = ThreadMode.MAIN)
	public void consumeEventBus(ConnectEventBean messageBean) {
		WelcomeAct
				.myLog(" --->>> message = consumeEventBus Datetype = "
						+ messageBean.getDateType() + " connectType = "
						+ messageBean.getConnectType());

		///////////// 收银助手的消息的推送和其他的页面的消息的推送，3: 代表收银助手的连接、1：代表红外连接，2：代表断开页面的退出////
		if (messageBean.getDateType() == 0 && messageBean.getConnectType() == 0) {
			// 唤醒屏幕和点亮屏幕
			Utils.awakeScreen(context);
			switchToActivity(context, CollectionsAct.class);
		} else if (messageBean.getDateType() == 3) {
			// 标记是否已经连接上收银助手
			App.isConnectAssit = 1;
		} else if (messageBean.getDateType() == 1) {
			// 在红外测试页面，不能退出当前的页面
			App.isConnectAssit = 2;
			if (messageBean.getConnectType() == 2) {
				// 停止后台的蓝牙连接的service
				stopService(new Intent(App.getInstance(), BlueService.class));
			}

		} else if (messageBean.getDateType() == 4) {
			// 在语音测试页面，不能退出当前的页面
			App.isConnectAssit = 2;
			if (messageBean.getConnectType() == 2) {
				// 停止后台的蓝牙连接的service
				stopService(new Intent(App.getInstance(), BlueService.class));
			}

		} else if (messageBean.getDateType() == 100) {

			homeFragment.getRealtimeData(false);
		} else if (messageBean.getDateType() == 101) {

		} else if (messageBean.getDateType() == 112) {
			PermissionUtils
					.goSetting(
							this,
							"应用没有显示通知权限, 是否设置?");
		}
	}

	@Override
	public void onRequestPermissionsResult(int requestCode,
										   String[] permissions, int[] grantResults) {
		Log.d("jack", "---act---onRequestPermissionsResult=" + requestCode);
		super.onRequestPermissionsResult(requestCode, permissions, grantResults);
		// The request codes come from PermissionUtils and match the requests made elsewhere.
		switch (requestCode) {
			case PermissionUtils.ACCESS_CAMERA:

				// With camera permission granted, the print setup screen opens.
				if (PermissionUtils.allPermissionGranted(grantResults)) {
					myFragment.goPrintSet();
				} else {
					// If the system will no longer show a rationale, the user is sent to settings.
					// Otherwise a denial toast is shown.
					if (!PermissionUtils.shouldShowExplanation(this,
							permissions)) {
						PermissionUtils.goSetting(this);
					} else {
						Toast.makeText(this, "相应权限被拒绝",
								Toast.LENGTH_SHORT).show();
					}
				}
				break;
			case PermissionUtils.ACCESS_AND_CHANGE_FILES_ON_INTERNAL_STORAGE:
				PermissionUtils.dismissPermissionsTips();
				if (!PermissionUtils.allPermissionGranted(grantResults)) {
					if (!PermissionUtils.shouldShowExplanation(this,
							permissions)) {

						PermissionUtils.goSetting(this);
					} else {
						Toast.makeText(this, "相应权限被拒绝",
								Toast.LENGTH_SHORT).show();
					}
				}
				break;
		}
	}

	@Override
	protected void onActivityResult(int requestCode, int resultCode, Intent data) {
		Log.d("jack", "---act---requestCode=" + requestCode +" \t resultCode="+resultCode);
		super.onActivityResult(requestCode, resultCode, data);
		if(resultCode == RESULT_OK){
			// Code 1 is the install-permission screen opened by updateApp(). The upgrade is
			// retried only on RESULT_OK.
			if(requestCode == 1){
				updateApp();
			}
		}

	}

	@Subscribe(threadMode = ThreadMode.MAIN)
	public void onEventMainThread(PushBean pushBean) {
		// A "debug" push turns on console logging and, when a date is given, uploads that day's
		// log.
		PushBean.ParamsBean paramsBean = pushBean.getParams();
		LogUtils.dTag("PushEvent","onEventMainThread: " +paramsBean.getAction());
		if ("debug".equals(paramsBean.getAction())) {
			LogUtils.getConfig().setConsoleSwitch(true);
			String logDate = paramsBean.getLogDate();
			if (!TextUtils.isEmpty(logDate)) {
				uploadLog(logDate);
			}
		}
	}

	private void uploadLog(String logDate) {
		// Zipping and uploading run on a new thread, away from the main thread.
		new Thread(() -> {
			try {
				LogUtils.Config config = LogUtils.getConfig();
				// Rebuilds the log file name as dir + prefix + "_" + logDate + "_" + process name
				// + extension. If that file is absent, nothing is uploaded.
				String logPath = config.getDir() + config.getFilePrefix() + "_" +
						logDate + "_" + config.getProcessName() + config.getFileExtension();
				LogUtils.d("日志路径 : " + logPath);
				if (!new File(logPath).exists()) {
					LogUtils.d("日志不存在");
					return;
				}
				// Log.zip is reused, and any older copy is deleted before zipping.
				String logZipPath = config.getDir() + "Log.zip";
				File logZipFile = new File(logZipPath);
				if (logZipFile.exists()) {
					LogUtils.d("删除日志压缩文件");
					logZipFile.delete();
				}
				ZipUtils.zipFile(logPath, logZipPath);
				uploadFile(logZipPath, new UploadFileUtils.UploadListener() {
					@Override
					public void onFail(String error) {
						LogUtils.d("uploadFile onFail : " + error);
					}

					@Override
					public void onSuccess(String path) {
						LogUtils.d("uploadFile onSuccess : " + path);
						String aliAlias;
						// The terminal identity is the MQTT client id on models 3, 4 and 12, the
						// same models that start MQTT in init. Other models use "ali_alias".
						if (App.mMachineModel == 3 || App.mMachineModel == 4 || App.mMachineModel == 12) {
							aliAlias = MqttManager.getInstance().getConfig().clientId;
						} else {
							aliAlias = CacheUtils.getString(App.getContext(), "ali_alias");
						}
						Map<String, Object> params = new HashMap<>();
						params.put("uploadpath", path);
						params.put("termidentity", aliAlias);
						// Reports the uploaded file's path together with the terminal identity.
						UploadFileUtils.uploadDebugLog(params);
					}
				});
			} catch (Exception e) {
				LogUtils.d("上传日志异常：" + Utils.getErrorMessage(e));
				e.printStackTrace();
			}
		}).start();
	}

}
