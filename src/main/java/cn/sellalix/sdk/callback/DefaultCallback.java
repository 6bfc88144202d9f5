package cn.sellalix.sdk.callback;

/**
 * 默认回调：只需实现 onResponse
 */
public abstract class DefaultCallback implements BaseCallback {

    @Override
    public void onStart() {
    }

    @Override
    public void onFailed(String code, String message) {
    }

    @Override
    public void onEnd() {
    }
}
