/*
 * Lists red-envelope rows that come from newInstance or onUpdateView, and opens a row's detail
 * screen with isEnable true. The list is static, so every UnderWayFragment instance shares the
 * same rows. When the detail screen returns OK, the hosting RedEnvelopesAct is asked to reload its
 * rules.
 */
package com.draderel.busines.marking.fragment;

import android.content.Intent;
import android.os.Bundle;
import android.view.LayoutInflater;
import android.view.View;
import android.view.ViewGroup;
import android.widget.AdapterView;
import android.widget.LinearLayout;
import android.widget.ListView;

import com.draderel.busines.marking.RedEnvelopesAct;
import com.draderel.busines.marking.RedEnvelopesDetailAct;
import com.draderel.busines.marking.adapter.UnderWayAdapter;
import com.draderel.busines.marking.bean.RedEnvelopesBean;
import com.draderel.commonmodule.fragment.BaseFragment;
import com.draderel.easystore.R;

import java.util.List;

public class UnderWayFragment extends BaseFragment implements AdapterView.OnItemClickListener {
    private ListView listView;
    private LinearLayout llEmpty;

    /**
     * Static and shared across instances: newInstance swaps it, onUpdateView refills it in place,
     * and the adapter from initData reads it.
     */
    private static List<RedEnvelopesBean.ListBean> list;

    private UnderWayAdapter adapter;

    public static final int DETAIL = 1;

    /**
     * Keeps the caller's list by reference, not as a copy, so the caller's later edits appear in
     * this fragment.
     */
    public static UnderWayFragment newInstance(List<RedEnvelopesBean.ListBean> list) {

        UnderWayFragment fragment = new UnderWayFragment();
        UnderWayFragment.list = list;
        return fragment;
    }

    @Override
    protected View initView(LayoutInflater layoutInflater, ViewGroup viewGroup, Bundle bundle) {
        View view = layoutInflater.inflate(R.layout.fragment_underway, viewGroup, false);
        listView = view.findViewById(R.id.underway_listview);
        llEmpty = view.findViewById(R.id.underway_empty);
        return view;
    }


    @Override
    protected void initData() {
        super.initData();
        adapter = new UnderWayAdapter(mActivity, list);
        listView.setAdapter(adapter);
        listView.setOnItemClickListener(this);
    }

    /**
     * Fills the static list before checking for an adapter, so rows passed in before initData
     * still reach the adapter built there. Without an adapter it stops before touching views;
     * otherwise zero rows shows the empty layout and hides the list.
     */
    public void onUpdateView(List<RedEnvelopesBean.ListBean> list) {

        if (UnderWayFragment.list.size() > 0) UnderWayFragment.list.clear();

        for (int i = 0; i < list.size(); i++) {
            UnderWayFragment.list.add(list.get(i));
        }

        if (adapter == null) {
            return;
        }

        if (UnderWayFragment.list.size() <= 0) {
            llEmpty.setVisibility(View.VISIBLE);
            listView.setVisibility(View.GONE);
        } else {
            llEmpty.setVisibility(View.INVISIBLE);
            listView.setVisibility(View.VISIBLE);
        }
        adapter.notifyDataSetChanged();
    }


    /**
     * The ListView has no header row, so position maps straight onto list.
     */
    @Override
    public void onItemClick(AdapterView<?> parent, View view, int position, long id) {
        Bundle bundle = new Bundle();
        bundle.putString("guid", list.get(position).getGuid());
        bundle.putBoolean("isEnable", true);
        switchToActivityForResult(RedEnvelopesDetailAct.class, bundle, DETAIL);
    }


    @Override
    public void onActivityResult(int requestCode, int resultCode, Intent data) {
        super.onActivityResult(requestCode, resultCode, data);
        // The cast requires a RedEnvelopesAct host; any other activity throws ClassCastException.
        if (requestCode == DETAIL) {
            if (resultCode == mActivity.RESULT_OK) {
                ((RedEnvelopesAct) mActivity).getLuckDrawRuleList();
            }
        }
    }
}
