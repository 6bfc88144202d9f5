package com.draderel.busines.main.fragment;

import android.os.Bundle;
import android.view.LayoutInflater;
import android.view.View;
import android.view.ViewGroup;

import com.draderel.commonmodule.fragment.BaseFragment;
import com.draderel.commonmodule.utils.CacheUtils;
import com.draderel.easystore.R;

/**
 * Messages tab of the main screen: the message list of NewsWidget, paged from the message centre.
 * MainAct calls fresh() when the unread count changes, which marks the message last opened.
 */
public class NewsFragment extends BaseFragment {
    // NewsWidget appends the page number to this address
    private static final String URL_MESSAGE_LIST = "MessageCenter/GetMessageList?page=";
    private NewsWidget newsWidget;

    @Override
    protected View initView(LayoutInflater inflater, ViewGroup container, Bundle savedInstanceState) {
        View view = View.inflate(mActivity, R.layout.fragment_main_news, null);
        newsWidget = (NewsWidget) view.findViewById(R.id.main_news_widget);
        return view;
    }

    @Override
    protected void initData() {
        super.initData();
        // loginModel "1" is the boss-account login of LoginAct
        newsWidget.setBoss("1".equals(CacheUtils.getStringpreferenceValue(mActivity, "loginModel")));
        newsWidget.init(mActivity, URL_MESSAGE_LIST);
    }

    public void fresh() {
        if (newsWidget != null) {
            newsWidget.fresh();
        }
    }
}
