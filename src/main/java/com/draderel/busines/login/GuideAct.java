/*
 * Runs a swipeable three-page intro that ends on the login screen. findViews builds a row of dot
 * indicators, one per entry in imgRes, with the first dot focused. init then inflates one page per
 * image into the ViewPager and adds a button only to the last page. Swiping calls onPageSelected,
 * which repaints the dots by index, so the dot row and the page list must match imgRes in length.
 * init uses mPager and setImageBackground uses pointLine, so findViews has to run before either.
 */
package com.draderel.busines.login;

import android.view.LayoutInflater;
import android.view.View;
import android.widget.LinearLayout;
import android.widget.RelativeLayout;
import android.widget.TextView;

import androidx.viewpager.widget.ViewPager;

import com.draderel.commonmodule.activity.BaseActivity;
import com.draderel.commonmodule.adapter.GuideAdapter;
import com.draderel.commonmodule.utils.Utils;
import com.draderel.easystore.R;

import java.util.ArrayList;
import java.util.List;

public class GuideAct extends BaseActivity implements ViewPager.OnPageChangeListener {

    /**
     * One drawable per guide page; its length sets both the number of pages and the number of
     * dots.
     */
    private int[] imgRes = new int[]{R.drawable.guide_1, R.drawable.guide_2, R.drawable.guide_3};

    private ViewPager mPager;


    private LinearLayout pointLine;
    private List<RelativeLayout> mPagerDatas;
    private TextView konwText;


    @Override
    protected int getContentViewId() {
        return R.layout.activity_guide;
    }

    @Override
    protected void findViews() {
        mPager = findViewById(R.id.guide_pager);
        pointLine = (LinearLayout) findViewById(R.id.guid_line_point);
        for (int i = 0; i < imgRes.length; i++) {
            View view = new View(context);
            // Each dot is 8dp square and every dot after the first gets an 8dp left gap, so three
            // dots span 3 × 8 + 2 × 8 = 40dp.
            LinearLayout.LayoutParams params = new LinearLayout.LayoutParams(Utils.dp2px(context, 8),
                    Utils.dp2px(context, 8));
            if (i != 0) {
                params.leftMargin = Utils.dp2px(context, 8);
                //非选择的白点
                view.setBackgroundResource(R.drawable.welcome_indicator_unfocused);
            } else {
                //默认选中第一张
                view.setBackgroundResource(R.drawable.welcome_indicator_focused);
            }
            pointLine.addView(view, params);
        }

    }

    @Override
    protected void init() {

        mPagerDatas = new ArrayList<>();

        for (int i = 0; i < imgRes.length; i++) {
            RelativeLayout ll = (RelativeLayout) LayoutInflater.from(context)
                    .inflate(R.layout.guide_viewpager, null);
            ll.setBackgroundResource(imgRes[i]);
            // Only the last page shows the button; tapping it opens LoginAct and finishes this
            // activity, so Back does not return to the guide.
            if (i == imgRes.length - 1) {
                konwText = ll.findViewById(R.id.guide_know);
                konwText.setVisibility(View.VISIBLE);
                konwText.setOnClickListener(view -> {
                    switchToActivity(this, LoginAct.class);
                    finish();
                });
            }
            mPagerDatas.add(ll);
        }


        mPager.setAdapter(new GuideAdapter(mPagerDatas));


        mPager.setOnPageChangeListener(this);


    }

    @Override
    protected void initGetData() {

    }


    @Override
    public void onPageScrolled(int position, float positionOffset, int positionOffsetPixels) {

    }

    @Override
    public void onPageSelected(int position) {
        setImageBackground(position);
    }

    @Override
    public void onPageScrollStateChanged(int state) {

    }

    @Override
    public void addTopbar() {
        baseActLine.setVisibility(View.GONE);
    }

    @Override
    protected void widgetListener() {

    }


    /**
     * 设置选中的tip的背景
     */
    private void setImageBackground(int selectItems) {
        // Relies on pointLine holding exactly one child per image, in page order; for position 1
        // the second dot turns focused and the first and third turn unfocused.
        for (int i = 0; i < imgRes.length; i++) {
            View childAt = pointLine.getChildAt(i);
            if (i == selectItems) {
                childAt.setBackgroundResource(R.drawable.welcome_indicator_focused);
            } else {
                childAt.setBackgroundResource(R.drawable.welcome_indicator_unfocused);
            }
        }
    }
}
