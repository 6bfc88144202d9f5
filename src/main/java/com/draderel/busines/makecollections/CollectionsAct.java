/*
 * Shows a QR code that customers scan to pay, in one of two modes. When the cashier assistant is
 * connected (App.isConnectAssit == 1), the code builds a CashBean locally, signs it with a
 * shortened MD5 and draws its QR string. Otherwise it posts the amount, unpaid amount and remark
 * to the server and draws the QR content that comes back. Both paths end in setImageQrcode, which
 * writes the QR with a logo to a file and shows it. EventBus events from the assistant update the
 * paid amount or the connection banner, and the edit screen's result triggers a new server QR.
 */
package com.draderel.busines.makecollections;

import android.content.Context;
import android.content.Intent;
import android.graphics.Bitmap;
import android.graphics.BitmapFactory;
import android.graphics.Canvas;
import android.graphics.Matrix;
import android.os.Bundle;
import android.os.PowerManager;
import android.text.TextUtils;
import android.view.View;
import android.view.Window;
import android.view.WindowManager;
import android.widget.ImageView;
import android.widget.LinearLayout;
import android.widget.RelativeLayout;
import android.widget.TextView;
import android.widget.Toast;

import androidx.core.app.ActivityCompat;

import com.google.zxing.WriterException;
import com.draderel.busines.cashierassistant.bean.CashBean;
import com.draderel.busines.cashierassistant.bean.ConnectEventBean;
import com.draderel.busines.login.WelcomeAct;
import com.draderel.busines.makecollections.bean.SelfServicePayQRCodeEntity;
import com.draderel.busines.setting.CertificationAct;
import com.draderel.commonmodule.activity.App;
import com.draderel.commonmodule.activity.BaseActivity;
import com.draderel.commonmodule.bean.JsonMessage;
import com.draderel.commonmodule.communication.OkHttpClientManager;
import com.draderel.commonmodule.communication.bean.AsyncNoticeBean;
import com.draderel.commonmodule.communication.bean.JsonParse;
import com.draderel.commonmodule.utils.CacheUtils;
import com.draderel.commonmodule.utils.PermissionUtils;
import com.draderel.commonmodule.utils.QRCodeUtil;
import com.draderel.commonmodule.utils.Utils;
import com.draderel.commonmodule.view.EmptyStatusView;
import com.draderel.commonmodule.view.Topbar;
import com.draderel.easystore.R;
import com.draderel.easystore.wxapi.MD5;

import java.io.File;
import java.text.ParseException;
import java.text.SimpleDateFormat;
import java.util.Calendar;

import org.greenrobot.eventbus.EventBus;
import org.greenrobot.eventbus.Subscribe;
import org.greenrobot.eventbus.ThreadMode;

/**
 * Implements TextGoClick so that the empty-status button can open the certification screen.
 */
public class CollectionsAct extends BaseActivity implements View.OnClickListener,EmptyStatusView.TextGoClick{
	private ImageView imageQrcode,imageconnectType;
	private TextView textMoney, textSave,textNotice,textConnectNotice,tvNumber;
	private RelativeLayout relaSaveview;
	private LinearLayout lineConnect;
	/**
	 * These three values go to the server in loadDate and are passed to and from
	 * CollectionsEditAct; nopaymoney starts at "0", which is the same default the edit screen
	 * falls back to.
	 */
	private String totalmoney = "";
	private String nopaymoney = "0";
	private String remark = "";
	/**
	 * Holds the user account that is shown as "NO.xxx" under the QR code.
	 */
	private String number = "";

	/**
	 * Acquired only after a server QR loads successfully, and released in onPause.
	 */
	private PowerManager.WakeLock wakeLock = null;// 电源锁

	public static final int REQ_CODE = 666;
	/**
	 * Created on the first connected-mode QR or payment event and reused for later payment events.
	 */
	private CashBean cashBean;

	@Override
	protected void findViews() {
		// The content stays hidden until a QR is ready; the connected branch of init or
		// setview(true) reveals it.
		mcontentView.setVisibility(View.INVISIBLE);
		textMoney = (TextView) findViewById(R.id.collection_text_money);
		imageQrcode = (ImageView) findViewById(R.id.collection_image_qrcode);
		textSave = (TextView) findViewById(R.id.collection_text_save);
		relaSaveview = (RelativeLayout) findViewById(R.id.collection_rela_poster);
		textNotice = (TextView) $(R.id.collection_text_notice);
		textConnectNotice = (TextView) $(R.id.content_text_notice);
		imageconnectType =  (ImageView) $(R.id.content_image_status);
		lineConnect = (LinearLayout) $(R.id.content_line_conectok);
		tvNumber = $(R.id.tvNumber);

		// The global link state decides the banner: 0 hides it, 2 shows it red as disconnected,
		// and 1 shows it green as connected. Any other value leaves the banner as it is in the
		// layout.
		if(App.isConnectAssit==0){
			lineConnect.setVisibility(View.GONE);
		}else if(App.isConnectAssit==2){
			textConnectNotice.setText("收银助手已断开连接！");
			textConnectNotice.setTextColor(getResources().getColor(R.color.connect_red_text));
		}else if(App.isConnectAssit==1){
			textConnectNotice.setText("已连接收银助手！");
			textConnectNotice.setTextColor(getResources().getColor(R.color.connect_green_text));
		}
	}

	@Override
	protected void initGetData() {

	}

	@Override
	protected void init() {
		// Without storage permission nothing else in init runs; after the grant,
		// onRequestPermissionsResult calls init again.
		if (PermissionUtils.hasNoPermission(CollectionsAct.this, PermissionUtils.perms_storage)) {
			if (PermissionUtils.shouldShowExplanation(CollectionsAct.this, PermissionUtils.perms_storage)) {
				PermissionUtils.showExplain(CollectionsAct.this, PermissionUtils.perms_storage, PermissionUtils.ACCESS_AND_CHANGE_FILES_ON_INTERNAL_STORAGE);
			} else {// 不需要解释，再次请求权限即可。
				ActivityCompat.requestPermissions(CollectionsAct.this, PermissionUtils.perms_storage, PermissionUtils.ACCESS_AND_CHANGE_FILES_ON_INTERNAL_STORAGE);
			}
		} else {
			// Subscribes to ConnectEventBean; onDestroy unregisters.
			EventBus.getDefault().register(this);
			if(App.isConnectAssit ==1){//已经链接上了收银机

				topbar.setTitle("收款", "");
				mcontentView.setVisibility(View.VISIBLE);
				// Connected mode starts with a 0.00 amount that is built locally, with no server
				// call. The save button and notice are hidden, and the top bar's right text is
				// empty.
				setConsumeEnity(true,0.00);
				textSave.setVisibility(View.GONE);
				textNotice.setVisibility(View.GONE);
				// cashierAssistType selects the link icon: 1 is wifi, 0 is usb and 2 is bluetooth.
				if(App.cashierAssistType ==1) {
					imageconnectType.setBackgroundResource(R.drawable.icon_wifi);
				}else if(App.cashierAssistType ==0){
					imageconnectType.setBackgroundResource(R.drawable.icon_usb);
				}else if(App.cashierAssistType ==2){
					imageconnectType.setBackgroundResource(R.drawable.bluetooth);
				}
			}else{
				// Offline mode: the right button opens the amount editor, and loadDate fetches the
				// server QR.
				topbar.setTitle("收款", "设置金额");
				loadDate();
			}
		}

	}

	@Override
	public void onResume() {
		super.onResume();

	}

	@Override
	public void onPause() {
		super.onPause();

		// The wake lock is therefore held only while the screen is in front; it is acquired again
		// only after the next successful loadDate.
		releaseWakeLock();
	}

	/**
	 * Raises the window brightness to full on every call, but creates and acquires a SCREEN_DIM
	 * wake lock only when this activity holds none. The lock is acquired with no timeout, so
	 * releaseWakeLock is what frees it.
	 */
	public void acquireWakeLock(final Context context) {
		final Window mWindow = getWindow();
		WindowManager.LayoutParams layout = mWindow.getAttributes();
		layout.screenBrightness = 1;
		mWindow.setAttributes(layout);
		if (wakeLock == null) {
			PowerManager powerManager = (PowerManager) context
					.getSystemService(Context.POWER_SERVICE);
			wakeLock = powerManager.newWakeLock(
					PowerManager.SCREEN_DIM_WAKE_LOCK, "My Tag");
			wakeLock.acquire();
		}
	}

	public void releaseWakeLock() {
		// The isHeld check makes repeated calls do nothing; clearing the field lets
		// acquireWakeLock create a fresh lock.
		if (wakeLock != null && wakeLock.isHeld()) {
			wakeLock.release();
			wakeLock = null;
		}
	}

	@Override
	protected void widgetListener() {
		textSave.setOnClickListener(this);
		topbar.setTopbarClickListen(new Topbar.topbarClickListen() {

			@Override
			public void onrightClick() {
				// In connected mode the amount comes from assistant events, so the editor is not
				// opened.
				if (App.isConnectAssit != 1){
					// The current values are passed so that the edit screen can pre-fill its
					// fields.
					Bundle bundle = new Bundle();
					bundle.putString("totalmoney", totalmoney);
					bundle.putString("nopaymoney", nopaymoney);
					bundle.putString("remark", remark);
					switchToActivityForResult(CollectionsAct.this,
							CollectionsEditAct.class, bundle, REQ_CODE);
				}
			}

			@Override
			public void onleftClick() {
				finish();
			}
		});
	}

	// 设置二维码
	private void setImageQrcode(String url) {
		Bitmap bitMap = null;
		// The logo is a per-account file, rounded with a 66 px corner radius; if the file is
		// missing or fails to decode, a bundled drawable is used instead.
		String imagePath = Utils.GetDir("/dianjia/app/")
				+ Utils.getAccount(context) + "_logo.jpg";// 保存路径
		File file = new File(imagePath);
		if (file.exists()) {
			// 获取图片bitmap
			Bitmap bmp = BitmapFactory.decodeFile(imagePath);
			bmp = Utils.getRoundedCornerBitmap(bmp, 66.0f);
			if (bmp != null) {
				bitMap = bmp;
			}
		}
		if (bitMap == null) {
			bitMap = BitmapFactory.decodeResource(getResources(),
					R.drawable.fuck);
		}
		// The QR is square, with each side 300 dp converted to pixels.
		int image = Utils.dipToPixel(context, 300);
		String imageFile = Utils.GetDir("/dianjia/")
				+ Utils.getAccount(context) + ".jpg";
		try {
			// The image view and labels are updated only when createQRImage reports success after
			// writing imageFile; on false or a WriterException the previous QR stays on screen.
			if (QRCodeUtil.createQRImage(url, image, image, bitMap,
					imageFile)) {
				imageQrcode.setImageBitmap(BitmapFactory.decodeFile(imageFile));
				// For example, a totalmoney of "12.5" shows "¥12.5"; connected mode stores
				// String.valueOf(double), so 0.00 shows "¥0.0".
				if(!totalmoney.equals("")) {
					textMoney.setText("¥" + totalmoney);
				}else{
					textMoney.setText("");
				}
				// This only ever shows the number label; nothing here hides it again.
				if(!TextUtils.isEmpty(number)){
					tvNumber.setVisibility(View.VISIBLE);
					tvNumber.setText("NO."+number);
				}
			}
		} catch (WriterException e) {
			e.printStackTrace();
		}

	}

	@Override
	public void onClick(View v) {
		// Renders the poster layout as it is drawn now into a bitmap and saves it to the gallery
		// as account_useraccount_poster.jpg. The progress dialog opens and closes around this
		// synchronous save.
		if (v == textSave) {
			showDialoge("保存图片中", false);
			String fileName = Utils.getAccount(context) + "_"
					+ Utils.getUserAccount(context) + "_poster" + ".jpg";// 保存的的文件名
			Bitmap bmp=createViewBitmap(relaSaveview);
			Utils.saveImageToGalleryV1(context, bmp, fileName);
			dissMissDialoge();
		}

	}

	/**
	 * Draws the second bitmap over the first at a fixed pixel offset of (1104, 624); the result
	 * has the first bitmap's size and config.
	 */
	private Bitmap mergeBitmap(Bitmap firstBitmap, Bitmap secondBitmap) {
		Bitmap bitmap = Bitmap.createBitmap(firstBitmap.getWidth(), firstBitmap.getHeight(), firstBitmap.getConfig());
		Canvas canvas = new Canvas(bitmap);
		canvas.drawBitmap(firstBitmap, new Matrix(), null);
		canvas.drawBitmap(secondBitmap, 1104, 624, null);
		return bitmap;
	}

	/**
	 * The view must already be laid out, because a zero width or height makes Bitmap.createBitmap
	 * throw IllegalArgumentException.
	 */
	public Bitmap createViewBitmap(View v) {
		Bitmap bitmap = Bitmap.createBitmap(v.getWidth(), v.getHeight(),
				Bitmap.Config.ARGB_8888);
		Canvas canvas = new Canvas(bitmap);
		v.draw(canvas);
		return bitmap;
	}

	private void loadDate() {
		String accont = Utils.getAccount(context);
		// The request path ends with the merchant account, which is also sent in the JSON body.
		final String methord = "CheckOut/GetSelfServiceQRCode/" + accont;
		SelfServicePayQRCodeEntity entiy = new SelfServicePayQRCodeEntity();
		entiy.setAccount(accont);
        entiy.setUseraccount(Utils.getUserAccount(getBaseContext()));
		entiy.setNopaymoney(nopaymoney);
		entiy.setTotalmoney(totalmoney);
		entiy.setMeno(remark);
		String json = JsonParse.toJsonString(entiy);
		OkHttpClientManager.getInstance().postAsync(methord, json,
				new ActResultCallback<JsonMessage<String>>() {
					@Override
					public void onSuccess(JsonMessage<String> response) {
						// On success the response data is the QR content; number is set before
						// setImageQrcode so that the "NO." line appears.
						if (response.isSuccess()) {
							setview(true);
							number = Utils.getUserAccount(getBaseContext());
							setImageQrcode(response.getData());
							acquireWakeLock(context);
						} else {
							// A data value of "false" switches to the certification prompt; every
							// unsuccessful response also shows its message as a toast.
							if(response.getData().equals("false")){
								setview(false);
							}
							ShowToast(response.getMessage());
						}
					}

					@Override
					public void onFailure(JsonMessage<String> response) {

					}
				}, new AsyncNoticeBean(true, "正在获取收款二维码", context), this);

	}

	/**
	 * true reveals the QR content. false shows the empty-status view with a certification prompt,
	 * whose button calls textClick.
	 */
	private void setview(boolean is) {
		if(is){
			System.out.println(" ------>>> what happen");
			mcontentView.setVisibility(View.VISIBLE);
		}else{
			emptyStatusView.setVisibility(View.VISIBLE);
			emptyStatusView.setEmptyClick(this);
			emptyStatusView.setviewImageAndText(R.drawable.warning, "需实名认证完，才可提现", "去认证", true);
		}

	}


	/**
	 * When isIntent is true, a new CashBean is created with its business name taken from the
	 * cached "account" preference; otherwise the existing bean is updated. The method then sets
	 * the amount, timestamp, signature and account, and redraws the QR from cashBean.getQrcode().
	 */
	public void setConsumeEnity(boolean isIntent,double mPrice){
		if(isIntent){
			cashBean = new CashBean();
		/*
		 * 设置收款二维码的id,在收款助手做交易的时候传过来  account
		 */
			String account = CacheUtils.getStringpreferenceValue(context,"account");
			cashBean.setBussinessName(account);
		}

		// For example, an mPrice of 25 stores totalmoney as "25.0".
		totalmoney = String.valueOf(mPrice);
		cashBean.setPaidMoney(mPrice);
		String timeStr = getDateTime();
		WelcomeAct.myLog("-------->>> timeStr = " + timeStr);
		cashBean.setTimeStamp(timeStr);

		String loginticket = CacheUtils.getStringpreferenceValue(context,"loginticket");
		// The signature input joins the business name, account, remark, paid amount, timestamp and
		// cached login ticket, in that order.
		String md5Str = cashBean.getBussinessName()+cashBean.getBussinessAccount()+cashBean.getRemark()+cashBean.getPaidMoney()+timeStr+loginticket;
		MD5.parseStrToMd5U32(md5Str);
		// Only the last 8 characters of the digest are kept; for a 32-character hex digest that is
		// characters 24 to 31. A digest of 8 characters or fewer is kept whole.
		md5Str = MD5.getMessageDigest(md5Str.getBytes());
		int size = md5Str.length();
		if(md5Str.length()>8){
			md5Str =md5Str.substring(size-8,size);
		}
		cashBean.setMd5Str(md5Str);
		String account = Utils.getUserAccount(getBaseContext());
		number = account;
		cashBean.setBussinessAccount(account);
		setImageQrcode(cashBean.getQrcode());

	}

	private String getDateTime() {
		String dateTime = "";
		// Both the pattern and the parsed literal have leading and trailing spaces, so they must
		// keep matching. The parse uses the device's default time zone.
		SimpleDateFormat df = new SimpleDateFormat(" yyyy-MM-dd HH:mm:ss ");
		try {
			long fisrtTime = df.parse(" 2016-01-01 00:00:00 ").getTime();
			Calendar cal = Calendar.getInstance();
			long secondTime = cal.getTimeInMillis();
			// Whole seconds since that start instant, as a decimal string; for example, one day
			// later gives "86400". On a ParseException it returns "".
			dateTime = String.valueOf((int)((secondTime - fisrtTime)/1000));
		} catch (ParseException e) {
			e.printStackTrace();
		}
		return dateTime;
	}

	@Override
	protected int getContentViewId() {
		return R.layout.activity_collection;
	}





	@Override
	protected void onDestroy() {
		super.onDestroy();
		EventBus.getDefault().unregister(this);
	}

	/**
	 * Runs on the main thread so that views can be updated. dateType 2 is a payment, 1 and 4 mean
	 * disconnected, 3 is a heartbeat, and other types are ignored.
	 */
	@Subscribe(threadMode = ThreadMode.MAIN)
	public void consumeEventBus(ConnectEventBean connectEventBean) {

		if (connectEventBean.getDateType() == 2) { /*前3个 是变更连接状态的 */

			Utils.awakeScreen(context);

			// The first payment event creates the bean because cashBean is still null; later
			// events reuse it.
			setConsumeEnity(cashBean == null, connectEventBean.getPayMoney());


			String recordPort = CacheUtils.getStringpreferenceValue(context, "computerPort");
			String recievePort = connectEventBean.getPort();
			if(recievePort!=null && recievePort!=recordPort){ /*用来解决有一个收银机同时在开两个app 的时候 抢占问题 */

				// The cached "computerPort" preference is replaced with the port carried by this
				// payment event.
				CacheUtils.setPreferenceValue(context, "computerPort", recievePort);

			}


		}else if(connectEventBean.getDateType() == 1){  /*处理返回的连接心跳包数据*/

			setConnectView(1);

		}else if(connectEventBean.getDateType() == 4){  /*处理返回的连接心跳包数据*/

			setConnectView(4);

		}else if(connectEventBean.getDateType() == 3){  /*处理返回的连接心跳包数据*/

			setConnectView(3);
		}

	}

	/**
	 * Also writes the global App.isConnectAssit, so later init calls and other screens see the new
	 * state: codes 1 and 4 set it to 2, and code 3 sets it to 1.
	 */
	private void setConnectView(int code ){
		WelcomeAct.myLog("----------->>> setConnectView  type = "+code);
		if (code ==1 || code ==4){
			App.isConnectAssit = 2;
			WelcomeAct.myLog("----------->>> 断开连接");
			textConnectNotice.setText("收银助手已断开连接！");
			textConnectNotice.setTextColor(getResources().getColor(R.color.connect_red_text));

		}else if(code ==3){
			WelcomeAct.myLog("----------->>> 心跳连接");
			App.isConnectAssit = 1;
			textConnectNotice.setText("已连接收银助手！");
			textConnectNotice.setTextColor(getResources().getColor(R.color.connect_green_text));
		}
	}

    /**
     * The empty-status button, shown when certification is needed, opens the certification screen.
     */
    @Override
    public void textClick() {
        switchToActivity(context, CertificationAct.class);
    }

	public void fininshAct() {
		finish();
	}

	/**
	 * On a grant, init runs again from the start. If the request is denied and no explanation
	 * should be shown, the system settings open; otherwise a toast reports the denial. Other
	 * request codes go to the superclass.
	 */
	@Override
	public void onRequestPermissionsResult(int requestCode, String[] permissions, int[] grantResults) {
		if (requestCode == PermissionUtils.ACCESS_AND_CHANGE_FILES_ON_INTERNAL_STORAGE) {
			if (PermissionUtils.allPermissionGranted(grantResults)) {
				init();
			} else if (!PermissionUtils.shouldShowExplanation(CollectionsAct.this, permissions)) {
				PermissionUtils.goSetting(CollectionsAct.this);
			} else {
				Toast.makeText(this, "相应权限被拒绝", Toast.LENGTH_SHORT).show();
			}
		} else {
			super.onRequestPermissionsResult(requestCode, permissions, grantResults);
		}
	}

	@Override
	public void onActivityResult(int requestCode, int resultCode, Intent data){
		super.onActivityResult(requestCode, resultCode, data);
		// A result for request code 14 reruns init whatever the result code.
		if(requestCode == 14) {
			init();
		} else if (requestCode == REQ_CODE && resultCode == RESULT_OK) {
            totalmoney = data.getStringExtra("totalmoney");
            nopaymoney = data.getStringExtra("nopaymoney");
            remark = data.getStringExtra("remark");
            loadDate();
        }
	}
}
