/*
 * Builds a member filter panel from the pop_select_member layout. It has two range pairs, for
 * cumulative spend amount and spend count, and a row of five single-choice tags for the time of
 * the last purchase. Tapping the confirm text runs screenStr, which checks the ranges, packs them
 * into a ScreenBean and hands that to the MemberScrenning callback; a null result stops delivery
 * after a toast. setScreen works the other way, filling the fields and selecting a tag from a
 * saved ScreenBean. The tag views sit in timeList, and their activated state is the only record of
 * the chosen time option.
 */
package com.draderel.commonmodule.view;

import android.content.Context;
import android.graphics.Canvas;
import android.util.AttributeSet;
import android.view.LayoutInflater;
import android.view.View;
import android.widget.EditText;
import android.widget.LinearLayout;
import android.widget.TextView;
import android.widget.Toast;

import com.draderel.busines.login.WelcomeAct;
import com.draderel.busines.membermodule.bean.ScreenBean;
import com.draderel.commonmodule.weidget.label.FlowLayout;
import com.draderel.commonmodule.weidget.label.TagItem;
import com.draderel.easystore.R;

import java.util.ArrayList;
import java.util.List;

public class MemberScreenView extends LinearLayout {

    private EditText editStartM,editEndM,editStartCount,editEndCount;
    private FlowLayout flowTime;
    /**
     * Tag labels in order: no limit, within 7 days, within 30 days, within a year, never
     * purchased. screenStr and setScreen map each index to and from a lastexpensetime code, so
     * reordering the labels changes what every tag means.
     */
    private String[] timeString = {"不限", "7天以内", "30天以内", "一年以内","从未消费"};
    private List<TagItem> timeList = new ArrayList<>();
    private Context context;
    private MemberScrenning screnning;
    private TextView textSure;
    private ScreenBean screenBean;
    /**
     * initTimeText reads this only when it holds entries, and then treats its second entry (index
     * 1) as a comma-separated list; while it is empty the default tag selection applies.
     */
    private ArrayList<String> fliterConditionList = new ArrayList<>();


    public MemberScreenView(Context context, AttributeSet attrs) {
        super(context, attrs);

        this.context = context;
        LayoutInflater.from(context).inflate(R.layout.pop_select_member, this, true);

        editStartM = (EditText) findViewById(R.id.pop_member_edit_startM);
        editEndM = (EditText) findViewById(R.id.pop_member_edit_endM);
        editStartCount = (EditText) findViewById(R.id.pop_member_edit_startCount);
        editEndCount = (EditText) findViewById(R.id.pop_member_edit_endCount);
        flowTime = (FlowLayout) findViewById(R.id.pop_member_tagtime);
        textSure = (TextView) findViewById(R.id.pop_member_text_sure);
        // Places the cursor after any text already in the start-amount field.
        editStartM.setSelection(editStartM.getText().toString().length());
        textSure.setOnClickListener(new OnClickListener() {
            @Override
            public void onClick(View v) {
                // screenStr returns null, after a toast, when a range has only one end filled, and
                // the callback is then skipped. screnning must be set through
                // setMemberScrenningCondition before the user confirms.
                ScreenBean screenBean = screenStr();
                if (screenBean == null){
                    return;
                }
                screnning.ScreenningCondition(screenBean);
            }
        });
        // TagItems are all built first and their views made in a second pass, because initTimeText
        // stores each view back into timeList by index.
        for (int i = 0; i < timeString.length; i++) {
            TagItem item = new TagItem();
            item.setIdx(i);
            item.setTagCustomEdit(true);
            item.setTagText(timeString[i]);
            timeList.add(item);
        }
        for (int i = 0; i < timeList.size(); i++) {
            initTimeText(timeList.get(i), i, timeList.get(i).getTagText());
        }
    }

    @Override
    protected void onDraw(Canvas canvas) {
        super.onDraw(canvas);
    }

    /**
     * Inflates one tag view, stores it on its TagItem and adds it to flowTime at the same index,
     * so view order matches timeList order. With fliterConditionList empty, only index 0 ("不限")
     * starts activated. Otherwise a "false" entry activates index 1, a "true" entry index 2 and an
     * empty entry index 0, and several entries can activate several tags.
     */
    private void initTimeText(TagItem item, final int indext, String tagtext) {
        TextView textView = (TextView) LayoutInflater.from(context).inflate(R.layout.statis_text_inflater, flowTime, false);
        textView.setText(tagtext);
        timeList.get(indext).setmView(textView);
        if (fliterConditionList != null && fliterConditionList.size() > 0) {
            String[] lisitems = fliterConditionList.get(1).split(",");

            if (lisitems.length > 0) {
                for (int i = 0; lisitems.length > i; i++) {
                    WelcomeAct.myLog(" ordertype " + lisitems[i] + " " + i);
                    if (lisitems[i].equals("false") && indext == 1) {
                        textView.setActivated(true);
                    }else if(lisitems[i].equals("true") && indext == 2){
                        textView.setActivated(true);
                    }else if (lisitems[i].equals("") && indext == 0){
                        textView.setActivated(true);
                    }

                }
            } else if(indext == 0) {
                textView.setActivated(true);
            }
        } else if (indext == 0){
            textView.setActivated(true);
        }
        textView.setOnClickListener(new OnClickListener() {
            @Override
            public void onClick(View v) {
                // Selection is exclusive: TagClick activates this view and clears every other tag.
                TagClick(indext, textView);
            }
        });
        flowTime.addView(textView, indext);
    }

    /**
     * Each range is all-or-nothing. Both ends empty leaves the bean fields unset, and both filled
     * copies the trimmed text with no numeric check. One end alone shows a toast and returns null;
     * for example start amount "100" with an empty end amount gives the end-amount message.
     */
    private ScreenBean screenStr() {
        String strMoStart = editStartM.getText().toString().trim();
        String strMoEnd = editEndM.getText().toString().trim();
        String strStartEx = editStartCount.getText().toString().trim();
        String strEndEx = editEndCount.getText().toString().trim();
        ScreenBean screenBean = new ScreenBean();
        if (strMoStart.equals("") && !strMoEnd.equals("")) {
            ShowToast("累计消费,开始金额不能为空");
            return null;
        } else if (!strMoStart.equals("") && strMoEnd.equals("")) {
            ShowToast("累计消费，截止金额不能为空");
            return null;
        } else if (!strMoStart.equals("") && !strMoEnd.equals("")){
            screenBean.setTotalmoney_start(strMoStart);
            screenBean.setTotalmoney_end(strMoEnd);
        }
        if (strStartEx.equals("") && !strEndEx.equals("")){
            ShowToast("消费次数，初始次数不能为空");
            return null;
        } else if (!strStartEx.equals("") && strEndEx.equals("")){
            ShowToast("消费次数，截止次数不能为空");
            return null;
        }else  if (!strStartEx.equals("") && !strEndEx.equals("")){
            screenBean.setTotalexpensenum_start(strStartEx);
            screenBean.setTotalexpensenum_end(strEndEx);
        }
        // Index 0 sets no lastexpensetime, leaving it null, and setScreen maps null back to index
        // 0, so "no limit" survives a round trip. If several tags were active, the highest index
        // would win.
        for (int i = 0; i < timeList.size(); i++) {
            if (timeList.get(i).getmView().isActivated()) {
                switch (i){
                    case 1:
                        screenBean.setLastexpensetime("sevendays");
                        break;
                    case 2:
                        screenBean.setLastexpensetime("thirtydays");
                        break;
                    case 3:
                        screenBean.setLastexpensetime("oneyear");
                        break;
                    case 4:
                        screenBean.setLastexpensetime("never");
                        break;
                    default:
                        break;
                }
            }
        }
        return screenBean;
    }
    private void ShowToast(String content) {
        Toast.makeText(context, content, Toast.LENGTH_SHORT).show();
    }

    private void TagClick(int idx, TextView view) {
        for (int i = 0; i < timeList.size(); i++) {
            if (i == idx) {
                view.setActivated(true);
            } else {
                timeList.get(i).getmView().setActivated(false);
            }
        }
    }

    /**
     * Activates only the tag at idx and clears the rest; setScreen uses it to restore a saved
     * choice.
     */
    private void setTagClick(int idx){
        if (idx > timeList.size()){
            return;
        }
        for (int i = 0; i < timeList.size(); i++) {
            if (i == idx) {
                timeList.get(i).getmView().setActivated(true);
            } else {
                timeList.get(i).getmView().setActivated(false);
            }
        }
    }

    /**
     * A field is overwritten only when its bean value is non-null, so a null end amount leaves the
     * field's existing text. An unrecognised lastexpensetime string leaves the tag selection
     * unchanged.
     */
    public void setScreen(ScreenBean screen){
        if (screen == null){
            return;
        }

        if (screen.getTotalmoney_start() != null){
            editStartM.setText(screen.getTotalmoney_start());
        }
        if (screen.getTotalmoney_end() != null){
            editEndM.setText(screen.getTotalmoney_end());
        }
        if (screen.getTotalexpensenum_start() != null){
            editStartCount.setText(screen.getTotalexpensenum_start());
        }
        if (screen.getTotalexpensenum_end() != null){
            editEndCount.setText(screen.getTotalexpensenum_end());
        }
        String time = screen.getLastexpensetime();
        if (time == null){
            setTagClick(0);
        } else if (time.equals("sevendays")){
            setTagClick(1);
        } else if (time.equals("thirtydays")){
            setTagClick(2);
        } else if (time.equals("oneyear")){
            setTagClick(3);
        } else if (time.equals("never")){
            setTagClick(4);
        }
    }

    public void setMemberScrenningCondition(MemberScrenning memberScrenning) {
        this.screnning = memberScrenning;
    }

    public interface MemberScrenning {
        void ScreenningCondition(ScreenBean screen);
    }
}
