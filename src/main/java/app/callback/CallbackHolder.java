/*
 * Keeps one shared BaseCallback for the current request: a caller stores it with setCallback,
 * checks it with hasCallback, and endAndClear signals onEnd and drops the reference so the next
 * request starts empty.
 */
package app.callback;

import cn.sellalix.sdk.callback.BaseCallback;

/**
 * 接口回调管理类
 */
public class CallbackHolder {

    /**
     * 单例对象
     */
    public static CallbackHolder instance;
    /**
     * 当前回调
     * */
    public BaseCallback callback;
    /**
     * 获取单例
     * */
    public static CallbackHolder getInstance(){
        if(instance==null){
            synchronized (CallbackHolder.class){
                instance = new CallbackHolder();
            }
        }
        return instance;
    }

    public BaseCallback getCallback() {
        return callback;
    }

    public boolean hasCallback(){
        return this.callback!=null;
    }
    /**
     * 结束回调 清空引用
     * */
    public void endAndClear(){
        // onEnd runs before the reference is cleared, so a callback must already be stored when
        // this is called.
        this.callback.onEnd();
        this.callback = null;
    }
    public void setCallback(BaseCallback callback){
        this.callback = callback;
    }
}
