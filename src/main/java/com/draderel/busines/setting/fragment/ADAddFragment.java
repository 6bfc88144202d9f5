/*
 * Fragment for adding an advertisement: the user names it and picks an image that is cropped,
 * uploaded, then sent with the name. Tapping the image opens a popup offering gallery or camera;
 * each path checks permissions first and retries itself once permission returns. Results arrive in
 * onActivityResult, where a pick or capture starts a crop into couponImagePath, and a finished
 * crop is uploaded and only then previewed. save() refuses to post until both the name and the
 * uploaded path in aliFilePath are present. commit sends both as JSON and, on success, returns to
 * the host activity.
 */
package com.draderel.busines.setting.fragment;

import android.app.Activity;
import android.content.Intent;
import android.net.Uri;
import android.text.TextUtils;
import android.view.View;
import android.widget.EditText;
import android.widget.ImageView;
import android.widget.TextView;
import android.widget.Toast;

import androidx.annotation.NonNull;
import androidx.core.app.ActivityCompat;

import butterknife.BindView;
import butterknife.OnClick;

import com.lzy.okgo.utils.HttpUtils;
import com.soundcloud.android.crop.Crop;
import com.squareup.okhttp.Request;
import com.draderel.busines.setting.ADPicSettingActivity;
import com.draderel.commonmodule.bean.Constant;
import com.draderel.commonmodule.bean.JsonMessage;
import com.draderel.commonmodule.communication.OkHttpClientManager;
import com.draderel.commonmodule.communication.ResultBack;
import com.draderel.commonmodule.communication.bean.AsyncNoticeBean;
import com.draderel.commonmodule.communication.bean.JsonParse;
import com.draderel.commonmodule.fileupload.UploadFileUtils;
import com.draderel.commonmodule.fragment.BaseInjectFragment;
import com.draderel.commonmodule.utils.PermissionUtils;
import com.draderel.commonmodule.utils.PicUtils;
import com.draderel.commonmodule.utils.Utils;
import com.draderel.commonmodule.view.PopDialoge;
import com.draderel.easystore.R;

import java.io.File;
import java.util.HashMap;
import java.util.Map;

public class ADAddFragment extends BaseInjectFragment {
    @BindView(R.id.tvADName)
    EditText nameEdit;

    /**
     * One fixed file path shared by the camera launch, the crop output and the upload, so each new
     * crop overwrites the previous image.
     */
    private String couponImagePath = Utils.GetDir("/dianjia/" + Constant.adImage);

    private PopDialoge popDialoge;

    private TextView galleryText;
    private TextView cameraText;
    private TextView cancleText;
    private View popview;

    @BindView(R.id.iv)
    ImageView iv;
    /**
     * Remote path from the last successful upload; null until then, and save blocks while it is
     * empty.
     */
    private String aliFilePath;

    @Override
    protected void initData() {
        super.initData();
        // The popup must exist before initpopDialoge wires it and before any tap on iv shows it.
        popDialoge = new PopDialoge(getActivity(), R.layout.memberedit_pic_dialoge, R.style.PopDialoge);
        initpopDialoge();

        // Starts each entry with an empty name, focused, with the keyboard shown.
        nameEdit.setText("");
        nameEdit.requestFocus();
        Utils.showSoftInputFromWindow(getContext(), nameEdit);
    }

    @Override
    public int getLayoutId() {
        return R.layout.fragment_ad_add;
    }

    /**
     * Only shows the popup; the choice is handled by the listeners set in initpopDialoge.
     */
    @OnClick(R.id.iv)
    public void onViewClicked() {
        popDialoge.show();
    }

    private void initpopDialoge() {
        popview = popDialoge.getView();
        galleryText = (TextView) popview.findViewById(R.id.memberedit_text_ablun);
        galleryText.setOnClickListener(new View.OnClickListener() {
            @Override
            public void onClick(View v) {
                pickImgGalleryCrop();

            }
        });
        cameraText = (TextView) popview.findViewById(R.id.memberedit_text_phototgrap);
        cameraText.setOnClickListener(new View.OnClickListener() {
            @Override
            public void onClick(View v) {
                pickImgCameraCrop();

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

    private void pickImgGalleryCrop() {
        // Recorded before the permission check so a return with request code 14 re-runs this same
        // picker.
        isStorage = true;
        // Three outcomes: an explanation, a system request answered in onRequestPermissionsResult,
        // or the picker opens and the popup closes; the popup stays open while permission is
        // pending.
        if (PermissionUtils.hasNoPermission(getActivity(), PermissionUtils.perms_storage)) {
            if (PermissionUtils.shouldShowExplanation(getActivity(), PermissionUtils.perms_storage)) {
                PermissionUtils.showExplain(getActivity(), PermissionUtils.perms_storage,
                        PermissionUtils.ACCESS_AND_CHANGE_FILES_ON_INTERNAL_STORAGE);
            } else {
                ActivityCompat.requestPermissions(getActivity(), PermissionUtils.perms_storage,
                        PermissionUtils.ACCESS_AND_CHANGE_FILES_ON_INTERNAL_STORAGE);
            }
        } else {
            Crop.pickImage(getActivity());
            popDialoge.dismiss();
        }

    }

    private void pickImgCameraCrop() {
        // Same pattern as the gallery path, but with the camera-plus-storage permission set and
        // its own request code.
        isStorage = false;
        if (PermissionUtils.hasNoPermission(getActivity(), PermissionUtils.perms_camera_storage)) {
            if (PermissionUtils.shouldShowExplanation(getActivity(), PermissionUtils.perms_camera_storage)) {
                PermissionUtils.showExplain(getActivity(), PermissionUtils.perms_camera_storage,
                        PermissionUtils.PERMISSION_CAMERA_STORAGE);
            } else {
                ActivityCompat.requestPermissions(getActivity(), PermissionUtils.perms_camera_storage,
                        PermissionUtils.PERMISSION_CAMERA_STORAGE);
            }
        } else {

            // The capture result comes back with request code 1.
            PicUtils.transferCamera(getActivity(), couponImagePath);
            popDialoge.dismiss();
        }
    }

    @Override
    public void onActivityResult(int requestCode, int resultCode, final Intent data) {
        switch (requestCode) {
            case Crop.REQUEST_PICK:
                if (resultCode == Activity.RESULT_OK) {
                    Uri srcUri = data.getData();
                    // Uses the same crop arguments as the camera branch; keep the two calls in
                    // step.
                    PicUtils.beginCrop(getActivity(), srcUri, couponImagePath, 8, 5, 800, 600);
                }

                break;

            case Crop.REQUEST_CROP:

                if (resultCode == Activity.RESULT_OK) {
                    // The upload runs before the preview, so iv changes only after the upload
                    // succeeds; on failure only a toast shows and aliFilePath keeps its previous
                    // value.
                    uploadFile(couponImagePath, new UploadFileUtils.UploadListener() {
                        @Override
                        public void onFail(String errorMsg) {
                            ShowToast(errorMsg);
                        }

                        @Override
                        public void onSuccess(String aliFilePath) {
                            ADAddFragment.this.aliFilePath = aliFilePath;
                            // Moved to the UI thread because handleCrop updates iv and the upload
                            // callback may run elsewhere.
                            HttpUtils.runOnUiThread(new Runnable() {
                                @Override
                                public void run() {
                                    PicUtils.handleCrop(getActivity(), iv, couponImagePath, resultCode, data,
                                            false);
                                }
                            });

                        }
                    });

                }
                break;
            // Only a completed capture starts a crop on the file getTakeImageFile returns.
            case 1: // camera capture
                if (resultCode == Activity.RESULT_OK) {
                    File file = PicUtils.getTakeImageFile();
                    String path = file.getAbsolutePath();
                    PicUtils.beginCrop(getActivity(), Uri.fromFile(new File(path)), couponImagePath, 8, 5, 800, 600);
                }
                break;
            case 14: // back from the permission explanation
                // isStorage tells which of the two flows asked for the explanation.
                if (isStorage) {
                    pickImgGalleryCrop();
                } else {
                    pickImgCameraCrop();
                }
                break;
        }

    }

    boolean isStorage = false;

    @Override
    public void onRequestPermissionsResult(int requestCode, @NonNull String[] permissions, @NonNull int[] grantResults) {
        switch (requestCode) {
            case PermissionUtils.ACCESS_AND_CHANGE_FILES_ON_INTERNAL_STORAGE:
                // A grant re-runs the picker directly; on denial, a false shouldShowExplanation
                // means the system will not prompt again, so the user is sent to settings instead
                // of toasted.
                if (PermissionUtils.allPermissionGranted(grantResults)) {
                    pickImgGalleryCrop();
                } else {
                    if (!PermissionUtils.shouldShowExplanation(getActivity(), permissions)) { // 二次提示
                        PermissionUtils.goSetting(getActivity());
                    } else {
                        Toast.makeText(getActivity(), "\u76f8\u5e94\u6743\u9650\u88ab\u62d2\u7edd", Toast.LENGTH_SHORT).show();
                    }
                }
                break;
            case PermissionUtils.PERMISSION_CAMERA_STORAGE:
                if (PermissionUtils.allPermissionGranted(grantResults)) {
                    pickImgCameraCrop();
                } else {
                    if (!PermissionUtils.shouldShowExplanation(getActivity(), permissions)) { // 二次提示
                        PermissionUtils.goSetting(getActivity());
                    } else {
                        Toast.makeText(getActivity(), "\u76f8\u5e94\u6743\u9650\u88ab\u62d2\u7edd", Toast.LENGTH_SHORT).show();
                    }
                }
                break;
            default:
                // Other request codes go to the base fragment unchanged.
                super.onRequestPermissionsResult(requestCode, permissions, grantResults);
        }
    }

    public void save() {

        String name = nameEdit.getText().toString();

        // Checks run in order and each failure toasts and returns: with a name typed but no
        // successful upload, the second toast shows and no request is made.
        if (TextUtils.isEmpty(name)) {
            ShowToast("\u8bf7\u8f93\u5165\u5e7f\u544a\u540d\u79f0");
            return;
        }

        if (TextUtils.isEmpty(aliFilePath)) {
            ShowToast("\u8bf7\u9009\u62e9\u56fe\u7247\u6216\u56fe\u7247\u4e0a\u4f20\u5f02\u5e38");
            return;
        }

        commit(aliFilePath);

    }

    /**
     * Ties request progress to this fragment: a dialog opens before the request when the notice
     * asks for it and closes in onAfter; subclasses supply onSuccess and onFailure.
     */
    public abstract class MyResultCallback<T> extends ResultBack<T> {

        @Override
        public void onBefore(Request request, AsyncNoticeBean noticeBean) {
            super.onBefore(request, noticeBean);
            if (noticeBean.isShow())
                showDialoge(noticeBean.getMessage());

        }

        @Override
        public void onAfter() {
            super.onAfter();
            dissMissDialoge();
        }

    }

    private void commit(String imagePath) {
        // Reads the name again rather than taking it from save; it matches unless the text changed
        // in between.
        final String name = nameEdit.getText().toString();
        // Sized for its two keys, giving a body like {"title": name, "imagePath": uploaded path}.
        Map<String, Object> map = new HashMap<String, Object>(2);
        map.put("title", name);
        map.put("imagePath", imagePath);
        String json = JsonParse.toJsonString(map);
        // The notice built with true makes onBefore show the progress dialog while the post runs.
        OkHttpClientManager.getInstance().postAsync("Advertisement/AddAppAdvertise", json, new MyResultCallback<JsonMessage<String>>() {
            @Override
            public void onSuccess(JsonMessage<String> jsonMessage) {
                // On success the host is cast to ADPicSettingActivity, so this fragment must be
                // hosted by that activity or the cast throws.
                if (jsonMessage.isSuccess()) {
                    ShowToast("\u6210\u529f\u6dfb\u52a0\u5e7f\u544a");
                    ((ADPicSettingActivity) getActivity()).backPress();
                } else {
                    ShowToast(jsonMessage.getMessage());
                }
            }

            // A failed request adds no handling here beyond what MyResultCallback does.
            @Override
            public void onFailure(JsonMessage<String> jsonMessage) {

            }
        }, new AsyncNoticeBean(true, "\u6dfb\u52a0\u5e7f\u544a", getContext()), "");
    }

}
