/*
 * Lists red-envelope rows that come from newInstance or onUpdateView, and opens a row's detail
 * screen with isEnable false. The list is static, so every EndFragment instance reads and writes
 * the same rows. When the detail screen returns OK, the hosting RedEnvelopesAct is asked to reload
 * its rules.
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
import com.draderel.busines.marking.adapter.EndAdapter;
import com.draderel.busines.marking.bean.RedEnvelopesBean;
import com.draderel.commonmodule.fragment.BaseFragment;
import com.draderel.easystore.R;

import java.util.List;

public class EndFragment extends BaseFragment implements AdapterView.OnItemClickListener {
    private ListView listView;
    private LinearLayout llEmpty;

    /**
     * Static and shared: newInstance replaces it, onUpdateView refills it in place, and the
     * adapter built in initData reads it.
     */
    private static List<RedEnvelopesBean.ListBean> list;

    private EndAdapter adapter;

    public static final int DETAIL = 1;

    /**
     * Stores the caller's list by reference; later changes to that list show up here.
     */
    public static EndFragment newInstance(List<RedEnvelopesBean.ListBean> list) {

        EndFragment fragment = new EndFragment();
        EndFragment.list = list;
        return fragment;
    }

    @Override
    protected View initView(LayoutInflater layoutInflater, ViewGroup viewGroup, Bundle bundle) {
        View view = layoutInflater.inflate(R.layout.fragment_end, viewGroup, false);
        listView = view.findViewById(R.id.end_listview);
        llEmpty = view.findViewById(R.id.end_empty);
        return view;
    }


    @Override
    protected void initData() {
        super.initData();
        adapter = new EndAdapter(mActivity, list);
        listView.setAdapter(adapter);
        listView.setOnItemClickListener(this);
    }

    /**
     * Copies the new rows into the static list first, so rows that arrive before initData still
     * reach the adapter built later. With no adapter yet it returns before touching any view;
     * otherwise an empty list shows the empty layout in place of the list.
     */
    public void onUpdateView(List<RedEnvelopesBean.ListBean> list) {

        if (EndFragment.list.size() > 0) EndFragment.list.clear();

        for (int i = 0; i < list.size(); i++) {
            EndFragment.list.add(list.get(i));
        }

        if (adapter == null) {
            return;
        }

        if (EndFragment.list.size() <= 0) {
            llEmpty.setVisibility(View.VISIBLE);
            listView.setVisibility(View.GONE);
        } else {
            llEmpty.setVisibility(View.INVISIBLE);
            listView.setVisibility(View.VISIBLE);
        }
        adapter.notifyDataSetChanged();
    }

    /**
     * A plain ListView has no header row, so position indexes list directly.
     */
    @Override
    public void onItemClick(AdapterView<?> parent, View view, int position, long id) {
        Bundle bundle = new Bundle();
        bundle.putString("guid", list.get(position).getGuid());
        bundle.putBoolean("isEnable", false);
        switchToActivityForResult(RedEnvelopesDetailAct.class, bundle, DETAIL);

    }

    @Override
    public void onActivityResult(int requestCode, int resultCode, Intent data) {
        super.onActivityResult(requestCode, resultCode, data);
        if (requestCode == DETAIL) {
            // The cast needs the host activity to be RedEnvelopesAct; any other host throws
            // ClassCastException.
            if (resultCode == mActivity.RESULT_OK) {
                ((RedEnvelopesAct) mActivity).getLuckDrawRuleList();
            }
        }
    }
}
