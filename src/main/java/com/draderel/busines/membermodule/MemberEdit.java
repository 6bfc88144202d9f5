/*
 * Lets a user edit one member record received through the launching intent, then posts the changes
 * to a server. Fields are filled from the MemberEntity in init. The sex, birthday and area pickers
 * write straight into that same entity, while name, mobile, address and remark are copied from the
 * views only when saveMemberinfo runs. A new head photo goes from gallery or camera to crop to
 * upload, and the uploaded URL waits in aliFilePath until saving. On a successful save the
 * server's copy is returned to the caller with RESULT_OK and the screen closes; the back key and
 * the left top-bar button first ask whether to save.
 */
package com.draderel.busines.membermodule;

import android.content.Intent;
import android.net.Uri;
import android.os.Bundle;
import android.text.TextUtils;
import android.view.Gravity;
import android.view.KeyEvent;
import android.view.View;
import android.view.View.OnClickListener;
import android.view.WindowManager;
import android.widget.EditText;
import android.widget.ImageView;
import android.widget.LinearLayout;
import android.widget.PopupWindow;
import android.widget.TextView;
import android.widget.Toast;

import androidx.core.app.ActivityCompat;

import com.nostra13.universalimageloader.core.DisplayImageOptions;
import com.nostra13.universalimageloader.core.display.RoundedBitmapDisplayer;
import com.soundcloud.android.crop.Crop;
import com.squareup.okhttp.Request;
import com.draderel.busines.login.WelcomeAct;
import com.draderel.busines.membermodule.bean.MemberEntity;
import com.draderel.commonmodule.activity.BaseActivity;
import com.draderel.commonmodule.bean.JsonMessage;
import com.draderel.commonmodule.communication.OkHttpClientManager;
import com.draderel.commonmodule.communication.ResultBack;
import com.draderel.commonmodule.communication.bean.AsyncNoticeBean;
import com.draderel.commonmodule.communication.bean.JsonParse;
import com.draderel.commonmodule.fileupload.UploadFileUtils;
import com.draderel.commonmodule.utils.PermissionUtils;
import com.draderel.commonmodule.utils.PicUtils;
import com.draderel.commonmodule.utils.Utils;
import com.draderel.commonmodule.view.AlertDialog;
import com.draderel.commonmodule.view.PopDialoge;
import com.draderel.commonmodule.view.Topbar;
import com.draderel.commonmodule.weidget.celendar.CalendarNongLiFuntion;
import com.draderel.commonmodule.weidget.celendar.CalendarView;
import com.draderel.commonmodule.weidget.dateselect.CityModel;
import com.draderel.commonmodule.weidget.dateselect.DistrictModel;
import com.draderel.commonmodule.weidget.dateselect.LocationSelectorDialogBuilder;
import com.draderel.commonmodule.weidget.dateselect.ProvinceModel;
import com.draderel.commonmodule.xmlparse.XmlParseBean;
import com.draderel.easystore.R;

import java.io.File;
import java.util.List;

public class MemberEdit extends BaseActivity implements OnClickListener{
	/**
	 * Used as the network request tag and passed to RemarksAct under the key "Tag".
	 */
	private String Tag="MemberEdit";
	private ImageView headIma;
	private EditText nameEdit;
	private LinearLayout sexLine;
	private TextView sexText;
	private EditText mobilesEdit;
	private TextView birthdayEdit;
	private TextView areaEdit;
	private EditText detialareaEdit;
	private TextView remarkText;
	private LinearLayout areaLine;
	private LinearLayout birthdayLine;
	private LinearLayout remarkLine;
	private PopDialoge popDialoge;
	private PopDialoge popSexDialoge;
	private View popview;
	private TextView galleryText;
	private TextView cameraText;
	private TextView textCancle;
	private View sexView;
	private TextView manText;
	private TextView womanText;
	private TextView sexCancelText;
	private DisplayImageOptions options;
	/**
	 * The member being edited; pickers change it directly, so its sex, birthday and area change
	 * before any save is sent.
	 */
	private MemberEntity memberEntity;
	private CalendarView BirthBuilder;
	/**
	 * Created on the first area click and reused afterwards, so its initial selection is set only
	 * once.
	 */
	private LocationSelectorDialogBuilder locationBuilder;
	/**
	 * Calendar type handed to CalendarView: 1 when the stored birthtime's second part is "1",
	 * otherwise 0.
	 */
	private int id;
	/**
	 * File that receives the crop output, named by the member's card id and set in initGetData;
	 * the crop and upload steps read this one fixed file.
	 */
	String couponImagePath ;
	/**
	 * URL returned by the last successful photo upload; null until an upload succeeds.
	 */
	private String aliFilePath;


	/**
	 * Request code for RemarksAct, matched in onActivityResult.
	 */
	public static final int MEMBEREDIT=4;

	@Override
	protected void findViews() {
		headIma = (ImageView) findViewById(R.id.meberEdit_image_head);
		nameEdit = (EditText) findViewById(R.id.memberEdit_edit_name);
		sexLine = (LinearLayout) findViewById(R.id.memberEdit_line_sex);
		sexText = (TextView) findViewById(R.id.memberEdit_text_sex);
		mobilesEdit = (EditText) findViewById(R.id.memberEdit_edit_mobile);
		birthdayEdit = (TextView) findViewById(R.id.memberEdit_edit_birthday);
		areaEdit = (TextView) findViewById(R.id.memberEdit_edit_area);
		detialareaEdit = (EditText) findViewById(R.id.memberEdit_edit_detialArea);
		remarkText = (TextView) findViewById(R.id.memberEdit_text_remarks);
		areaLine = (LinearLayout) findViewById(R.id.memberEdit_line_area);
		birthdayLine = (LinearLayout) findViewById(R.id.memberEdit_line_birthday);
		remarkLine = (LinearLayout) findViewById(R.id.memberEdit_line_remarks);
		// Both dialogs are built here because init wires their inner views, so findViews must run
		// before init.
		popDialoge=new PopDialoge(this, R.layout.memberedit_pic_dialoge, R.style.PopDialoge);
		popSexDialoge=new PopDialoge(this, R.layout.pop_sex_choose, R.style.PopDialoge);
	}

	@Override
	protected int getContentViewId() {
		return R.layout.activity_member_edit;
	}

	@Override
	protected void initGetData() {
		// The launching intent must carry a bundle "intent_bundle" holding a Serializable
		// "MemberEntity", otherwise this throws.
		memberEntity= (MemberEntity) getIntent().getBundleExtra("intent_bundle").getSerializable("MemberEntity");
		couponImagePath= Utils.GetDir("/dianjia/memberphoto/"+memberEntity.getCardid()+".jpg");
	}

	@Override
	protected void init() {
		initImageOptions();
		topbar.setTitle("编辑会员", "保存");
		initpopDialoge();
		popSexDialoge();
		imageLoader.displayImage(memberEntity.getImagepath(), headIma, options);
		nameEdit.setText(memberEntity.getTruename());
		// Any sex value other than 1 is shown as "女"; the picker writes 1 or 2.
		if(memberEntity.getSex()==1){
			sexText.setText("男");
		} else {
			sexText.setText("女");
		}
		mobilesEdit.setText(memberEntity.getMobile());
		String birthdayStr=memberEntity.getBirthtime();
		// A null or empty birthtime is shown unchanged.
		if(birthdayStr==null||birthdayStr.equals("")){
			birthdayEdit.setText(birthdayStr);
		}else {
			// Birthtime is stored as date:type. Example: "d:1" splits to ["d","1"] and shows
			// getLunarDate("d"), while "d:0" or plain "d" shows "d". A non-numeric type part makes
			// Integer.valueOf throw.
			String[] birthdays=birthdayStr.split(":");
			if(birthdays.length>1&&Integer.valueOf(birthdays[1])==1){
				CalendarNongLiFuntion nl=new CalendarNongLiFuntion();
				birthdayStr=nl.getLunarDate(birthdays[0]);
				birthdayEdit.setText(birthdayStr);
			}else {
				birthdayEdit.setText(birthdays[0]);
			}
		}

		// Turns the stored province, city and county ids into display text.
		areaEdit.setText(Utils.getLocation(this,memberEntity.getProvince(),memberEntity.getCity(),memberEntity.getCounty()));
		detialareaEdit.setText(memberEntity.getAddress());
		remarkText.setText(memberEntity.getMeno());

	}

	private void initImageOptions() {
		// One placeholder covers loading, empty URI and failure; images are cached in memory and
		// on disk, and corners are rounded by 64dp converted to pixels.
		options = new DisplayImageOptions.Builder()
				.showImageOnLoading(R.drawable.basic_normal_man)
				.showImageForEmptyUri(R.drawable.basic_normal_man)
				.showImageOnFail(R.drawable.basic_normal_man)
				.cacheInMemory(true).cacheOnDisk(true)
				.displayer(new RoundedBitmapDisplayer(Utils.dp2px(this, 64)))
				.build();
	}

	@Override
	protected void widgetListener() {

		// The right button saves, and the left button asks before leaving, like the back key.
		topbar.setTopbarClickListen(new Topbar.topbarClickListen() {
			@Override
			public void onrightClick() {
				saveMemberinfo();
			}

			@Override
			public void onleftClick() {
				showAlertDialoge();
			}
		});
		// Name, mobile and detail-address clicks match no case in onClick, so nothing extra
		// happens for them there.
		nameEdit.setOnClickListener(this);
		sexLine.setOnClickListener(this);
		mobilesEdit.setOnClickListener(this);
		birthdayLine.setOnClickListener(this);
		areaLine.setOnClickListener(this);
		detialareaEdit.setOnClickListener(this);
		remarkLine.setOnClickListener(this);
		headIma.setOnClickListener(this);
	}

	/**
	 * 重写physicalReturn键
	 */
	@Override
	public boolean onKeyDown(int keyCode, KeyEvent event) {
		// The save prompt is shown and the key is consumed, so the default back handling does not
		// run.
		if (keyCode== KeyEvent.KEYCODE_BACK&&event.getAction()== KeyEvent.ACTION_DOWN)
		{
			showAlertDialoge();
			return true;
		}
		return super.onKeyDown(keyCode, event);
	}

	private void showAlertDialoge(){
		// Saving does not finish here: saveMemberinfo closes the screen only after the server
		// reports success. "不保存" finishes without sending a request.
		new AlertDialog(context).builder().setTitle("提示").setMsg("是否保存这次编辑?").setPositiveButton("保存", new OnClickListener() {
			@Override
			public void onClick(View v) {
				saveMemberinfo();
			}
		}).setNegativeButton("不保存", new OnClickListener() {
			@Override
			public void onClick(View v) {
				finish();
			}
		}).show();
	}

	/**
	 * 弹出性别选择
	 */
	private void popSexDialoge() {
		sexView=popSexDialoge.getView();
		manText= (TextView) sexView.findViewById(R.id.sex_text_man);
		womanText= (TextView) sexView.findViewById(R.id.sex_text_woman);
		sexCancelText= (TextView) sexView.findViewById(R.id.sex_text_cancel);
		// 1 and 2 are the sex codes written to memberEntity; the label updates at once, but
		// nothing is sent until save.
		manText.setOnClickListener(new OnClickListener() {
			@Override
			public void onClick(View view) {
				popSexDialoge.dismiss();
				memberEntity.setSex(1);
				sexText.setText("男");
			}
		});
		womanText.setOnClickListener(new OnClickListener() {
			@Override
			public void onClick(View view) {
				memberEntity.setSex(2);
				popSexDialoge.dismiss();
				sexText.setText("女");
			}
		});
		sexCancelText.setOnClickListener(new OnClickListener() {
			@Override
			public void onClick(View view) {
				popSexDialoge.dismiss();
			}
		});
	}

	private void initpopDialoge() {
		// The photo dialog offers gallery, camera and cancel.
		popview=popDialoge.getView();
		galleryText= (TextView) popview.findViewById(R.id.memberedit_text_ablun);
		textCancle= (TextView) popview.findViewById(R.id.memberdet_text_cancel);
		galleryText.setOnClickListener(new OnClickListener() {
			@Override
			public void onClick(View view) {
				pickImgGalleryCrop();
			}
		});
		cameraText= (TextView) popview.findViewById(R.id.memberedit_text_phototgrap);
		cameraText.setOnClickListener(new OnClickListener() {
			@Override
			public void onClick(View view) {
				pickImgCameraCrop();
			}
		});

		textCancle.setOnClickListener(new OnClickListener() {
			@Override
			public void onClick(View view) {
				popDialoge.dismiss();
			}
		});
	}

	/**
	 * Records which picker ran last, so request code 14 in onActivityResult reruns the same one.
	 */
	boolean isStorage=false;
	/**
	 * 从相册中选择图片并裁剪
	 */

	private void pickImgGalleryCrop() {
		// Set before the permission check so a later retry knows to reopen the gallery.
		isStorage = true;
		// Without permission this shows an explanation or requests it and returns.
		// onRequestPermissionsResult then calls back in, and on grant the picker runs again.
		if (PermissionUtils.hasNoPermission(this, PermissionUtils.perms_storage)) {
			if (PermissionUtils.shouldShowExplanation(this, PermissionUtils.perms_storage)) {
				PermissionUtils.showExplain(this, PermissionUtils.perms_storage, PermissionUtils.ACCESS_AND_CHANGE_FILES_ON_INTERNAL_STORAGE);
			} else {
				//申请权限授权
				ActivityCompat.requestPermissions(this, PermissionUtils.perms_storage, PermissionUtils.ACCESS_AND_CHANGE_FILES_ON_INTERNAL_STORAGE);
			}
		} else {
			Crop.pickImage(this);
			// The dialog is dismissed only once a picker is actually launched; on the permission
			// path it stays open.
			popDialoge.dismiss();
		}
	}

	/**
	 * 从相机中取图片并裁剪
	 */

	private void pickImgCameraCrop() {
		isStorage = false;
		if (PermissionUtils.hasNoPermission(this, PermissionUtils.perms_camera_storage)) {
			if (PermissionUtils.shouldShowExplanation(this, PermissionUtils.perms_camera_storage)) {
				PermissionUtils.showExplain(this, PermissionUtils.perms_camera_storage, PermissionUtils.PERMISSION_CAMERA_STORAGE);
			} else {
				//申请权限授权
				ActivityCompat.requestPermissions(this, PermissionUtils.perms_camera_storage, PermissionUtils.PERMISSION_CAMERA_STORAGE);
			}
		} else {
			PicUtils.transferCamera(this,couponImagePath);
			popDialoge.dismiss();
		}
	}

	@Override
	protected void onActivityResult(int requestCode, int resultCode, Intent data) {
		super.onActivityResult(requestCode, resultCode, data);
		switch (requestCode){
			case Crop.REQUEST_PICK://选择图片
				if(resultCode==RESULT_OK){
					// The gallery path and the camera path both crop into couponImagePath with the
					// same fixed arguments 1,1,250,250.
					PicUtils.beginCrop(MemberEdit.this,data.getData(),couponImagePath,1,1,250,250);
				}
				break;
			case 1://照相
				// Request code 1 starts a crop of the taken picture only when the camera returned
				// a result.
				if(resultCode==RESULT_OK){
					PicUtils.beginCrop(MemberEdit.this,Uri.fromFile(new File(PicUtils.getTakeImageFile().getAbsolutePath())),couponImagePath,1,1,250,250);
				}
				break;
			case Crop.REQUEST_CROP:
				if (resultCode == RESULT_OK) {
					// The cropped file is uploaded before the head image is shown. On failure only
					// a toast appears and aliFilePath keeps its previous value, so a save keeps
					// the old image path.
					uploadFile(couponImagePath, new UploadFileUtils.UploadListener() {

						@Override
						public void onSuccess(String imgUrl) {
							// Kept for saveMemberinfo; the server record is not changed until the
							// user saves.
							aliFilePath = imgUrl;
							// handleCrop updates headIma, so it is posted to the main thread with
							// runOnUiThread.
							runOnUiThread(new Runnable() {
								@Override
								public void run() {
									PicUtils.handleCrop(MemberEdit.this,headIma, couponImagePath, resultCode, data,true);
								}
							});
						}

						@Override
						public void onFail(String error) {
							ShowToast(error);
						}
					});

				}
				break;

			case 14: //权限处理
				// Request code 14 repeats whichever picker isStorage names.
				if(isStorage){
					pickImgGalleryCrop();
				}else {
					pickImgCameraCrop();
				}
				break;

			case MemberEdit.MEMBEREDIT:
				// Only a non-empty remark replaces the shown text, so clearing it in RemarksAct
				// leaves the old remark here.
				String remarks=data.getStringExtra("remark");
				if(!TextUtils.isEmpty(remarks)){
					remarkText.setText(remarks);
				}
				break;


		}
	}

	@Override
	public void onRequestPermissionsResult(int requestCode, String[] permissions, int[] grantResults) {
		switch (requestCode) {
			case PermissionUtils.ACCESS_AND_CHANGE_FILES_ON_INTERNAL_STORAGE:
				// When every permission is granted, the same picker is called again and now passes
				// its permission check.
				if (PermissionUtils.allPermissionGranted(grantResults)) {
					pickImgGalleryCrop();
				} else {
					// If the system will no longer show a rationale for the denied permissions,
					// the user is sent to settings; otherwise a short toast reports the refusal.
					if (!PermissionUtils.shouldShowExplanation(this, permissions)) {
						PermissionUtils.goSetting(this);
					} else {
						Toast.makeText(this, "相应权限被拒绝", Toast.LENGTH_SHORT).show();
					}
				}
				break;
			case PermissionUtils.PERMISSION_CAMERA_STORAGE:
				if (PermissionUtils.allPermissionGranted(grantResults)) {
					pickImgCameraCrop();
				} else {
					//拒绝的权限中是否有“不再提醒”的权限
					if (!PermissionUtils.shouldShowExplanation(this, permissions)) {
						PermissionUtils.goSetting(this);
					} else {
						Toast.makeText(this, "相应权限被拒绝", Toast.LENGTH_SHORT).show();
					}
				}
				break;
			default:
				// All other request codes go to the base class.
				super.onRequestPermissionsResult(requestCode, permissions, grantResults);
				break;
		}

	}

	/**
	 * 弹出生日选择
	 */
	private void showBirthDialoge(){
		String birthStr=memberEntity.getBirthtime();
		if(birthStr==null){
			birthStr="";
		}
		String[] birth=birthStr.split(":");
		// id is 1 only when the second part is exactly "1"; an empty value, a one-part value or
		// any other type gives 0. Example: "d:1" gives id 1, and the calendar starts at "d".
		if(birthStr.equals("")||birth.length<=1||!birth[1].equals("1")){
			id=0;
		}else {
			id=1;
		}
		// Only the date part goes to CalendarView; splitting "" would leave "" anyway.
		if(!birthStr.equals("")){
			birthStr=birthStr.split(":")[0];
		}
		WelcomeAct.myLog(" ---------->>> birth = "+birthStr+" id = "+id);
		BirthBuilder=new CalendarView(this,id,birthStr,birthdayEdit);
		BirthBuilder.showAtLocation((View) findViewById(R.id.memberDet_main), Gravity.BOTTOM | Gravity.CENTER_HORIZONTAL, 0, 0);
		BirthBuilder.setFocusable(true);
		// Dims the activity window while the calendar is open.
		backgroundAlpha(0.7f);
		// Every dismiss writes back getCalendarData() + ":" + getTypeID(), so closing the calendar
		// rewrites birthtime in this format even without a new pick. It also restores full window
		// opacity.
		BirthBuilder.setOnDismissListener(new PopupWindow.OnDismissListener() {
			@Override
			public void onDismiss() {
				memberEntity.setBirthtime(BirthBuilder.getCalendarData()+":"+BirthBuilder.getTypeID());
				WelcomeAct.myLog(" -----－－－－》》》Birthtime　＝　"+memberEntity.getBirthtime());
				backgroundAlpha(1f);
			}
		});
	}

	/**
	 * 弹出地址选择菜单
	 */
	private void showLocationDialoge(){
		// On this first open only, the stored area ids are mapped to list positions.
		if(locationBuilder==null){
			locationBuilder=LocationSelectorDialogBuilder.getInstance(this);
			WelcomeAct.myLog("------------ area : "+areaEdit.getText());
			// An empty area label skips the lookup and leaves the builder's default selection.
			if(!areaEdit.getText().equals("")){
				areaToId(memberEntity.getProvince(),memberEntity.getCity(),memberEntity.getCounty());
			}
			locationBuilder.setOnSaveLocationLister(new LocationSelectorDialogBuilder.OnSaveLocationLister() {
				@Override
				public void onSaveLocation(String location,String provienceId,String cityId,String districId) {
					WelcomeAct.myLog(" location = "+location+"provinceId = "+provienceId+"cityId = "+cityId);
					// The raw value set here is replaced by idToarea, which treats the callback
					// values as list indices and writes real province, city and county ids.
					memberEntity.setProvince(provienceId);
					idToarea(provienceId,cityId,districId);
					areaEdit.setText(location);
				}
			});
		}
		locationBuilder.show();
	}

	/**
	 * Maps stored ids to positions in the parsed province list, then in its city list, then in its
	 * district list, giving the selector's initial selection. An id that is not found leaves that
	 * index at 0. Example: province found at 5, city at 2 and no district match gives
	 * setInitArea(5,2,0).
	 */
	private void areaToId(String provinceId,String cityId, String districId){
		int provider=0,city=0,district=0;
		XmlParseBean parseBean=new XmlParseBean(this);
		List<ProvinceModel> provienceList=parseBean.xmlParseProvince();
		int size=provienceList.size();
		for(int i=0;i<size;i++){
			WelcomeAct.myLog(" i = "+i+" "+provienceList.get(i).getName()+" "+provienceList.get(i).getID());
			{//区域id转下标
				// Cities and districts are searched only under the matched province and city. The
				// loops never break, so a later duplicate id would win.
				if (provinceId.equals(String.valueOf(provienceList.get(i).getID()))){
					provider=i;
					List<CityModel> cityList=provienceList.get(i).getCityList();
					int cityNum=provienceList.get(i).getCityList().size();
					for(int n=0;n<cityNum;n++){
						if(cityId.equals(String.valueOf(cityList.get(n).getID()))){
							city=n;
							List<DistrictModel> districtList=cityList.get(n).getDistrictList();
							int districtNum=districtList.size();
							for (int k=0;k<districtNum;k++){
								if(districId.equals(String.valueOf(districtList.get(k).getID()))){
									district=k;
								}
							}
						}
					}
				}
			}
		}
		locationBuilder.setInitArea(provider,city,district);
	}


	/**
	 * 区域下标转id
	 */
	private void idToarea(String provinceId,String cityId,String districtId) {
		// Inputs are index strings; each must parse as an int or Integer.valueOf throws.
		int provinceIndex=Integer.valueOf(provinceId);
		int cityIndex=Integer.valueOf(cityId);
		int districtIndex=Integer.valueOf(districtId);
		XmlParseBean parseBean=new XmlParseBean(this);
		List<ProvinceModel> provienceList=parseBean.xmlParseProvince();
		int size=provienceList.size();
		// Example: indices 2,0,3 set province to the id of the third province, city to the id of
		// its first city, and county to the id of that city's fourth district. An out-of-range
		// index leaves that field and every deeper one unchanged.
		for(int i=0;i<size;i++){
			if(provinceIndex==i){
				memberEntity.setProvince(String.valueOf(provienceList.get(i).getID()));
				int cityNum=provienceList.get(i).getCityList().size();
				List<CityModel> cityList=provienceList.get(i).getCityList();
				for(int n=0;n<cityNum;n++){
					if(cityIndex==n){
						memberEntity.setCity(String.valueOf(cityList.get(n).getID()));
						List<DistrictModel> districtList=cityList.get(n).getDistrictList();
						int districtNum=districtList.size();
						for (int k=0;k<districtNum;k++){
							if(districtIndex==k){
								memberEntity.setCounty(String.valueOf(districtList.get(k).getID()));
							}
						}
					}
				}
			}

		}
	}

	/**
	 * 设置添加屏幕的背景透明度
	 *
	 * @param bgAlpha 屏幕透明度 0.0-1.0 1表示完全不透明
	 */
	@Override
	public void backgroundAlpha(float bgAlpha) {
		// Changes the whole window's alpha: 0.7 dims it under the birthday popup and 1 restores
		// it.
		WindowManager.LayoutParams lp = getWindow().getAttributes();
		lp.alpha = bgAlpha;
		getWindow().setAttributes(lp);
	}

	@Override
	public void onClick(View view) {
		switch (view.getId()){
			case R.id.memberEdit_line_sex:
				popSexDialoge.show();
				break;
			case R.id.memberEdit_line_birthday:
				showBirthDialoge();
				break;
			case R.id.memberEdit_line_area:
				showLocationDialoge();
				break;
			case R.id.memberEdit_line_remarks:
				// RemarksAct gets this screen's tag and the current remark; its answer returns
				// under MEMBEREDIT.
				Bundle b   = new Bundle();
				//添新备注标签
				b.putString("Tag",Tag);
				//备注信息
				b.putString("remark",remarkText.getText().toString());
				switchToActivityForResult(MemberEdit.this,RemarksAct.class,b,MemberEdit.MEMBEREDIT);

				break;
			case R.id.meberEdit_image_head:
				popDialoge.show();
				break;

		}

	}

	private void saveMemberinfo() {
		// Only these four text fields are read here; sex, birthday and area were already written
		// to memberEntity by their pickers.
		String mobile = mobilesEdit.getText().toString().trim();
		String name = nameEdit.getText().toString().trim();
		String area = detialareaEdit.getText().toString().trim();
		String remark = remarkText.getText().toString().trim();

		memberEntity.setTruename(name);
		memberEntity.setMobile(mobile);
		memberEntity.setAddress(area);
		memberEntity.setMeno(remark);
		// aliFilePath is set only after a successful upload in this screen, so saving without
		// picking a new photo keeps the member's existing image path.
		if(aliFilePath!=null){
			memberEntity.setImagepath(aliFilePath);
		}
		MemberEntity memVip = new MemberEntity();
		// memVip refers to memberEntity itself, so the tags are cleared on the edited member
		// before it is serialized.
		memVip = memberEntity;
		memVip.setTags(null);
		// The member's guid selects the record in the endpoint path, and the body is the whole
		// entity as JSON.
		String url = "Member/Edit/" + memVip.getGuid();
		String reqbody = JsonParse.toJsonString(memVip);
		OkHttpClientManager.getInstance().postAsync(url, reqbody, new MyResultCallback<JsonMessage<MemberEntity>>() {
			@Override
			public void onFailure(JsonMessage<MemberEntity> errorJsonMsg) {
				ShowToast(errorJsonMsg.getMessage());
			}
			@Override
			public void onSuccess(JsonMessage<MemberEntity> memVipResult) {
				// A response can arrive yet report failure; then only its message is shown and the
				// screen stays open.
				if (memVipResult.isSuccess()) {
					// The server's copy replaces the local one and is put on the launching intent
					// as the result before finishing.
					memberEntity= memVipResult.getData();
					Intent intent=getIntent();
					intent.putExtra("MemberEntity",memberEntity);
					setResult(RESULT_OK,intent);
					finish();
					ShowToast(memVipResult.getMessage());
				} else {
					ShowToast(memVipResult.getMessage());
				}
			}
		}, new AsyncNoticeBean(true,"保存会员信息", context),Tag);
	}

	/**
	 * Links progress display to this activity. When a request's notice says to show, a dialog with
	 * its message appears before the request starts, and the dialog is dismissed after it ends.
	 */
	public abstract class MyResultCallback<T> extends ResultBack<T> {
		@Override
		public void onBefore(Request request, AsyncNoticeBean asyncNotice) {
			super.onBefore(request, asyncNotice);
			if (asyncNotice.isShow()) {
				showDialoge(asyncNotice.getMessage());
			}
		}

		@Override
		public void onAfter() {
			super.onAfter();
			dissMissDialoge();
		}
	}

}
