/*
 * Lets the user pick a card background picture from the gallery or the camera, crop it, upload it,
 * and keep the resulting URL for the host activity. initData shows the host's current URL and
 * builds a three-choice popup that opens when the image is tapped. onActivityResult handles three
 * request codes: picked and captured images are passed to PicUtils.noCrop with the fixed picPath
 * file, and the crop result uploads that file. A successful upload updates the image view and the
 * url field on the UI thread, and getUrl returns the latest value.
 */
package com.draderel.mvp.ui._32_wechat_coupon.fragment;

import android.app.Activity;
import android.content.Intent;
import android.net.Uri;
import android.text.TextUtils;
import android.view.View;
import android.widget.TextView;

import butterknife.BindView;
import butterknife.OnClick;

import com.facebook.drawee.view.SimpleDraweeView;
import com.soundcloud.android.crop.Crop;
import com.draderel.commonmodule.fileupload.UploadFileUtils;
import com.draderel.commonmodule.utils.PicUtils;
import com.draderel.commonmodule.utils.Utils;
import com.draderel.commonmodule.view.PopDialoge;
import com.draderel.easystore.R;
import com.draderel.mvp.base.RxBaseFragment;
import com.draderel.mvp.ui._32_wechat_coupon.CardBgChooseAct;
import com.draderel.mvp.ui._32_wechat_coupon.contract.CardPicContract;
import com.draderel.mvp.ui._32_wechat_coupon.presenter.CardPicPresenter;

import java.io.File;

public class CardPicFragment extends RxBaseFragment<CardPicPresenter> implements CardPicContract.View {
    @BindView(R.id.iv)
    SimpleDraweeView iv;
    /**
     * Holds the host's URL after initData, and each later successful upload replaces it.
     */
    private String url = "";
    private PopDialoge popDialoge;

    @Override
    public int getLayoutId() {
        return R.layout.fragment_card_bg;
    }

    @Override
    protected void initInject() {
        getFragmentComponent().inject(this);
    }

    @Override
    protected void initData() {
        url = ((CardBgChooseAct) getActivity()).getBgurl();
        if (!TextUtils.isEmpty(url)) {
            iv.setImageURI(url);
        }
        initpopDialoge();
    }

    /**
     * One fixed local path shared by every PicUtils call here and by the upload, so each new
     * picture reuses and overwrites the same file.
     */
    private String picPath = Utils.GetDir("/dianjia/bgpic.jpg");

    /**
     * Called from the upload callback as well as by the presenter; it only stores the URL and
     * shows a message, and the image itself is refreshed by handleCrop.
     */
    @Override
    public void showContent(String picurl) {
        showMsg("上传成功");
        this.url = picurl;
    }

    /**
     * popDialoge is null until initData has built it, so this tap handler depends on initData
     * having run.
     */
    @OnClick(R.id.iv)
    public void onViewClicked() {
        popDialoge.show();
    }

    private TextView galleryText, cameraText, cancleText;
    private View popview;

    /**
     * Binds the gallery, camera and cancel entries of the popup layout; every choice also
     * dismisses the popup.
     */
    private void initpopDialoge() {
        popDialoge = new PopDialoge(getActivity(), R.layout.memberedit_pic_dialoge, R.style.PopDialoge);
        popview = popDialoge.getView();
        galleryText = (TextView) popview.findViewById(R.id.memberedit_text_ablun);
        galleryText.setOnClickListener(new View.OnClickListener() {
            @Override
            public void onClick(View v) {
                // 转到相册
                Crop.pickImage(getActivity());
                popDialoge.dismiss();

            }
        });
        cameraText = (TextView) popview.findViewById(R.id.memberedit_text_phototgrap);
        cameraText.setOnClickListener(new View.OnClickListener() {
            @Override
            public void onClick(View v) {
                PicUtils.transferCamera(getActivity(), picPath);

                popDialoge.dismiss();

            }
        });
        cancleText = (TextView) popview.findViewById(R.id.memberdet_text_cancel);
        cancleText.setOnClickListener(new View.OnClickListener() {
            @Override
            public void onClick(View v) {
                popDialoge.dismiss();
            }
        });

    }

    @Override
    public void onActivityResult(int requestCode, final int resultCode, final Intent data) {
        super.onActivityResult(requestCode, resultCode, data);

        switch (requestCode) {
            // A picked gallery image is handed to PicUtils.noCrop together with picPath.
            case Crop.REQUEST_PICK:
                if (resultCode == Activity.RESULT_OK) {
                    PicUtils.noCrop(getActivity(), data.getData(), picPath);
                }
                break;
            case Crop.REQUEST_CROP:
                if (resultCode == Activity.RESULT_OK) {

                    // A crop result without an Intent stops here, so no upload starts.
                    if (data == null) return;
                    // Uploads the file at picPath; the Intent is kept so handleCrop can use it
                    // once the upload succeeds.
                    uploadFile(picPath, new UploadFileUtils.UploadListener() {
                        @Override
                        public void onSuccess(final String url) {
                            // View work is posted back to the UI thread because the listener is
                            // not assumed to run on it; handleCrop and showContent both touch
                            // views.
                            getActivity().runOnUiThread(new Runnable() {
                                public void run() {
                                    PicUtils.handleCrop(getActivity(), iv, picPath, resultCode, data, false);
                                    showContent(url);
                                }
                            });
                        }

                        @Override
                        public void onFail(String error) {
                            // A failed upload only shows the error, and url keeps its earlier
                            // value.
                            ShowToast(error);
                        }
                    });


                }
                break;
            // Camera result: the shot is read from PicUtils' fixed file once the camera returns
            // RESULT_OK.
            case 1:
                if (resultCode == Activity.RESULT_OK) {
                    String imagePath = PicUtils.getTakeImageFile().getAbsolutePath();
                    PicUtils.noCrop(getActivity(), Uri.fromFile(new File(imagePath)), picPath);
                }

                break;
        }

    }

    /**
     * Returns what the host supplied, which may be empty, until an upload succeeds.
     */
    public String getUrl() {
        return url;
    }
}
