/*
 * Test screen that speaks a fixed payment message through the shared VoiceManager when the button
 * is clicked and shows the same text.
 */
package com.draderel.busines.main;

import android.view.View;
import android.widget.Button;
import android.widget.TextView;

import com.draderel.commonmodule.activity.BaseActivity;
import com.draderel.commonmodule.voice.VoiceManager;
import com.draderel.easystore.R;

public class TTSAct extends BaseActivity {
    Button btn;
    TextView tvShow;
    @Override
    protected int getContentViewId() {
        return R.layout.activity_tts;
    }

    @Override
    protected void findViews() {
        btn = (Button) $(R.id.btn);
        tvShow = (TextView) $(R.id.tvShow);
    }

    @Override
    protected void init() {

    }

    @Override
    protected void initGetData() {

    }

    @Override
    protected void widgetListener() {
        btn.setOnClickListener(new View.OnClickListener() {
            @Override
            public void onClick(View view) {
                String content = "惠油吧收款100.01元";
                // Each 吧 becomes 八 before speaking and display, so the text turns into
                // "惠油八收款100.01元".
                content=content.replace("吧","八");
                VoiceManager.getInstance().speak(content);
                tvShow.setText(content);
            }
        });
    }
}
