/*
 * Shows one page ("a" or "b") of a device's QR-code binding form. It draws the page's short URL as
 * a small QR image and lets the user pick a business type, then one of that type's codes, from
 * LevelView popups. It draws the chosen code's long URL as a large QR image and gives the picks to
 * a BindCallback as JSON. The picks live in businessTypeIndex and codeIndex, with -1 meaning none,
 * plus two name lists whose positions match qrCodeTypeList. initData needs the widgets found by
 * initView.
 */
package com.draderel.mvp.ui._34_cloud_print_broadcast.view;

import android.content.Context;
import android.graphics.BitmapFactory;
import android.os.Bundle;
import android.view.Gravity;
import android.view.LayoutInflater;
import android.view.View;
import android.view.ViewGroup;
import android.view.WindowManager;
import android.widget.ImageView;
import android.widget.LinearLayout;
import android.widget.PopupWindow;
import android.widget.TextView;

import com.google.gson.JsonObject;
import com.google.zxing.WriterException;
import com.draderel.commonmodule.communication.bean.JsonParse;
import com.draderel.commonmodule.fragment.BaseFragment;
import com.draderel.commonmodule.receiver.pushutils.PushResultBack;
import com.draderel.commonmodule.utils.LogUtils;
import com.draderel.commonmodule.utils.QRCodeUtil;
import com.draderel.commonmodule.utils.Utils;
import com.draderel.commonmodule.view.LevelView;
import com.draderel.easystore.R;
import com.draderel.mvp.ui._34_cloud_print_broadcast.bean.DeviceBindQrCodeInfoBean;

import java.util.ArrayList;
import java.util.List;

public class BindQrCodePageFragment extends BaseFragment implements View.OnClickListener {
    private TextView tvBusiness, tvCode, tvBind;
    private LinearLayout llA, llB;
    private ImageView imgBgA, imgBgB, imgCode;
    /**
     * page picks the visible section and names the image files. short_url feeds the small code,
     * and long_url feeds the large one and is replaced whenever a new code is picked.
     */
    private String device_guid, page, short_url, business_type, long_url;
    private List<DeviceBindQrCodeInfoBean.QrCodeTypeBean> qrCodeTypeList;
    private Context context;
    private BindCallback bindCallback;
    /**
     * One name per qrCodeTypeList entry, in the same order, so a position here is also a
     * qrCodeTypeList index.
     */
    private List<String> businessTypeNameList;
    /**
     * Holds only the selected type's code descriptions and is rebuilt whenever the type changes.
     * Its positions match that type's getData() list.
     */
    private List<String> codeDescriptionList;
    /**
     * Both must be set before bind. Changing the business type resets codeIndex to -1.
     */
    private int businessTypeIndex = -1, codeIndex = -1;

    /** Used by the system to restore the page; onCreate then reads its arguments. */
    public BindQrCodePageFragment() {
    }

    /**
     * Arguments are kept as fields and read in initData, so page and qrCodeTypeList must be
     * non-null or initData throws. They are kept in the fragment's arguments as well.
     */
    public BindQrCodePageFragment(Context context, String device_guid, String page, String short_url,
                                  String business_type, String long_url, List<DeviceBindQrCodeInfoBean.QrCodeTypeBean> qrCodeTypeList,
                                  BindCallback bindCallback) {
        this.context = context;
        this.device_guid = device_guid;
        this.page = page;
        this.short_url = short_url;
        this.business_type = business_type;
        this.long_url = long_url;
        this.qrCodeTypeList = qrCodeTypeList;
        this.bindCallback = bindCallback;
        Bundle args = new Bundle();
        args.putString("device_guid", device_guid);
        args.putString("page", page);
        args.putString("short_url", short_url);
        args.putString("business_type", business_type);
        args.putString("long_url", long_url);
        // Stored as a JSON string so onCreate can rebuild the list with JsonParse.getBean.
        args.putString("qrCodeTypeList", JsonParse.toJsonString(qrCodeTypeList));
        setArguments(args);
    }

    @Override
    public void onCreate(Bundle savedInstanceState) {
        super.onCreate(savedInstanceState);
        // page is still null here after the no-argument constructor, so values already set by the
        // full constructor are not overwritten.
        if (page == null && getArguments() != null) {
            // Restored by the system: the data comes from the arguments, the bind call from the host.
            Bundle args = getArguments();
            device_guid = args.getString("device_guid");
            page = args.getString("page");
            short_url = args.getString("short_url");
            business_type = args.getString("business_type");
            long_url = args.getString("long_url");
            // The empty anonymous subclass keeps the full List<QrCodeTypeBean> type in its generic
            // superclass for getBean to use.
            qrCodeTypeList = JsonParse.getBean(args.getString("qrCodeTypeList"),
                    new PushResultBack<List<DeviceBindQrCodeInfoBean.QrCodeTypeBean>>() {});
            context = mActivity;
            // mActivity comes from BaseFragment. The cast throws ClassCastException if the host
            // activity does not implement BindCallback.
            bindCallback = (BindCallback) mActivity;
        }
    }

    @Override
    protected View initView(LayoutInflater inflater, ViewGroup container, Bundle savedInstanceState) {
        View view = inflater.inflate(R.layout.fragment_device_bind_qrcode, container, false);
        tvBusiness = view.findViewById(R.id.tv_device_bind_business_show);
        tvCode = view.findViewById(R.id.tv_device_bind_code_show);
        llA = view.findViewById(R.id.ll_device_bg_a);
        llB = view.findViewById(R.id.ll_device_bg_b);
        imgBgA = view.findViewById(R.id.img_device_a_qrcode);
        imgBgB = view.findViewById(R.id.img_device_b_qrcode);
        imgCode = view.findViewById(R.id.img_device_business_qrcode);
        tvBind = view.findViewById(R.id.tv_device_bind);
        return view;
    }

    @Override
    protected void initData() {
        super.initData();
        tvBusiness.setOnClickListener(this);
        tvCode.setOnClickListener(this);
        tvBind.setOnClickListener(this);

        // Any page value other than "a" or "b" hides both sections, yet still names the image
        // files.
        llA.setVisibility(page.equals("a") ? View.VISIBLE : View.GONE);
        llB.setVisibility(page.equals("b") ? View.VISIBLE : View.GONE);

        // The file name includes the page, so pages a and b write separate images.
        String imgPath = Utils.GetDir("/dianjia/") + "device_code_" + page + ".jpg";
        // Page a gets a 42dp code; every other page gets 44dp.
        int w = Utils.dipToPixel(context, page.equals("a") ? 42 : 44);
        try {
            // The bitmap is read back only when createQRImage reports success. On WriterException
            // the image view keeps what it had.
            if (QRCodeUtil.createQRImage(short_url, w, w, null, imgPath)) {
                if (page.equals("a")) imgBgA.setImageBitmap(BitmapFactory.decodeFile(imgPath));
                else imgBgB.setImageBitmap(BitmapFactory.decodeFile(imgPath));
            }
        } catch (WriterException e) {
            e.printStackTrace();
        }
        businessTypeNameList = new ArrayList<>();
        codeDescriptionList = new ArrayList<>();
        // Every type adds a name, but only the type whose key equals business_type fills
        // codeDescriptionList. For example, with keys [x, y] and business_type y,
        // businessTypeIndex becomes 1 and the list holds y's descriptions.
        for (int i = 0; i < qrCodeTypeList.size(); i++) {
            DeviceBindQrCodeInfoBean.QrCodeTypeBean bean = qrCodeTypeList.get(i);
            businessTypeNameList.add(bean.getName());
            if (business_type != null && bean.getKey().equals(business_type)) {//如果有已绑定业务类型，设置到tv
                businessTypeIndex = i;
                tvBusiness.setText(bean.getName());
                List<DeviceBindQrCodeInfoBean.QrCodeTypeBean.CodeBean> list = bean.getData();
                for (int j = 0; j < list.size(); j++) {
                    DeviceBindQrCodeInfoBean.QrCodeTypeBean.CodeBean codeBean = list.get(j);
                    codeDescriptionList.add(codeBean.getDescription());
                    // Requires an exact URL match. If the saved long_url is not among the type's
                    // codes, codeIndex stays -1 and bind is refused until a code is picked.
                    if (long_url != null && long_url.equals(codeBean.getQrcodeUrl())) {
                        codeIndex = j;
                        tvCode.setText(codeBean.getDescription());
                    }
                }
            }
        }
        // Draws the saved long URL even when no listed code matched it.
        setLongCode();
    }

    private void setLongCode() {
        // With no long URL the large image is left unchanged.
        if (long_url != null) {
            String imgPath = Utils.GetDir("/dianjia/") + "device_long_code_" + page + ".jpg";
            int w = Utils.dipToPixel(context, 120);
            try {
                if (QRCodeUtil.createQRImage(long_url, w, w, null, imgPath)) {
                    imgCode.setImageBitmap(BitmapFactory.decodeFile(imgPath));
                }
            } catch (WriterException e) {
                e.printStackTrace();
            }
        }
    }

    private void showLevelDialoge(TextView tv, final LevelCallback levelCallback) {
        // The list shown depends on which TextView is passed. After the popup closes, the
        // callbacks read that TextView's text and look it up in the same list to find the pick.
        LevelView view = new LevelView(context, tv == tvBusiness ? businessTypeNameList : codeDescriptionList, tv);
        // Anchors the popup to the first child of the activity's content view.
        View parent = ((ViewGroup) mActivity.findViewById(android.R.id.content)).getChildAt(0);
        view.showAtLocation(parent, Gravity.BOTTOM | Gravity.CENTER_HORIZONTAL, 0, 0);//显示PopupWindow
        view.setFocusable(true);
        // Dims the window while the popup is open; the dismiss listener restores full opacity.
        backgroundAlpha(0.7f);
        view.setOnDismissListener(new PopupWindow.OnDismissListener() {
            @Override
            public void onDismiss() {
                backgroundAlpha(1f); //退出时恢复屏幕亮度
                if (levelCallback != null) levelCallback.onLevelDismiss();
            }
        });
    }

    public void backgroundAlpha(float bgAlpha) {
        // Changes the alpha of the whole activity window, not just this fragment's views.
        WindowManager.LayoutParams lp = mActivity.getWindow().getAttributes();
        lp.alpha = bgAlpha; //0.0~1.0
        mActivity.getWindow().setAttributes(lp);
    }

    @Override
    public void onClick(View v) {
        if (v == tvBusiness) {
            showLevelDialoge(tvBusiness, new LevelCallback() {
                @Override
                public void onLevelDismiss() {
                    if (tvBusiness.getText() != null) {
                        int index = businessTypeNameList.indexOf(tvBusiness.getText());
                        // A different index means a new type, so the old code pick is cleared and
                        // the code list rebuilt. This keeps a previous type's code from being
                        // bound with the new type. Re-picking the same type keeps both.
                        if (index != businessTypeIndex) {
                            businessTypeIndex = index;
                            codeIndex = -1;
                            tvCode.setText("");
                            codeDescriptionList.clear();
                            // businessTypeIndex works as a qrCodeTypeList index because
                            // businessTypeNameList was filled in the same order.
                            List<DeviceBindQrCodeInfoBean.QrCodeTypeBean.CodeBean> list = qrCodeTypeList.get(businessTypeIndex).getData();
                            LogUtils.d("list：" + list);
                            for (int i = 0; i < list.size(); i++) {
                                DeviceBindQrCodeInfoBean.QrCodeTypeBean.CodeBean codeBean = list.get(i);
                                codeDescriptionList.add(codeBean.getDescription());
                            }
                        }
                    }
                }
            });
        } else if (v == tvCode) {
            // The code popup needs a chosen type and at least one code. Otherwise a toast is shown
            // and no popup opens.
            if (businessTypeIndex == -1) {
                ShowToast("请先选择业务描述");
                return;
            } else if (codeDescriptionList.size() < 1) {
                ShowToast("当前选择的业务不存在业务码，请前往惠油吧设置");
                return;
            }
            showLevelDialoge(tvCode, new LevelCallback() {
                @Override
                public void onLevelDismiss() {
                    if (tvCode.getText() != null) {
                        int index = codeDescriptionList.indexOf(tvCode.getText());
                        // Only a changed code replaces long_url and redraws the large QR image;
                        // picking the same code again does nothing.
                        if (index != codeIndex) {
                            codeIndex = index;
                            List<DeviceBindQrCodeInfoBean.QrCodeTypeBean.CodeBean> list = qrCodeTypeList.get(businessTypeIndex).getData();
                            DeviceBindQrCodeInfoBean.QrCodeTypeBean.CodeBean codeBean = list.get(codeIndex);
                            long_url = codeBean.getQrcodeUrl();
                            setLongCode();
                        }
                    }
                }
            });

        } else if (v == tvBind) {
            // For example, right after the type changes codeIndex is -1 again, so bind stops at
            // the second check.
            if (businessTypeIndex == -1) {
                ShowToast("未选择业务类型");
                return;
            } else if (codeIndex == -1) {
                ShowToast("未选择业务码");
                return;
            }
            JsonObject jObj = new JsonObject();
            jObj.addProperty("device_guid", device_guid);
            jObj.addProperty("page", page);
            jObj.addProperty("short_url", short_url);
            // Both values are read through the two indices, not from the long_url field, so the
            // sent pair always matches the current picks.
            jObj.addProperty("business_type", qrCodeTypeList.get(businessTypeIndex).getKey());
            jObj.addProperty("long_url", qrCodeTypeList.get(businessTypeIndex).getData().get(codeIndex).getQrcodeUrl());
            // Without a callback the JSON is built and dropped.
            if (bindCallback != null) bindCallback.onBind(jObj);
        }
    }

    /**
     * After a restore, the host activity must implement this, since onCreate casts mActivity to
     * it.
     */
    public interface BindCallback {
        void onBind(JsonObject jObj);
    }

    /**
     * Lets each onClick branch run its own update once a LevelView popup has closed.
     */
    private interface LevelCallback {
        void onLevelDismiss();
    }
}
