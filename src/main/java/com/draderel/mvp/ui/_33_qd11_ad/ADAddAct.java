/*
 * Lets the user add an advertisement made of a name and one picture or one short video. Tapping
 * the preview opens a dialog that launches SmartMediaPicker in camera or gallery mode.
 * onActivityResult sorts the result into picture or video, sends videos longer than fifteen
 * seconds through TrimVideoActivity first, and records the outcome through showMedia. Saving
 * uploads the chosen file with uploadFile; then, on the UI thread, it checks the name and posts
 * the title, uploaded path and media type as JSON, closing the screen on success. The videoPath,
 * firstFrame, imgPath, imgType and aliFilePath fields carry state between these steps.
 */
package com.draderel.mvp.ui._33_qd11_ad;

import android.content.Intent;
import android.graphics.Bitmap;
import android.text.TextUtils;
import android.util.Log;
import android.view.View;
import android.widget.EditText;
import android.widget.ImageView;
import android.widget.LinearLayout;
import android.widget.TextView;

import butterknife.BindView;
import butterknife.OnClick;

import com.bumptech.glide.Glide;
import com.squareup.okhttp.Request;
import com.draderel.commonmodule.bean.Constant;
import com.draderel.commonmodule.bean.JsonMessage;
import com.draderel.commonmodule.communication.OkHttpClientManager;
import com.draderel.commonmodule.communication.ResultBack;
import com.draderel.commonmodule.communication.bean.AsyncNoticeBean;
import com.draderel.commonmodule.communication.bean.JsonParse;
import com.draderel.commonmodule.fileupload.UploadFileUtils;
import com.draderel.commonmodule.utils.Utils;
import com.draderel.commonmodule.view.PopDialoge;
import com.draderel.commonmodule.view.Topbar;
import com.draderel.easystore.R;
import com.draderel.mvp.base.RxBaseAct;
import com.draderel.mvp.utils.Glide4Engine;
import com.draderel.video.TrimVideoActivity;
import com.draderel.video.VideoPreviewActivity;
import com.draderel.video.utils.ExtractVideoInfoUtil;

import java.util.Arrays;
import java.util.HashMap;
import java.util.List;

import me.bzcoder.mediapicker.SmartMediaPicker;
import me.bzcoder.mediapicker.cameralibrary.util.FileUtil;
import me.bzcoder.mediapicker.config.MediaPickerEnum;

public class ADAddAct extends RxBaseAct
{

    @BindView(R.id.iv_play)
    ImageView iv_play;
    @BindView(R.id.tvADName)
    EditText et;
    @BindView(R.id.iv)
    ImageView iv;
    private String couponImagePath = Utils.GetDir("/dianjia/" + Constant.adImage);
    private PopDialoge popDialoge;
    private View popview;

    private TextView cancleText;
    private LinearLayout cameraText;//拍照
    private TextView galleryText;
    /**
     * Created in initGetData and reused by both dialog buttons, which only switch its picker type
     * before building.
     */
    private SmartMediaPicker.Builder builder;
    /**
     * Remote path returned by a successful upload, read by the success callback before commit.
     */
    private String aliFilePath;

    /**
     * After showMedia, at most one of videoPath and imgPath is non-empty, and save relies on this
     * to choose what to upload. firstFrame is the saved thumbnail of the current video and is
     * needed by the play button.
     */
    private String videoPath = "";
    private String firstFrame = "";
    private String imgPath = "";
    /**
     * Defaults to picture and is set again in save before each upload.
     */
    private String imgType = "1";

    @Override
    protected int getContentViewId()
    {
        return R.layout.activity_qd11_ad_pic_add;
    }

    @Override
    protected void initInject()
    {
    }

    @Override
    protected void initGetData()
    {
        // The dialog must exist before initpopDialoge looks up its buttons.
        popDialoge = new PopDialoge(this, R.layout.select_pic_video_dialoge, R.style.PopDialoge);
        initpopDialoge();
        et.setText("");

        et.requestFocus();
        Utils.showSoftInputFromWindow(this, et);


        // Both selection limits of one keep results to a single item, which is why
        // onActivityResult reads only element 0. Videos up to twenty seconds (20 * 1000 ms) can be
        // picked, even though anything over fifteen seconds is later sent to trimming.
        builder = SmartMediaPicker.builder(this)
                .withMaxImageSelectable(1)  //配置图片多选最大数，默认不能多选
                .withMaxVideoSelectable(1)  //配置视频多选最大数，默认不能多选
                .withCountable(false)
                .withMaxVideoLength(20 * 1000)   //配置视频选择最大时长
                .withMaxVideoSize(20)  //配置视频选择最大文件大小，M
                .withMaxHeight(4096)
                .withMaxWidth(4096)
                .withMaxImageSize(1)                    //配置图片选择最大文件大小，M
                .withIsMirror(false)                    //配置是否拍照镜像（关掉系统前置拍照镜像）
                .withImageEngine(new Glide4Engine());   //设置图片加载引擎

    }

    @OnClick({R.id.iv, R.id.iv_play})
    public void onViewClicked(View view)
    {
        switch (view.getId())
        {

            case R.id.iv://选择图片视频

                popDialoge.show();

                break;

            case R.id.iv_play://播放
                // Playback needs both the video file and its first-frame thumbnail. After a
                // picture is chosen, videoPath is empty, so the button only warns.
                if (TextUtils.isEmpty(videoPath) || TextUtils.isEmpty(firstFrame))
                {
                    ShowToast("视频路径异常");
                    return;
                }
                VideoPreviewActivity.startActivity(this, videoPath, firstFrame);
                break;
        }
    }

    @Override
    protected void widgetListener()
    {
        topbar.setTitle("添加广告", "保存");
        topbar.setTopbarClickListen(new Topbar.topbarClickListen()
        {
            @Override
            public void onleftClick()
            {
                finish();
            }

            @Override
            public void onrightClick()
            {
                save();
            }
        });

    }


    private void initpopDialoge()
    {
        popview = popDialoge.getView();
        cameraText = popview.findViewById(R.id.memberedit_text_phototgrap);
        cameraText.setOnClickListener(new View.OnClickListener()
        {
            @Override
            public void onClick(View v)
            {
                builder.withMediaPickerType(MediaPickerEnum.CAMERA).build().show();
                popDialoge.dismiss();
            }
        });
        galleryText = (TextView) popview.findViewById(R.id.memberedit_text_ablun);
        galleryText.setOnClickListener(new View.OnClickListener()
        {
            @Override
            public void onClick(View v)
            {
                builder.withMediaPickerType(MediaPickerEnum.PHOTO_PICKER).build().show();
                popDialoge.dismiss();
            }
        });

        cancleText = popview.findViewById(R.id.memberdet_text_cancel);
        cancleText.setOnClickListener(new View.OnClickListener()
        {

            @Override
            public void onClick(View v)
            {
                popDialoge.dismiss();
            }
        });
    }


    @Override
    public void onActivityResult(int requestCode, int resultCode, Intent data)
    {
        super.onActivityResult(requestCode, resultCode, data);

        Log.e("jack", "requestCode=  " + requestCode + "\t resultCode=" + resultCode);
        // Codes 101 and 23 are read back through SmartMediaPicker.getResultData, and code 100 is
        // the trim screen started below. A result other than RESULT_OK falls through both branches
        // and changes nothing.
        if ((requestCode == 101 || requestCode == 23) && resultCode == RESULT_OK)
        {
            List results = SmartMediaPicker.getResultData(context, requestCode, resultCode, data);

            if (results != null && results.size() > 0)
            {
                Log.e("jack", "onActivityResult: " + Arrays.toString(results.toArray()));

                String path = (String) results.get(0);


                if (TextUtils.isEmpty(path))
                {
                    ShowToast("文件路径异常");
                    return;
                }
                // The type string returned for the path decides the branch: anything containing
                // "video" is handled as a video, everything else as a picture.
                String fileType = SmartMediaPicker.getFileType(path);
                if (TextUtils.isEmpty(fileType))
                {
                    ShowToast("文件路径或格式异常");
                    return;
                }

                if (fileType.contains("video"))//视频
                {
                    //判断时长
                    long duration = SmartMediaPicker.getVideoDuration(path);
                    // Duration is compared in milliseconds. An 18000 ms clip exceeds 15 * 1000 and
                    // goes to trimming, whose result comes back under request code 100, while a
                    // 12000 ms clip is used directly.
                    if (duration > 15 * 1000)
                    {

                        Intent toTrimVideo = new Intent(this, TrimVideoActivity.class);
                        toTrimVideo.putExtra("videoPath", path);
                        startActivityForResult(toTrimVideo, 100);

                    } else
                    {
                        //提取封面
                        ExtractVideoInfoUtil extractVideoInfoUtil = new ExtractVideoInfoUtil(path);
                        //默认取第一帧
                        Bitmap firstFrame = extractVideoInfoUtil.extractFrame();
                        // Only the returned thumbnail path is kept, so the bitmap is recycled
                        // right after saveBitmap to free its memory.
                        String thumb = FileUtil.saveBitmap("small_video", firstFrame);

                        if (firstFrame != null && !firstFrame.isRecycled())
                        {
                            firstFrame.recycle();
                        }

                        //显示视频选择结果
                        showMedia(path, thumb, null);
                    }

                } else
                {
                    showMedia(null, null, path);
                }
            }

        } else if (requestCode == 100 && resultCode == RESULT_OK)
        {
            // The trim screen returns the trimmed file and its thumbnail under the extras "path"
            // and "thumb", and these replace the earlier selection.
            String _videoPath = data.getStringExtra("path");
            String _videoThumb = data.getStringExtra("thumb");
            Log.e("jack", "onActivityResult: mVideoPath=" + _videoPath);
            Log.e("jack", "onActivityResult: mVideoThumb=" + _videoThumb);
            showMedia(_videoPath, _videoThumb, null);
        }
    }

    private void showMedia(String mVideoPath, String mVideoThumb, String mPicPath)
    {
        // A non-empty picture path takes priority, clears videoPath and hides the play button.
        // Otherwise the arguments are taken as a video and imgPath is cleared, so the two choices
        // stay exclusive.
        if (!TextUtils.isEmpty(mPicPath))
        {
            this.videoPath = "";
            this.imgPath = mPicPath;

            Glide.with(context).load(mPicPath).into(iv);
            iv_play.setVisibility(View.GONE);
            return;
        }
        this.videoPath = mVideoPath;
        this.firstFrame = mVideoThumb;

        //显示首帧
        Glide.with(context).load(mVideoThumb).into(iv);

        iv_play.setVisibility(View.VISIBLE);
        this.imgPath = "";

    }

    private void save()
    {
        //判断是否选择了照片
        String imagePath = "";
        // If both paths were set, the video would win because it is checked second, but showMedia
        // never leaves both set.
        if (!TextUtils.isEmpty(imgPath))
        {
            imagePath = imgPath;
            imgType = "1";
        }

        //判断是否选择了视频
        if (!TextUtils.isEmpty(videoPath))
        {
            imagePath = videoPath;
            imgType = "2";
        }

        // onSuccess moves to the UI thread before reading the EditText and showing toasts, since
        // it touches views. The name and the upload result are checked only after the upload has
        // finished.
        UploadFileUtils.UploadListener uploadListener = new UploadFileUtils.UploadListener()
        {
            @Override
            public void onFail(String result)
            {
                ShowToast(result);
                dissMissDialoge();
            }

            @Override
            public void onSuccess(String aliImage)
            {
                dissMissDialoge();
                aliFilePath = aliImage;
                runOnUiThread(new Runnable()
                {
                    @Override
                    public void run()
                    {
                        if (TextUtils.isEmpty(et.getText().toString()))
                        {
                            ShowToast("请输入广告名称");
                            return;
                        }

                        if (TextUtils.isEmpty(aliFilePath))
                        {
                            ShowToast("请选择图片视频或上传异常");
                            return;
                        }

                        commit(aliFilePath, imgType);
                    }
                });
            }
        };
        uploadFile(imagePath, uploadListener);
    }

    private void commit(String aliFile, String imgType)
    {
        String title = et.getText().toString();
        HashMap hashMap = new HashMap(2);
        hashMap.put("title", title);
        hashMap.put("imagePath", aliFile);
        hashMap.put("imgType", imgType);//1图片 2视频

        // The three map entries become the JSON body posted to the AddAppQD11Advertise endpoint.
        String json = JsonParse.toJsonString(hashMap);

        MyResultCallback<JsonMessage<String>> callback = new MyResultCallback<JsonMessage<String>>()
        {
            @Override
            public void onSuccess(JsonMessage<String> jsonMessage)
            {
                // A failure reported by the server keeps the screen open and shows the server's
                // message, so the user can save again.
                if (jsonMessage.isSuccess())
                {
                    ShowToast("成功添加广告");
                    finish();
                } else
                {
                    ShowToast(jsonMessage.getMessage());
                }
            }

            @Override
            public void onFailure(JsonMessage<String> jsonMessage)
            {

            }
        };

        // The AsyncNoticeBean built with true makes MyResultCallback show a progress dialog with
        // its message before the request, and onAfter dismisses it.
        OkHttpClientManager.getInstance().postAsync("Advertisement/AddAppQD11Advertise", json, callback, new AsyncNoticeBean(true, "添加广告", context), "");
    }

    /**
     * Links request callbacks to this activity's dialog: onBefore shows the loading dialog only
     * when the notice bean asks for it, and onAfter dismisses it.
     */
    public abstract class MyResultCallback<T> extends ResultBack<T>
    {
        @Override
        public void onBefore(Request request, AsyncNoticeBean asyncNoticeBean)
        {
            super.onBefore(request, asyncNoticeBean);
            if (asyncNoticeBean.isShow())
            {
                showDialoge(asyncNoticeBean.getMessage());

            }
        }

        @Override
        public void onAfter()
        {
            super.onAfter();
            dissMissDialoge();
        }
    }

}
