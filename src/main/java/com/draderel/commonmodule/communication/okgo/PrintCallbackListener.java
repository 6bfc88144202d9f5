/*
 * Receives print replies from requestGetPrint, one method per Content-Type kind, once onComplete
 * allows delivery.
 */
package com.draderel.commonmodule.communication.okgo;

import java.util.List;

public interface PrintCallbackListener {
    boolean onComplete();
    void onError(Exception error);
    void onHtmlPrint(String htmlData);
    void onJsonPrint(List<PrintRowBean> printInfoList);
    void onSplPrint(byte[] splData);
    void onAnalysisPrint(String spl);
}
