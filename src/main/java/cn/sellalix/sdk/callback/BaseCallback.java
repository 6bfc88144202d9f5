package cn.sellalix.sdk.callback;

/**
 * 接口回调：开始、结果、失败、结束
 */
public interface BaseCallback {

    void onStart();

    void onResponse(String code, String message);

    void onFailed(String code, String message);

    void onEnd();
}
