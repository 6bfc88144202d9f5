/*
 * Base fragment that stores its hosting activity and the image loader in onCreate and leaves view
 * creation to the subclass's initView. It builds the loading dialog in onActivityCreated before
 * calling the initData hook, so the dialog helpers do nothing before that point. Network callbacks
 * built on ActResultCallback show and hide that dialog around a request. It also provides activity
 * navigation that passes a Bundle under the extra "intent_bundle", toasts, alert dialogs and file
 * upload. Upload is handed to a BaseActivity host, or else done by fetching a policy and then
 * calling UploadFileUtils.upload.
 */
package com.draderel.commonmodule.fragment;

import android.app.Activity;
import android.content.Intent;
import android.os.Bundle;
import android.util.Log;
import android.view.LayoutInflater;
import android.view.View;
import android.view.ViewGroup;
import android.widget.Toast;

import androidx.fragment.app.Fragment;

import com.nostra13.universalimageloader.core.ImageLoader;
import com.squareup.okhttp.Request;
import com.draderel.commonmodule.activity.BaseActivity;
import com.draderel.commonmodule.bean.JsonMessage;
import com.draderel.commonmodule.communication.OkHttpClientManager;
import com.draderel.commonmodule.communication.ResultBack;
import com.draderel.commonmodule.communication.bean.AsyncNoticeBean;
import com.draderel.commonmodule.fileupload.AliPolicy;
import com.draderel.commonmodule.fileupload.UploadFileUtils;
import com.draderel.commonmodule.utils.FileUtils;
import com.draderel.commonmodule.view.AlertDialog;
import com.draderel.commonmodule.weidget.LoadingDialog;

public abstract class BaseFragment extends Fragment {

    public static final String ARGUMENT = "argument";
    private String mArgument;
    /**
     * Stays null until onActivityCreated, so showDialoge and dissMissDialoge called earlier have
     * no effect.
     */
    protected LoadingDialog lDialog;
    /**
     * Set once in onCreate; if getActivity returned null there, every showMsg variant returns
     * early.
     */
    public Activity  mActivity;// 当前fragment依附的Activity
    protected ImageLoader imageLoader;
    @Override
    public void onCreate(Bundle savedInstanceState) {
        super.onCreate(savedInstanceState);


        mActivity = getActivity();
        imageLoader = ImageLoader.getInstance();
    }

    @Override
    public View onCreateView(LayoutInflater inflater, ViewGroup container,
                             Bundle savedInstanceState) {
        // The subclass's initView fully decides the root view returned to the framework.
        View root = initView(inflater, container, savedInstanceState);

        return root;
    }

    @Override
    public void onActivityCreated(Bundle savedInstanceState) {
        super.onActivityCreated(savedInstanceState);
        lDialog = new LoadingDialog(mActivity);
        // Runs after lDialog exists, so subclasses can show the loading dialog from initData.
        initData();
    }

    public void showDialoge(String msg) {
        Log.d("jack", "----showDialoge--" + (lDialog != null));
        if (lDialog != null) {
            lDialog.setMsg(msg);
            lDialog.setCancelable(true);
            // The dialog is cancelable, so the user can dismiss it before onAfter does.
            lDialog.show();
        }
    }

    public void dissMissDialoge() {
        // Checking isShowing makes repeated calls harmless, for example from both onAfter and
        // onDestroy.
        if (lDialog != null && lDialog.isShowing()) {
            lDialog.dismiss();
        }
    }




    /**
     * 用作子线程的callbck，当执行onBefore的时候显示dialog ，当执行onAfter的时候隐藏dialog
     */
    public abstract class ActResultCallback<T>
            extends ResultBack<T> {
        @Override
        public void onBefore(Request request, AsyncNoticeBean bean) {
            super.onBefore(request, bean);
            // bean must not be null here; the dialog is shown only when the bean asks for it,
            // using its message as the text.
            if (bean.isShow())
                showDialoge(bean.getMessage());
        }

        @Override
        public void onAfter() {
            super.onAfter();
            // Runs after the request finishes, whatever the outcome, and hides the loading dialog.
            dissMissDialoge();
        }
    }
    ;



    @Override
    public void onDestroy() {
        super.onDestroy();
        // Dismisses any open loading dialog so it does not outlive the fragment.
        dissMissDialoge();
    }

    public void switchToActivity(Class<?> cls) {
        Intent i = new Intent(getActivity(), cls);
        startActivity(i);
        overridpendTransition();

    }

    /**
     * 重写 Activity 切换动画,在需要重写动画时，继承这个方法，然后在startActivity(intent)之后调用；
     */
    protected void overridpendTransition() {
    }

    public void switchToActivity(Class<?> cls, Bundle b) {
        Intent i = new Intent(getActivity(), cls);
        if (b != null) {
            // The target activity reads the bundle from the extra "intent_bundle"; when b is null
            // the extra is left out.
            i.putExtra("intent_bundle", b);
        }

        startActivity(i);
        overridpendTransition();
    }

    public void switchToActivityForResult(Class<?> cls, Bundle b, int resultCode) {
        Intent i = new Intent(getActivity(), cls);
        if (b != null) {
            i.putExtra("intent_bundle", b);
        }

        // The third argument is used as the request code that comes back in onActivityResult.
        startActivityForResult(i, resultCode);
        overridpendTransition();
    }

    public void switchToActivity(Class<?> cls, int enterAnim, int exitAnim) {
        Intent i = new Intent(getActivity(), cls);

        startActivity(i);
        overridpendTransition();
    }

    public void switchToActivity(Class<?> cls, Bundle b, int enterAnim,
                                 int exitAnim) {
        Intent i = new Intent(getActivity(), cls);
        i.putExtra("intent_bundle", b);
        startActivity(i);
        overridpendTransition();
    }

    /**
     * Subclasses build and return the fragment's root view here.
     */
    abstract protected View initView(LayoutInflater inflater,
                                     ViewGroup container, Bundle savedInstanceSatte);

    /**
     * Empty hook, called once from onActivityCreated after the loading dialog exists.
     */
    protected void initData() {

    }

    public void ShowToast(String text) {
        Toast.makeText(mActivity, text, Toast.LENGTH_SHORT).show();
    }


    /**
     * Falls back to the default title and then the default button text through the overloads
     * below.
     */
    protected void showMsg(String msg) {
        if (mActivity == null)
            return;
        showMsg("提示", msg);
    }

    protected void showMsg(String str, String msg) {
        if (mActivity == null)
            return;
        showMsg(str, msg, "确定");
    }

    protected void showMsg(String str, String msg, String context) {
        if (mActivity == null)
            return;
        try {
            // The single button's listener does nothing itself; any exception raised while
            // building or showing the dialog is printed, not thrown.
            new AlertDialog(mActivity).builder().setTitle(str).setMsg(msg)
                    .setNegativeButton(context, new View.OnClickListener() {
                        @Override
                        public void onClick(View v) {
                        }
                    }).show();
        } catch (Exception e) {
            e.printStackTrace();
        }
    }

    /**
     * Two-button variant: the caller's listener goes on the confirm button, and the cancel
     * button's listener does nothing.
     */
    protected void showMsg(String str, String msg,
                           View.OnClickListener onClickListener) {
        if (mActivity == null)
            return;
        try {
            new AlertDialog(mActivity).builder().setTitle(str).setMsg(msg)
                    .setPositiveButton("确定", onClickListener)
                    .setNegativeButton("取消", new View.OnClickListener() {
                        @Override
                        public void onClick(View v) {
                        }
                    }).show();
        } catch (Exception e) {
            e.printStackTrace();
        }
    }
    protected void showMsgO(String str, String msg,
                            View.OnClickListener onClickListener) {
        if (mActivity == null)
            return;
        try {
            // Single-button variant that puts the caller's listener on the negative slot with a
            // confirm label.
            new AlertDialog(mActivity).builder().setTitle(str).setMsg(msg)
                    .setNegativeButton("确认", onClickListener)
                    .show();
        } catch (Exception e) {
            e.printStackTrace();
        }
    }

    protected void showMsg(String str, String msg,
                           View.OnClickListener onClickListener,
                           View.OnClickListener onClickListener02) {
        if (mActivity == null)
            return;
        try {
            new AlertDialog(mActivity).builder().setTitle(str).setMsg(msg)
                    .setPositiveButton("确定", onClickListener)
                    .setNegativeButton("取消", onClickListener02).show();
        } catch (Exception e) {
            e.printStackTrace();
        }
    }

    public void uploadFile(String path, final UploadFileUtils.UploadListener listener) {
        // A BaseActivity host handles the whole upload itself, so the policy request below runs
        // only for other hosts.
        if (mActivity instanceof BaseActivity) {
            ((BaseActivity) mActivity).uploadFile(path, listener);
        } else {
            // 获取上传文件信息
            String url = "Settings/GetPostPolicy?ext=" + FileUtils.getFileType(path);
            // The policy request carries the file type as ext; listener may be null on every path,
            // matching UploadFileUtils.upload.
            OkHttpClientManager.getInstance().getAsyn(url, new ResultBack<JsonMessage<AliPolicy>>() {
                @Override
                public void onFailure(JsonMessage<AliPolicy> result) {
                    if (listener != null) {
                        listener.onFail("获取上传文件信息失败");
                    }
                }

                @Override
                public void onSuccess(JsonMessage<AliPolicy> result) {
                    if (result.isSuccess()) {
                        // A successful result with null data reaches upload's early return, so the
                        // listener is never called.
                        UploadFileUtils.upload(result.getData(), path, listener);
                    } else {
                        if (listener != null) {
                            listener.onFail("获取上传文件信息失败");
                        }
                        // Besides the listener's fixed failure text, the user also sees the
                        // server's own message as a toast.
                        Toast.makeText(mActivity, result.getMessage(), Toast.LENGTH_SHORT).show();
                    }
                }
            }, new AsyncNoticeBean(true, "", mActivity), mActivity);
        }
    }
}
