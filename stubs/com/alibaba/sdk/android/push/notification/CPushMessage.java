// Stand-in for Alibaba Cloud push (com.alibaba.sdk.android.push, on Aliyun's own repository, not served):
// a pushed message.
package com.alibaba.sdk.android.push.notification;

public class CPushMessage {

    private String messageId;
    private String title;
    private String content;

    public String getMessageId() {
        return messageId;
    }

    public String getTitle() {
        return title;
    }

    public String getContent() {
        return content;
    }
}
