// Stand-in for Alibaba Cloud push (com.alibaba.sdk.android.push, on Aliyun's own repository, not served):
// the push channel is not available here: no device id, and register answers onFailed.
package com.alibaba.sdk.android.push;

import android.content.Context;

public interface CloudPushService {

    void register(Context context, CommonCallback callback);

    String getDeviceId();
}
