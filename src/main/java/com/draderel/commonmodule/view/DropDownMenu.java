package com.draderel.commonmodule.view;

import android.content.Context;
import android.graphics.Color;
import android.util.AttributeSet;
import android.util.TypedValue;
import android.view.Gravity;
import android.view.View;
import android.view.ViewGroup;
import android.widget.FrameLayout;
import android.widget.LinearLayout;
import android.widget.TextView;

import java.util.List;

/**
 * 筛选栏：上面一排标签，点一个标签在内容上方展开对应的下拉视图（再点或点遮罩收起）。
 * 标签多于下拉视图时，多出的标签只回调 DropDownCallBack（由页面自己弹窗）。
 */
public class DropDownMenu extends LinearLayout {

    public interface DropDownCallBack {
        void onClick(int position);
    }

    private static final int TEXT_SELECTED = Color.rgb(0x1E, 0x88, 0xE5);
    private static final int TEXT_UNSELECTED = Color.rgb(0x33, 0x33, 0x33);

    private final LinearLayout tabMenuView;
    private final FrameLayout containerView;
    private FrameLayout popupMenuViews;
    private View maskView;
    private int currentTabPosition = -1;
    private DropDownCallBack callBack;

    public DropDownMenu(Context context) {
        this(context, null);
    }

    public DropDownMenu(Context context, AttributeSet attrs) {
        super(context, attrs);
        setOrientation(VERTICAL);
        tabMenuView = new LinearLayout(context);
        tabMenuView.setOrientation(HORIZONTAL);
        tabMenuView.setBackgroundColor(Color.WHITE);
        addView(tabMenuView, new LayoutParams(LayoutParams.MATCH_PARENT, dp(44)));
        View underLine = new View(context);
        underLine.setBackgroundColor(Color.rgb(0xE0, 0xE0, 0xE0));
        addView(underLine, new LayoutParams(LayoutParams.MATCH_PARENT, 1));
        containerView = new FrameLayout(context);
        addView(containerView, new LayoutParams(LayoutParams.MATCH_PARENT, LayoutParams.MATCH_PARENT));
    }

    private int dp(int value) {
        return (int) (value * getResources().getDisplayMetrics().density);
    }

    public void setDropDownMenu(List<String> tabTexts, List<View> popupViews, View contentView, DropDownCallBack callBack) {
        this.callBack = callBack;
        setDropDownMenu(tabTexts, popupViews, contentView);
    }

    public void setDropDownMenu(List<String> tabTexts, List<View> popupViews, View contentView) {
        tabMenuView.removeAllViews();
        containerView.removeAllViews();
        for (int i = 0; i < tabTexts.size(); i++) {
            addTab(tabTexts.get(i), i);
        }
        if (contentView.getParent() instanceof ViewGroup) {
            ((ViewGroup) contentView.getParent()).removeView(contentView);
        }
        containerView.addView(contentView, 0, new FrameLayout.LayoutParams(
                FrameLayout.LayoutParams.MATCH_PARENT, FrameLayout.LayoutParams.MATCH_PARENT));

        maskView = new View(getContext());
        maskView.setBackgroundColor(0x88888888);
        maskView.setOnClickListener(new OnClickListener() {
            @Override
            public void onClick(View v) {
                closeMenu();
            }
        });
        maskView.setVisibility(GONE);
        containerView.addView(maskView, 1, new FrameLayout.LayoutParams(
                FrameLayout.LayoutParams.MATCH_PARENT, FrameLayout.LayoutParams.MATCH_PARENT));

        popupMenuViews = new FrameLayout(getContext());
        popupMenuViews.setVisibility(GONE);
        containerView.addView(popupMenuViews, 2, new FrameLayout.LayoutParams(
                FrameLayout.LayoutParams.MATCH_PARENT, FrameLayout.LayoutParams.WRAP_CONTENT));
        for (View popupView : popupViews) {
            popupView.setLayoutParams(new FrameLayout.LayoutParams(
                    ViewGroup.LayoutParams.MATCH_PARENT, ViewGroup.LayoutParams.WRAP_CONTENT));
            popupView.setVisibility(GONE);
            if (popupView.getParent() instanceof ViewGroup) {
                ((ViewGroup) popupView.getParent()).removeView(popupView);
            }
            popupMenuViews.addView(popupView);
        }
    }

    private void addTab(String text, final int index) {
        TextView tab = new TextView(getContext());
        tab.setSingleLine();
        tab.setGravity(Gravity.CENTER);
        tab.setTextSize(TypedValue.COMPLEX_UNIT_SP, 14);
        tab.setTextColor(TEXT_UNSELECTED);
        tab.setText(text);
        tab.setOnClickListener(new OnClickListener() {
            @Override
            public void onClick(View v) {
                switchMenu(index);
            }
        });
        tabMenuView.addView(tab, new LayoutParams(0, LayoutParams.MATCH_PARENT, 1));
    }

    /** 点标签：同一个标签再点收起，否则展开它的下拉视图。 */
    private void switchMenu(int index) {
        if (callBack != null) {
            callBack.onClick(index);
        }
        boolean wasOpen = currentTabPosition == index && isShowing();
        for (int i = 0; i < popupMenuViews.getChildCount(); i++) {
            popupMenuViews.getChildAt(i).setVisibility(GONE);
        }
        for (int i = 0; i < tabMenuView.getChildCount(); i++) {
            ((TextView) tabMenuView.getChildAt(i)).setTextColor(i == index && !wasOpen ? TEXT_SELECTED : TEXT_UNSELECTED);
        }
        currentTabPosition = index;
        if (wasOpen || index >= popupMenuViews.getChildCount()) {
            popupMenuViews.setVisibility(GONE);
            maskView.setVisibility(GONE);
            return;
        }
        popupMenuViews.getChildAt(index).setVisibility(VISIBLE);
        popupMenuViews.setVisibility(VISIBLE);
        maskView.setVisibility(VISIBLE);
    }

    public boolean isShowing() {
        return popupMenuViews != null && popupMenuViews.getVisibility() == VISIBLE;
    }

    public void closeMenu() {
        if (popupMenuViews == null) {
            return;
        }
        popupMenuViews.setVisibility(GONE);
        maskView.setVisibility(GONE);
        for (int i = 0; i < tabMenuView.getChildCount(); i++) {
            ((TextView) tabMenuView.getChildAt(i)).setTextColor(TEXT_UNSELECTED);
        }
    }

    /** 改当前展开的标签的文字。 */
    public void setTabText(String text) {
        if (currentTabPosition != -1) {
            setTabText(text, currentTabPosition);
        }
    }

    public void setTabText(String text, int index) {
        if (index >= 0 && index < tabMenuView.getChildCount()) {
            ((TextView) tabMenuView.getChildAt(index)).setText(text);
        }
    }
}
