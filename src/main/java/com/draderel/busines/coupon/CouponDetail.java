/*
 * Shows one coupon's details and its sent and redeemed counts over a chosen period, and offers
 * send, edit, delete and share actions from a menu. The coupon id and title arrive in the
 * launching intent's bundle. init sets up an empty chart and list, then loadCouponInfo fetches
 * statistics for 7, 14 or 30 days. changeDate copies the response into the shared date and entry
 * lists, rebuilds the chart data and fills in the coupon fields. couponEntity stays null until the
 * first successful response, so the menu holding every action that reads it opens only after that.
 */
package com.draderel.busines.coupon;

import android.content.ClipboardManager;
import android.content.Context;
import android.content.Intent;
import android.graphics.Bitmap;
import android.graphics.BitmapFactory;
import android.graphics.Color;
import android.graphics.Typeface;
import android.os.Bundle;
import android.text.Html;
import android.text.TextUtils;
import android.view.View;
import android.view.View.OnClickListener;
import android.widget.ImageView;
import android.widget.ScrollView;
import android.widget.TextView;

import com.github.mikephil.charting.charts.LineChart;
import com.github.mikephil.charting.components.XAxis;
import com.github.mikephil.charting.components.YAxis;
import com.github.mikephil.charting.data.Entry;
import com.github.mikephil.charting.data.LineData;
import com.github.mikephil.charting.data.LineDataSet;
import com.github.mikephil.charting.utils.ColorTemplate;
import com.draderel.busines.coupon.bean.CouponEffectionDetails;
import com.draderel.busines.coupon.bean.CouponEffectionStatistic;
import com.draderel.busines.coupon.bean.CouponEntity;
import com.draderel.busines.login.WelcomeAct;
import com.draderel.busines.membermodule.basemember.CouponMemberList;
import com.draderel.commonmodule.activity.App;
import com.draderel.commonmodule.activity.BaseActivity;
import com.draderel.commonmodule.adapter.CouponEffectAnalysisAdapter;
import com.draderel.commonmodule.bean.JsonMessage;
import com.draderel.commonmodule.communication.OkHttpClientManager;
import com.draderel.commonmodule.communication.bean.AsyncNoticeBean;
import com.draderel.commonmodule.utils.Utils;
import com.draderel.commonmodule.view.NoScrollListview;
import com.draderel.commonmodule.view.PopDialoge;
import com.draderel.commonmodule.view.Topbar;
import com.draderel.easystore.R;
import com.draderel.mvp.utils.LogUtil;
import com.tencent.mm.sdk.modelmsg.SendMessageToWX;
import com.tencent.mm.sdk.modelmsg.WXMediaMessage;
import com.tencent.mm.sdk.modelmsg.WXWebpageObject;
import com.tencent.mm.sdk.openapi.IWXAPI;
import com.tencent.mm.sdk.openapi.WXAPIFactory;

import java.io.ByteArrayOutputStream;
import java.text.SimpleDateFormat;
import java.util.ArrayList;
import java.util.Date;
import java.util.List;

public class CouponDetail extends BaseActivity implements OnClickListener {

	/**
	 * Put under "Tag" in each bundle this screen sends, so the target screens can tell where they
	 * were opened from.
	 */
	private String Tag = "CouponDetail";
	// 优惠券界面属性
	private TextView moneyText, canusedText, dateText, remarkText;
	private ImageView timeoutIma;
	// 使用率布局
	private LineChart chart;
	private LineData data;
	private ArrayList<LineDataSet> sets;
	private Typeface mTf;
	/**
	 * Period buttons for the 7, 14 and 30 day views; the array index is the position that
	 * loadCouponInfo takes.
	 */
	private TextView[] dayText = new TextView[3];
	// 优惠券信息传递
	private CouponEntity couponEntity;
	/**
	 * Coupon id from the launching bundle, sent as the id parameter of the statistics request.
	 */
	private String Guid;
	private int position;
	private String Title;
	// 统计曲线坐标
	private ArrayList<String> couponDateList = new ArrayList<String>();
	/**
	 * Redeemed counts; each entry's x index matches its label's index in couponDateList.
	 */
	private List<Entry> usedList = new ArrayList<Entry>();
	/**
	 * Sent counts, indexed the same way as usedList.
	 */
	private List<Entry> sendList = new ArrayList<Entry>();

	private CouponEffectionStatistic effectionStatistic;
	private NoScrollListview couponListView;
	private List<CouponEffectionDetails> listViewList = new ArrayList<CouponEffectionDetails>();
	private CouponEffectAnalysisAdapter analysisAdapter;
	private TextView usedText, sendText;
	// 是否已经过期
	private SimpleDateFormat df = new SimpleDateFormat("yyyy-MM-dd");
	/**
	 * Captured once when the activity is created, so the expiry check in gotosendCoupon compares
	 * against that moment, not the time of the tap.
	 */
	private Date now = new Date();

	// 更多弹出框
	private View popView;
	private PopDialoge popDialoge;
	private PopDialoge shareDialoge;
	private TextView popsendText, popeditText, popdeleateText, popshareText, popcancelText;
	/**
	 * Request code for the edit screen, matched in onActivityResult.
	 */
	private static final int EDITCOUPON = 1;

	private ScrollView scrollView;


	/**
	 * Scene codes for sendToWechat; any other value falls through to the friends chat.
	 */
	private static final int WECHAT_FRIENDS = 0;
	private static final int WECHAT_MOMENTS = 1;
	@Override
	protected void findViews() {
		moneyText = (TextView) findViewById(R.id.couponDetail_text_money);
		canusedText = (TextView) findViewById(R.id.couDet_text_usedM);
		dateText = (TextView) findViewById(R.id.couDet_text_usdeT);
		remarkText = (TextView) findViewById(R.id.couDet_text_remark);
		timeoutIma = (ImageView) findViewById(R.id.couDet_image_timeout);
		chart = (LineChart) findViewById(R.id.chart);
		sendText = (TextView) findViewById(R.id.coupon_text_sendnum);
		usedText = (TextView) findViewById(R.id.coupon_text_usednum);
		dayText[0] = (TextView) findViewById(R.id.coupon_text0_day);
		dayText[1] = (TextView) findViewById(R.id.coupon_text1_day);
		dayText[2] = (TextView) findViewById(R.id.coupon_text2_day);
		couponListView = (NoScrollListview) findViewById(R.id.coupon_list_analysis);
		scrollView = (ScrollView) findViewById(R.id.coupondetial_scrollview);
		initPopDialoge();
		initShareDialog();
	}

	private void initPopDialoge() {
		popDialoge = new PopDialoge(this, R.layout.dialoge_coupondetail, R.style.PopDialoge);
		popView = popDialoge.getView();
		popsendText = (TextView) popView.findViewById(R.id.coupondetail_send);
		popeditText = (TextView) popView.findViewById(R.id.coupondetail_edit);
		popdeleateText = (TextView) popView.findViewById(R.id.coupondetail_deleate);
		popshareText = (TextView) popView.findViewById(R.id.coupondetail_share);
		popcancelText = (TextView) popView.findViewById(R.id.coupondetail_cancel);
		popsendText.setOnClickListener(new OnClickListener() {
			public void onClick(View view) {
				gotosendCoupon();
				popDialoge.dismiss();
			}
		});
		// Boolean.valueOf is true only for "true" in any letter case, so a null or any other
		// permission string hides the send entry and its divider line.
		if(!Boolean.valueOf(Utils.GetSubPermition(App.getInstance()
				.getmPermition(), "Coupon", "SendCoupon"))){
			popsendText.setVisibility(View.GONE);
			popView.findViewById(R.id.lineSend).setVisibility(View.GONE);
		}
		popeditText.setOnClickListener(new OnClickListener() {
			public void onClick(View v) {
				editCoupon();
				popDialoge.dismiss();
			}
		});
		// The menu is dismissed before the share sheet opens, so the two dialogs never stack.
		popshareText.setOnClickListener(new OnClickListener() {
			public void onClick(View v) {
				popDialoge.dismiss();
				shareDialoge.show();
			}
		});
		// Deletion goes through a confirmation dialog, and only its confirm button sends the
		// request.
		popdeleateText.setOnClickListener(new OnClickListener() {
			public void onClick(View v) {
				popDialoge.dismiss();
				showAlertDialoge();
			}
		});
		// The edit and delete entries share the EditCoupon permission and are hidden together,
		// along with both divider lines.
		if(!Boolean.valueOf(Utils.GetSubPermition(App.getInstance()
				.getmPermition(), "Coupon", "EditCoupon"))){
			popeditText.setVisibility(View.GONE);
			popdeleateText.setVisibility(View.GONE);
			popView.findViewById(R.id.lineEdit).setVisibility(View.GONE);
			popView.findViewById(R.id.lineDelete).setVisibility(View.GONE);
		}
		popcancelText.setOnClickListener(new OnClickListener() {
			public void onClick(View v) {
				popDialoge.dismiss();
			}
		});
	}

	/**
	 * Builds the share sheet once; the friend and moments options send straight to WeChat, and
	 * cancel closes the sheet only while it is showing.
	 */
	private void initShareDialog(){
		shareDialoge = new PopDialoge(this, R.layout.dialoge_wechat_share, R.style.PopDialoge);
		shareDialoge.setCancelable(true);
		View rootView = shareDialoge.getView();
		rootView.findViewById(R.id.layWechatFriend).setOnClickListener(new OnClickListener() {
			@Override
			public void onClick(View v) {
				sendToWechat(WECHAT_FRIENDS);
			}
		});
		rootView.findViewById(R.id.layWechatMoments).setOnClickListener(new OnClickListener() {
			@Override
			public void onClick(View v) {
				sendToWechat(WECHAT_MOMENTS);
			}
		});
		rootView.findViewById(R.id.layCopyLink).setOnClickListener(new OnClickListener() {
			@Override
			public void onClick(View v) {
				copyToClipper();
			}
		});
		rootView.findViewById(R.id.tvCancel).setOnClickListener(new OnClickListener() {
			@Override
			public void onClick(View v) {
				if (shareDialoge!=null && shareDialoge.isShowing())
					shareDialoge.dismiss();
			}
		});
	}
	/**
	 * Copies the same share URL that sendToWechat places in the web page object.
	 */
	private void copyToClipper() {
		ClipboardManager cmb = (ClipboardManager) getApplication().getSystemService(Context.CLIPBOARD_SERVICE);
		cmb.setText(couponEntity.getShareurl());
		ShowToast("已复制");
	}
	/**
	 * Sends the coupon as a web page card with the app logo as its thumbnail; scene picks a friend
	 * chat or the moments timeline.
	 */
	private void sendToWechat(int scene){
		IWXAPI api = WXAPIFactory.createWXAPI(this, "YOUR_WECHAT_APP_ID", true);
		api.registerApp("YOUR_WECHAT_APP_ID");

		// Sharing needs WeChat both installed and supporting the API; otherwise the user gets a
		// toast, the dialog is dismissed and nothing is sent.
		boolean isWXAppInstalled = api.isWXAppInstalled() && api.isWXAppSupportAPI();
		if (api==null || !isWXAppInstalled) {
			ShowToast("请先安装微信");
			dissMissDialoge();
			return;
		}

		WXWebpageObject webpage = new WXWebpageObject();
		webpage.webpageUrl = couponEntity.getShareurl();
		WXMediaMessage msg = new WXMediaMessage(webpage);
		Bitmap thumb = BitmapFactory.decodeResource(getResources(), R.drawable.qkd_logo);
		java.io.ByteArrayOutputStream baos = new  ByteArrayOutputStream();
		// The thumbnail is encoded as full-quality PNG bytes for the message.
		thumb.compress(Bitmap.CompressFormat.PNG, 100, baos);
		msg.thumbData = baos.toByteArray();
		msg.title = couponEntity.getTitle();
		msg.description = couponEntity.getCoupondescription();
		SendMessageToWX.Req req = new SendMessageToWX.Req();
		req.transaction = "webpage";
		req.message = msg;
		switch (scene){
			// For moments the title is overwritten with the description, so both fields then carry
			// the description text.
			case WECHAT_MOMENTS:
				req.scene = SendMessageToWX.Req.WXSceneTimeline;
				// 分享到朋友圈时要在朋友圈显示描述信息
				msg.title = couponEntity.getCoupondescription();
				break;
			case WECHAT_FRIENDS:
			default:
				req.scene = SendMessageToWX.Req.WXSceneSession;
		}
		api.sendReq(req);
	}

	private void gotoCouponEffecA() {
		Bundle bundle = new Bundle();
		bundle.putSerializable("CouponEntity", couponEntity);
		bundle.putString("Tag", Tag);
		switchToActivity(this, CouponEffectAnalysis.class, bundle);
	}

	// 跳转发送优惠券
	private void gotosendCoupon() {
		// The expiry check runs only when an end date is present; a null or empty end date lets
		// the coupon be sent. When compare_date of today and the end date returns false, the
		// coupon counts as expired.
		if (couponEntity.getEnddate() != null && !couponEntity.getEnddate().equals("")) {
			if(!Utils.compare_date(df.format(now), couponEntity.getEnddate()))	{
				WelcomeAct.myLog(" date dui bi ----->>> " +  Utils.compare_date(df.format(now), couponEntity.getEnddate()));
				ShowToast("亲,过期的优惠券无法发送哦!");
				return;
			}
		}
		Bundle bundle = new Bundle();
		bundle.putSerializable("CouponEntity", couponEntity);
		bundle.putString("Tag", Tag);
		bundle.putInt("Num", 1);
		switchToActivity(this, CouponMemberList.class, bundle);
	}

	private void editCoupon() {
		Bundle bundle = new Bundle();
		bundle.putSerializable("CouponEntity", couponEntity);
		bundle.putString("Tag", Tag);
		// Opened for a result so that onActivityResult can pick up the edited remark under
		// EDITCOUPON.
		switchToActivityForResult(this, AddCouponAct.class, bundle, EDITCOUPON);
	}

	private void showAlertDialoge() {
		showMsg("提示", "删除此优惠券后已发送的此优惠券将作废,确定删除?", new OnClickListener() {
			@Override
			public void onClick(View v) {
				deleateCoupon();
			}
		});
	}

	private void deleateCoupon() {
		// The coupon id goes into both the action path and the post body.
		String action = "ECoupon/Delete/" + couponEntity.getGuid();
		OkHttpClientManager.getInstance().postAsync(
				action, 
				couponEntity.getGuid(),
				new ActResultCallback<JsonMessage<String>>() {
			@Override
			public void onSuccess(JsonMessage<String> response) {
				// Only a successful response closes the screen with RESULT_OK; the server message
				// is shown as a toast either way.
				if(response.isSuccess()){
					setResult(RESULT_OK);
					finish();
				}
				ShowToast(response.getMessage());
			}

			@Override
			public void onFailure(JsonMessage<String> response) {
			}
		}, new AsyncNoticeBean(true, "删除中", context), "");
	}

	@Override
	protected void initGetData() {
		// The bundle is expected under "intent_bundle"; an empty or missing Title falls back to
		// the default heading in init.
		Bundle bundle = getIntent().getBundleExtra("intent_bundle");
		Guid = bundle.getString("Guid");
		Title = bundle.getString("Title");
		position = bundle.getInt("position");
	}

	@Override
	protected void init() {
        topbar.setTitle(TextUtils.isEmpty(Title) ? "优惠券详情" : Title, "更多");
        // Content stays invisible until the first successful statistics response makes it visible.
        mcontentView.setVisibility(View.INVISIBLE);
		mTf = Typeface.createFromAsset(getAssets(), "OpenSans-Bold.ttf");
		// Builds a LineData over the still-empty lists so that initChart has a data object to
		// attach.
		generateDataLine();
		initChart();
		analysisAdapter = new CouponEffectAnalysisAdapter(this, listViewList);
		couponListView.setAdapter(analysisAdapter);
		// The first load uses position 0, the 7 day period.
		loadCouponInfo(0);
	}

	/**
	 * Each call wraps the shared lists in two new data sets and replaces data, so callers must
	 * hand the new data to the chart, as changeDate does.
	 */
	private LineData generateDataLine() {
		LineDataSet set1, set2;
		set1 = new LineDataSet(usedList, "核销数");
		set1.setLineWidth(1.5f);
		set1.setCircleSize(2.5f);
		set1.setHighLightColor(Color.rgb(244, 117, 117));
		set1.setDrawValues(false);
		set2 = new LineDataSet(sendList, "发送数");
		set2.setLineWidth(1.5f);
		set2.setCircleSize(2.5f);
		set2.setHighLightColor(Color.rgb(244, 117, 117));
		set2.setColor(ColorTemplate.VORDIPLOM_COLORS[0]);
		set2.setCircleColor(ColorTemplate.VORDIPLOM_COLORS[0]);
		set2.setCircleColorHole(ColorTemplate.VORDIPLOM_COLORS[0]);
		set2.setDrawValues(false);

		sets = new ArrayList<LineDataSet>();
		sets.add(set1);
		sets.add(set2);
		data = new LineData(couponDateList, sets);
		return data;
	}

	/**
	 * Draws only the bottom x axis and a left axis with exactly four evenly spaced labels; the
	 * right axis is off and touch is disabled, so the chart is display-only, animated across 750
	 * ms.
	 */
	private void initChart() {
		chart.setDrawGridBackground(false);
		XAxis xAxis = chart.getXAxis();
		xAxis.setPosition(XAxis.XAxisPosition.BOTTOM);
		xAxis.setTypeface(mTf);
		xAxis.setDrawGridLines(false);
		xAxis.setDrawAxisLine(true);
		YAxis leftAxis = chart.getAxisLeft();
		leftAxis.setTypeface(mTf);
		leftAxis.setLabelCount(4, true);
		YAxis rightAxis = chart.getAxisRight();
		rightAxis.setEnabled(false);

		chart.setData(data);
		chart.animateX(750);
		chart.setTouchEnabled(false);
	}

	@Override
	protected int getContentViewId() {
		return R.layout.activity_coupon_detail;
	}

	@Override
	protected void widgetListener() {
		for (int i = 0; i < dayText.length; i++) {
			dayText[i].setOnClickListener(this);
		}
		topbar.setTopbarClickListen(new Topbar.topbarClickListen() {
			@Override
			public void onrightClick() {
				// Taps before the coupon has loaded are ignored, because every menu action reads
				// couponEntity.
				if (couponEntity==null) return;
				popDialoge.show();
			}
			@Override
			public void onleftClick() {
				finish();
			}
		});
	}

	// 编辑优惠券返回后更新说明
	@Override
	protected void onActivityResult(int requestCode, int resultCode, Intent data) {
		// The edited remark is shown and stored on the entity at once, then saved locally and
		// reloaded from the server.
		if (requestCode == EDITCOUPON) {
			if (resultCode == RESULT_OK) {
				remarkText.setText(data.getStringExtra("remark"));
				couponEntity.setContent(data.getStringExtra("remark"));
				changeCouponDetial();
			}
		}
	}

	/**
	 * Writes the edited remark into the local Couponlist table, then reloads the 7 day view, which
	 * also moves the highlight back to the first period button. For example, a remark it's becomes
	 * it''s inside the SQL literal.
	 */
	private void changeCouponDetial() {
		// 单引号转义，防止说明内容破坏SQL语句
		String sql = String.format("UPDATE Couponlist SET content = '%s'  WHERE guid = '%s'", 
				couponEntity.getContent().trim().replace("'", "''"),
				String.valueOf(couponEntity.getGuid()).replace("'", "''"));
		WelcomeAct.myLog(" sql == " + sql);
		getDB().execSQL(sql);
		loadCouponInfo(0);
	}

	/**
	 * Highlights the chosen period button and clears the others, then maps the position to a day
	 * count: 0 gives 7, 1 gives 14, 2 gives 30. Any other value keeps the default 30 with no
	 * button highlighted.
	 */
	private void loadCouponInfo(int position) {
		for (int i = 0; i < dayText.length; i++) {
			if (i == position) {
				dayText[i].setTextColor(getResources().getColor(cn.udesk.R.color.white));
				dayText[i].setBackground(getResources().getDrawable(R.drawable.circle_actived));
				dayText[i].setActivated(true);
			} else {
				dayText[i].setTextColor(getResources().getColor(R.color.main_text_color));
				dayText[i].setBackground(getResources().getDrawable(R.drawable.circle_nomal));
				dayText[i].setActivated(false);
			}
			WelcomeAct.myLog(" i == " + i + " activited --- > " +  dayText[i].isActivated());
		}
		String count = "30";
		if (position == 0) {
			count = "7";
		} else if (position == 1) {
			count = "14";
		} else if (position == 2) {
			count = "30";
		}
		String action = "ECoupon/GetCouponDetailsV1?id=" + Guid + "&currentdays=" + count;
		LogUtil.d("action="+action);
		OkHttpClientManager.getInstance().getAsyn(action, 
				new ActResultCallback<JsonMessage<CouponEffectionStatistic>>() {
			@Override
			public void onSuccess(JsonMessage<CouponEffectionStatistic> response) {
				// A response with isSuccess false shows its message and leaves the current
				// statistics in place.
				if(response.isSuccess()){
					mcontentView.setVisibility(View.VISIBLE);
					effectionStatistic = response.getData();
					changeDate();
				} else {
					ShowToast(response.getMessage());
				}
			}

			@Override
			public void onFailure(JsonMessage<CouponEffectionStatistic> response) {
			}
		},new AsyncNoticeBean(true, "", context));
	}

	/**
	 * All four lists are cleared first, so each load replaces the earlier data instead of
	 * appending to it; i is the shared x index.
	 */
	private void changeDate() {
		usedText.setText(String.valueOf(effectionStatistic.getTotalusedcount()));
		sendText.setText(String.valueOf(effectionStatistic.getTotalsendcount()));

		couponDateList.clear();
		listViewList.clear();
		usedList.clear();
		sendList.clear();
		int i = 0;
		for (CouponEffectionDetails effectionDetails : effectionStatistic
				.getEffectiondetails()) {
			// Drops the first five characters of the time for the label, so "abcdefgh" becomes
			// "fgh"; a shorter string throws.
			couponDateList.add(effectionDetails.getOperatetime().substring(5,
					effectionDetails.getOperatetime().length()));
			usedList.add(new Entry(effectionDetails.getUsedcount(), i));
			sendList.add(new Entry(effectionDetails.getSendcount(), i));
			listViewList.add(effectionDetails);
			i++;
		}
		analysisAdapter.notifyDataSetChanged();
		generateDataLine();
		chart.setData(data);
		chart.invalidate();
		couponListView.setSelection(0);
		scrollView.smoothScrollTo(0,0);
		// The statistics above are shown even when couponInfo is missing; only the coupon header
		// is skipped in that case.
		couponEntity = effectionStatistic.getCouponInfo();
		if (couponEntity==null)
			return;
		// A null coupon value shows as empty text instead of "null".
		String couponValue = couponEntity.getCouponvalue() == null ? ""
				: couponEntity.getCouponvalue().toString();
		moneyText.setText(couponValue);
		canusedText.setText(couponEntity.getTitle()
				+ "\n"
				+ getResources().getString(R.string.coupon_detailt_used,
						couponEntity.getMinconsumevalue()));
		String datas = "领券后可分享"
				+ couponEntity.getFissioncount()
				+ "人领取\n有效期："
				+ couponEntity.getDurationdesc();

		dateText.setText(datas);
		// An empty or null remark shows a placeholder; any other content is rendered as HTML.
		if (couponEntity.getContent() == null
				|| couponEntity.getContent().equals("")) {
			remarkText.setText("暂无说明");
		} else {
			remarkText.setText(Html.fromHtml(couponEntity.getContent()));
		}
		// Any availability value other than 1 shows the timeout marker.
		if (couponEntity.getCouponisavailable() != 1) {
			timeoutIma.setVisibility(View.VISIBLE);
		}
	}

	@Override
	public void onClick(View v) {
		// Tapping the button that is already active does nothing, which avoids reloading the same
		// period.
		switch (v.getId()) {
		case R.id.coupon_text0_day:
			if (!dayText[0].isActivated()) {
				loadCouponInfo(0);
			}
			break;
		case R.id.coupon_text1_day:
			if (!dayText[1].isActivated()) {
				loadCouponInfo(1);
			}
			break;
		case R.id.coupon_text2_day:
			if (!dayText[2].isActivated()) {
				loadCouponInfo(2);
			}
			break;
		}
	}
}
