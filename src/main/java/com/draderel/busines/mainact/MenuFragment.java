/*
 * Builds the side menu: a ListView whose header shows the business logo and name, followed by six
 * label-and-icon rows built from two parallel arrays. Row taps are routed by label text to other
 * activities, except one label that first fetches the user's email over HTTP and then picks
 * between two screens. Tapping the header image opens BusinessInfoAct for a result; the returned
 * Businessinfo refreshes the header and is passed to the host activity through onFragemntContent.
 * The exit label asks for confirmation, then stops BlueService, resets App.isConnectAssit and logs
 * the account out.
 */
package com.draderel.busines.mainact;

import android.content.Intent;
import android.os.Bundle;
import android.view.LayoutInflater;
import android.view.View;
import android.view.ViewGroup;
import android.widget.AdapterView;
import android.widget.ImageView;
import android.widget.ListView;
import android.widget.TextView;
import android.widget.Toast;

import com.nostra13.universalimageloader.core.DisplayImageOptions;
import com.nostra13.universalimageloader.core.display.RoundedBitmapDisplayer;
import com.squareup.okhttp.Request;
import com.draderel.busines.cashierassistant.ScanConnetAct;
import com.draderel.busines.cashierassistant.blueconnect.BlueService;
import com.draderel.busines.mainact.bean.Businessinfo;
import com.draderel.busines.mainact.bean.MenuBean;
import com.draderel.busines.setting.AboutourAct;
import com.draderel.busines.setting.BusinessInfoAct;
import com.draderel.busines.setting.CertificationAct;
import com.draderel.busines.setting.MyCustomeServiceAct;
import com.draderel.busines.setting.SetEmailAct;
import com.draderel.busines.setting.SuggestionBackAct;
import com.draderel.busines.setting.noticeset.NoticeSetAct;
import com.draderel.commonmodule.activity.App;
import com.draderel.commonmodule.adapter.MenuListAdapter;
import com.draderel.commonmodule.bean.JsonMessage;
import com.draderel.commonmodule.communication.OkHttpClientManager;
import com.draderel.commonmodule.communication.ResultBack;
import com.draderel.commonmodule.communication.bean.AsyncNoticeBean;
import com.draderel.commonmodule.fragment.BaseFragment;
import com.draderel.commonmodule.utils.StringUtils;
import com.draderel.commonmodule.utils.Utils;
import com.draderel.easystore.R;

import java.util.ArrayList;
import java.util.List;

public class MenuFragment extends BaseFragment implements AdapterView.OnItemClickListener, View.OnClickListener {

    private ListView menu_list;
    /**
     * Icons are matched to labels by index, so img must keep the same order as menu and have at
     * least as many entries, or the loop in initData throws ArrayIndexOutOfBoundsException.
     */
    private int[] img = new int[]{R.drawable.certification, R.drawable.scan_code,R.drawable.message_setting,  R.drawable.service,
            R.drawable.feedback, R.drawable.about_dianjia};
    /**
     * These labels are also the case strings in onItemClick, so a label changed here but not there
     * gives a row that does nothing when tapped.
     */
    public static String[] menu = new String[]{"实名认证", "扫一扫",  "通知设置", "我的客服", "意见反馈", "关于惠油吧"};
    private List<MenuBean> mList = new ArrayList<>();
    private ImageView headImageView;
    private TextView nameText;
    private DisplayImageOptions options;
    private Businessinfo businessinfo;
    /**
     * Request code for the business-info editor; onActivityResult reacts only to results that
     * carry this code.
     */
    public static int BUSINESSEDIT = 1;
    private TextView exitText;
    /**
     * Receives the edited Businessinfo from onActivityResult.
     */
    private onFragemntContent content;

    /**
     * Built in initData and used by setBusinesInfo and onActivityResult when they load the logo;
     * RoundedBitmapDisplayer takes a corner radius in pixels, here 64 dp converted for the device.
     */
    private void initImageOptions() {
        options = new DisplayImageOptions.Builder()
                .showImageOnLoading(R.drawable.basic_logo_circle)        // 设置图片下载期间显示的图片
                .showImageForEmptyUri(R.drawable.basic_logo_circle)    // 设置图片Uri为空或是错误的时候显示的图片
                .showImageOnFail(R.drawable.basic_logo_circle)            // 设置图片加载或解码过程中发生错误显示的图片
                .cacheInMemory(true)                    // 设置下载的图片是否缓存在内存中
                .cacheOnDisk(true)                        // 设置下载的图片是否缓池在sd卡中
                .displayer(new RoundedBitmapDisplayer(Utils.dp2px(mActivity, 64)))
                .build();
    }

    @Override
    protected View initView(LayoutInflater inflater, ViewGroup container, Bundle savedInstanceState) {
        View inflate = View.inflate(mActivity, R.layout.fragement_menu_fragment, null);
        menu_list = (ListView) inflate.findViewById(R.id.menu_list);
        // The header is inflated separately and added to the list, which moves every menu row down
        // one position in onItemClick.
        View headView = View.inflate(mActivity, R.layout.menu_list_head, null);
        headImageView = (ImageView) headView.findViewById(R.id.menufragement_imag_pic);
        nameText = (TextView) headView.findViewById(R.id.menufragement_text_name);
        // The header is added before initData sets the adapter; older Android versions reject
        // addHeaderView once an adapter is set.
        menu_list.addHeaderView(headView);
        exitText = (TextView) inflate.findViewById(R.id.menu_exid);
        inflate.setOnClickListener(this);

        return inflate;
    }

    @Override
    protected void initData() {
        super.initData();
        // If the host activity does not implement onFragemntContent, the cast fails, the exception
        // is swallowed and content stays null.
        try {
            content = (onFragemntContent) mActivity;
        }catch (Exception e){

        }
        initImageOptions();
        // Builds one MenuBean per label, pairing menu[i] with img[i]; mList is appended to without
        // being cleared, then backs the adapter and is read by position in onItemClick.
        for (int i = 0; i < menu.length; i++) {
            MenuBean menuBean = new MenuBean();
            menuBean.setItemName(menu[i]);
            menuBean.setIconId(img[i]);
            mList.add(menuBean);
        }
        menu_list.setAdapter(new MenuListAdapter(mActivity, mList));
        menu_list.setOnItemClickListener(this);
        headImageView.setOnClickListener(this);
        exitText.setOnClickListener(this);
    }

    @Override
    public void onItemClick(AdapterView<?> parent, View view, int position, long id) {
        // the list header takes position 0
        position = position - 1;
        // After the shift, a tap on the header gives -1 and is ignored here, while the first row
        // moves from position 1 to index 0; the header image has its own click listener.
        if (position < 0) {
            return;
        }
        // Rows are dispatched by label text, not by index, so the order of menu can change as long
        // as each label still matches a case; a label with no case does nothing.
        switch (mList.get(position).getItemName()) {
            case "通知设置":
                switchToActivity(NoticeSetAct.class);
                break;

            case "意见反馈":
                // This row opens no screen directly; loadEmail picks one after the request
                // returns.
                loadEmail();
                break;

            case "我的客服":
                switchToActivity(MyCustomeServiceAct.class);
                break;
            case "关于惠油吧":
                switchToActivity(AboutourAct.class);
                break;
            case "实名认证":
                switchToActivity(CertificationAct.class);
                break;
            case "扫一扫":
                switchToActivity(ScanConnetAct.class);
                break;
        }
    }

    /**
     * Caches the info for the header-image click and shows its logo and name; businessinfo must be
     * non-null, and a call before initView has created the header views throws
     * NullPointerException.
     */
    public void setBusinesInfo(Businessinfo businessinfo) {
        this.businessinfo = businessinfo;
        imageLoader.displayImage(businessinfo.getBusinesslogo(), headImageView, options);
        nameText.setText(businessinfo.getBusinessname());
    }


    @Override
    public void onClick(View v) {
        switch (v.getId()) {
            case R.id.menufragement_imag_pic:
                Bundle bundle = new Bundle();
                // Passes the cached info, which is null if setBusinesInfo has not run yet; the
                // editor's result comes back in onActivityResult under the same key.
                bundle.putSerializable("Businessinfo", businessinfo);
                switchToActivityForResult(BusinessInfoAct.class, bundle, BUSINESSEDIT);
                break;
            case R.id.menu_exid:
                showAlertDialoge();
                break;

        }
    }

    @Override
    public void onActivityResult(int requestCode, int resultCode, Intent data) {
        super.onActivityResult(requestCode, resultCode, data);
        // Only a successful return from the request launched with BUSINESSEDIT is handled; a
        // cancel or any other request leaves the header unchanged.
        if (requestCode == BUSINESSEDIT && resultCode == mActivity.RESULT_OK) {
            // Reads the edited info under the same "Businessinfo" key used at launch, refreshes
            // the header the way setBusinesInfo does, then passes the info to the host.
            businessinfo = (Businessinfo) data.getSerializableExtra("Businessinfo");
            imageLoader.displayImage(businessinfo.getBusinesslogo(), headImageView, options);
            nameText.setText(businessinfo.getBusinessname());
            content.setContFrag(businessinfo);
        }
    }

    private void showAlertDialoge() {

        showMsg("提示", "你确定要退出当前账户?", new View.OnClickListener() {
            @Override
            public void onClick(View v) {
                // Runs only when the user confirms the dialog; BlueService is stopped and
                // App.isConnectAssit set to 0 before exitAccount is called.
                mActivity.stopService(new Intent(App.getInstance(), BlueService.class));
                App.isConnectAssit = 0;
                App.getInstance().exitAccount(getActivity());
            }
        });

    }
    private void loadEmail() {
        // Asks the server for the stored email; the true flag in AsyncNoticeBean makes
        // MyResultCallback.onBefore show a progress dialog, which onAfter dismisses.
        OkHttpClientManager.getInstance().getAsyn("Settings/GetUserEmail", new MyResultCallback<JsonMessage<String>>() {
            @Override
            public void onSuccess(JsonMessage<String> response) {
                if (response.isSuccess()) {
                    System.out.println("获取到的邮箱 : " + response.getData());
                    // With no email stored, the user is sent to SetEmailAct; otherwise the email
                    // goes to SuggestionBackAct under the "email" key.
                    if (StringUtils.isEmpty(response.getData())) {
                        switchToActivity(SetEmailAct.class);
                    } else {
                        Bundle bundle = new Bundle();
                        bundle.putString("email", response.getData());
                        switchToActivity(SuggestionBackAct.class, bundle);
                    }
                } else {
                    // A response marked unsuccessful shows the server's message, while onFailure
                    // below is empty, so that path shows the user nothing.
                    Toast.makeText(mActivity, response.getMessage(), Toast.LENGTH_SHORT).show();
                }
            }

            @Override
            public void onFailure(JsonMessage<String> failureMsg) {
            }
        }, new AsyncNoticeBean(true, "", mActivity), mActivity);
    }

    /**
     * Adds loading-dialog handling to ResultBack: onBefore shows a dialog only when a notice bean
     * is given and its show flag is set, and onAfter dismisses it unconditionally. onError is
     * overridden without calling super, so it replaces ResultBack's error handling with nothing.
     */
    public abstract class MyResultCallback<T> extends ResultBack<T> {
        @Override
        public void onBefore(Request request, AsyncNoticeBean asyncNoticeBean) {
            super.onBefore(request, asyncNoticeBean);
            if (asyncNoticeBean != null && asyncNoticeBean.isShow()) {
                showDialoge(asyncNoticeBean.getMessage());
            }
        }

        @Override
        public void onAfter() {
            super.onAfter();
            dissMissDialoge();
        }

        @Override
        public void onError(Request request, Exception e, AsyncNoticeBean asyncNoticeBean) {
        }
    }

    /**
     * Implemented by the host activity to receive the Businessinfo returned from the editor.
     */
    public interface onFragemntContent {
        void setContFrag(Businessinfo info);
    }
}
