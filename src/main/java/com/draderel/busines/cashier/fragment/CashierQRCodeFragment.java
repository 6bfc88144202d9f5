/*
 * Fetches a payment QR code for the staff account chosen in the host CashierAct and shows it on a
 * poster that can be saved to the gallery. initData reads the staff account from the host's
 * getTempStr and the store account from Utils.getAccount, hides the main layout and posts the
 * request. On success setview reveals the layout and setImageQrcode renders the returned string as
 * a QR image, using a logo bitmap, and a failure result shows the empty-state view instead. tvSave
 * draws the poster layout into a bitmap and stores it under a name built from both accounts.
 */
package com.draderel.busines.cashier.fragment;

import android.graphics.Bitmap;
import android.graphics.BitmapFactory;
import android.graphics.Canvas;
import android.view.View;
import android.widget.ImageView;
import android.widget.RelativeLayout;
import android.widget.TextView;

import butterknife.BindView;
import butterknife.OnClick;

import com.google.zxing.WriterException;
import com.draderel.busines.cashier.CashierAct;
import com.draderel.busines.makecollections.bean.SelfServicePayQRCodeEntity;
import com.draderel.commonmodule.bean.JsonMessage;
import com.draderel.commonmodule.communication.OkHttpClientManager;
import com.draderel.commonmodule.communication.bean.AsyncNoticeBean;
import com.draderel.commonmodule.communication.bean.JsonParse;
import com.draderel.commonmodule.fragment.BaseFragment;
import com.draderel.commonmodule.fragment.BaseInjectFragment;
import com.draderel.commonmodule.utils.QRCodeUtil;
import com.draderel.commonmodule.utils.Utils;
import com.draderel.commonmodule.view.EmptyStatusView;
import com.draderel.easystore.R;

import java.io.File;

public class CashierQRCodeFragment extends BaseInjectFragment {
    @BindView(R.id.viewEmpty)
    EmptyStatusView viewEmpty;
    @BindView(R.id.layMain)
    View layMain;
    @BindView(R.id.ivRrcode)
    ImageView ivRrcode;
    @BindView(R.id.tvMoney)
    TextView tvMoney;
    @BindView(R.id.tvNumber)
    TextView tvNumber;
    @BindView(R.id.collection_rela_poster)
    RelativeLayout collectionRelaPoster;
    @BindView(R.id.collection_text_notice)
    TextView collectionTextNotice;
    @BindView(R.id.tvSave)
    TextView tvSave;
    /**
     * Staff account number taken from the host; used in the poster's number label and in every
     * file name.
     */
    private String useraccount;
    /**
     * Store account; used in the request URL and file names.
     */
    private String account;

    @Override
    public int getLayoutId() {
        return R.layout.fragment_cashier_qr;
    }


    @Override
    protected void initData() {
        useraccount = ((CashierAct) getActivity()).getTempStr();
        account = Utils.getAccount(getContext());
        // Kept hidden until a successful response, so no empty poster shows while loading.
        layMain.setVisibility(View.GONE);
        loadDate();
    }

    @OnClick(R.id.tvSave)
    public void onViewClicked() {
        showDialoge("保存图片中");
        // Example: account "A1" and useraccount "007" give "A1_007_poster.jpg", so each staff
        // member has one poster name and saving again reuses it.
        String fileName = account + "_" + useraccount + "_poster.jpg";
        // Draws the poster as it is currently laid out; its size is taken from the view's width
        // and height.
        Bitmap BM = this.createViewBitmap(collectionRelaPoster);
        Utils.saveImageToGallery(getContext(), BM, fileName);
        dissMissDialoge();
    }

    /**
     * 加载初始化页面
     */
    private void loadDate() {
        String Url = "CheckOut/GetSelfServiceQRCode/" + account;
        // The body carries both accounts, a zero unpaid amount and an empty total.
        SelfServicePayQRCodeEntity entity = new SelfServicePayQRCodeEntity();
        entity.setAccount(account);
        entity.setUseraccount(useraccount);
        entity.setNopaymoney("0");
        entity.setTotalmoney("");
        String jsonStr = JsonParse.toJsonString(entity);
        OkHttpClientManager.getInstance().postAsync(Url, jsonStr, new ActResultCallback<JsonMessage<String>>() {

            @Override
            public void onSuccess(JsonMessage<String> message) {
                if (message.isSuccess()) {
                    setview(true);
                    tvNumber.setText("NO." + useraccount);
                    setImageQrcode(message.getData());
                } else {
                    setview(false);
                    ShowToast(message.getMessage());
                }

            }

            @Override
            public void onFailure(JsonMessage<String> message) {

            }

        }, new AsyncNoticeBean(true, "正在获取收款二维码", getContext()), this);
    }

    private void setview(boolean suceess) {
        layMain.setVisibility(suceess ? View.VISIBLE : View.GONE);
        if (!suceess) {
            viewEmpty.setVisibility(View.VISIBLE);
            viewEmpty.setviewImageAndText(R.drawable.warning, "未认证", "提示认证", true);
        }
    }

    private void setImageQrcode(String content) {
        Bitmap mBitmap;
        //获取店铺Logo
        String posterDirPath = Utils.GetDir("/dianjia/app/");
        String cashierlogoDirPath = posterDirPath + account + "_" + useraccount + "_logo.jpg";
        File file = new File(cashierlogoDirPath);
        // A staff-specific logo named account_useraccount_logo.jpg in the app directory is used
        // when present, otherwise a bundled drawable.
        if (file.exists()) {
            mBitmap = BitmapFactory.decodeFile(cashierlogoDirPath);
        } else {
            mBitmap = BitmapFactory.decodeResource(getResources(), R.drawable.fuck);
        }

        //获取二维码图片
        String qrcodeDirPath = Utils.GetDir("/dianjia/");
        qrcodeDirPath = qrcodeDirPath + account + "_" + useraccount + ".jpg";
        // The QR image is 300dp square converted to pixels, for example 900 px at a density of 3.
        int dipToPixel = Utils.dipToPixel(getContext(), 300);
        try {
            // The QR image is written to a file and decoded back into the ImageView only when
            // createQRImage returns true; otherwise the ImageView keeps its previous image.
            if (QRCodeUtil.createQRImage(content, dipToPixel, dipToPixel
                    , mBitmap, qrcodeDirPath)) {
                ivRrcode.setImageBitmap(BitmapFactory.decodeFile(qrcodeDirPath));
            }
        } catch (WriterException e) {
            e.printStackTrace();
        }
    }

    public Bitmap createViewBitmap(View v) {
        // Bitmap.createBitmap throws IllegalArgumentException for a zero width or height, so the
        // view must already be measured.
        Bitmap bitmap = Bitmap.createBitmap(v.getWidth(), v.getHeight(),
                Bitmap.Config.ARGB_8888);
        Canvas canvas = new Canvas(bitmap);
        v.draw(canvas);
        return bitmap;
    }


}
