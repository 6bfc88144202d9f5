package com.draderel.commonmodule.view;

import android.content.Context;

import java.util.Arrays;

/**
 * 统计页"说明"框：财务统计、消费统计各一个小标题加说明文字。
 */
public class StatisticMsgDialog extends DescMsgDialog {

    public StatisticMsgDialog(Context context) {
        super(context);
    }

    @Override
    public StatisticMsgDialog builder() {
        super.builder();
        setTitle("说明");
        return this;
    }

    public StatisticMsgDialog setContent(String title1, String content1, String title2, String content2) {
        setContent(Arrays.asList(title1, content1, title2, content2));
        return this;
    }
}
