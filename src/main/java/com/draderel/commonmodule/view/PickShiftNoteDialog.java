/*
 * Bottom-anchored dialog for picking an account from the left list and then one of that account's
 * shift time ranges from the right list. A left click refills the shared rightData list with that
 * record's shift dates and clears the right selection. On confirm, the selected positions of both
 * adapters index into data to fetch the account, start and end strings. These go to the listener,
 * then the dialog closes. At creation the first record is selected on the left and its dates fill
 * the right list.
 */
package com.draderel.commonmodule.view;

import android.app.Dialog;
import android.content.Context;
import android.graphics.Color;
import android.os.Bundle;
import android.util.Log;
import android.view.Gravity;
import android.view.LayoutInflater;
import android.view.View;
import android.view.ViewGroup;
import android.view.WindowManager;
import android.widget.AdapterView;
import android.widget.BaseAdapter;
import android.widget.ImageView;
import android.widget.ListView;
import android.widget.TextView;

import com.handmark.pulltorefresh.library.PullToRefreshListView;
import com.draderel.busines.main.bean.QueryConditionNewBean;
import com.draderel.commonmodule.utils.PickDateUtils;
import com.draderel.easystore.R;

import java.util.ArrayList;
import java.util.List;

public class PickShiftNoteDialog extends Dialog {
    private LeftAdapter leftAdapter;
    private ListView lvLeft;
    private PullToRefreshListView lvRight;
    private List<QueryConditionNewBean.ShiftDateRecodeBean> data;
    /**
     * The RightAdapter reads this one list instance. It is cleared and refilled in place, never
     * reassigned, so notifyDataSetChanged is enough for the right list to show the new contents.
     */
    private List<QueryConditionNewBean.ShiftDateRecodeBean.ShiftDateBean> rightData = new ArrayList<>();
    private RightAdapter rightAdapter;
    private TextView sure, cancel;
    public PickShiftNoteDialog(Context context, List<QueryConditionNewBean.ShiftDateRecodeBean> data) {
        super(context, R.style.dialog_style);
        this.data = data;
    }
    /**
     * Optional; when it is null, confirm only dismisses the dialog.
     */
    private OnChooseListener onSureLisener;

    public void setOnSureLisener(OnChooseListener onSureLisener) {
        this.onSureLisener = onSureLisener;
    }
    @Override
    protected void onCreate(Bundle savedInstanceState) {
        super.onCreate(savedInstanceState);
        // The content view has to be set before initView, because every findViewById there
        // resolves against this layout.
        setContentView(R.layout.dialog_pick_shiftnote);
        initView();
        initParas();
    }

    private void initView() {
        lvLeft = (ListView) findViewById(R.id.lvLeft);
        lvRight = (PullToRefreshListView) findViewById(R.id.lvRight);
        sure = (TextView) findViewById(R.id.sure);
        cancel = (TextView) findViewById(R.id.cancel);

        cancel.setOnClickListener(new View.OnClickListener() {
            @Override
            public void onClick(View v) {
                dismiss();
            }
        });
        sure.setOnClickListener(new View.OnClickListener() {
            @Override
            public void onClick(View v) {
                // If either selectPos is out of range, get throws and the catch swallows it. For
                // example, right selectPos is -1 after a left click with no time picked. In that
                // case the listener is not called and the dialog stays open.
                try {
                    String accounts = data.get(leftAdapter.selectPos).getUserAccount();
                    String startTime = data.get(leftAdapter.selectPos).getShiftDate().get(rightAdapter.selectPos).getStartTime();
                    String endTime = data.get(leftAdapter.selectPos).getShiftDate().get(rightAdapter.selectPos).getEndTime();
                    if (onSureLisener != null){
                        onSureLisener.sure(accounts, startTime, endTime);
                    }
                    dismiss();
                } catch (Exception ex){
                    ex.printStackTrace();
                }

            }
        });
        lvLeft.setAdapter(leftAdapter = new LeftAdapter());
        lvLeft.setOnItemClickListener(new AdapterView.OnItemClickListener() {
            @Override
            public void onItemClick(AdapterView<?> parent, View view, int position, long id) {
                Log.d("jack", "left pos =" + position);
                leftAdapter.setSelectPos(position);
                leftAdapter.notifyDataSetChanged();
                // Replaces the right list's contents with the clicked record's shift dates, so the
                // right side always belongs to the current left selection.
                rightData.clear();
                rightData.addAll(data.get(position).getShiftDate());
                // No row has index -1, so every checkmark is hidden and confirm fails until a new
                // time range is tapped.
                rightAdapter.setSelectPos(-1);
                rightAdapter.notifyDataSetChanged();
            }
        });
        // With an empty list the right side starts empty; otherwise it starts with the first
        // record's dates, matching the left adapter's initial selection of 0.
        if (data != null && data.size() > 0){
            rightData.addAll(data.get(0).getShiftDate());
        }
        lvRight.setAdapter(rightAdapter = new RightAdapter());
        lvRight.setOnItemClickListener(new AdapterView.OnItemClickListener() {
            @Override
            public void onItemClick(AdapterView<?> parent, View view, int position, long id) {
                // Because of the header offset, tapping the first time row arrives as position 1
                // and is stored as index 0.
                Log.d("jack", "right pos =" + position);
                // the pull-to-refresh header takes the first position
                rightAdapter.setSelectPos(position - 1);
                rightAdapter.notifyDataSetChanged();
            }
        });
    }

    private void initParas() {
        WindowManager.LayoutParams layoutParams = getWindow().getAttributes();
        layoutParams.gravity = Gravity.BOTTOM;
        // Full screen width, with the dialog pinned to the bottom by the gravity above.
        layoutParams.width = PickDateUtils.getScreenWidth(getContext());
        // Height is 0.618 of the screen height, truncated; a 1920px screen gives 1186px.
        layoutParams.height = (int) (PickDateUtils.getScreenHeight(getContext()) * 0.618);
        getWindow().setAttributes(layoutParams);
    }
    /**
     * Receives the selected account and the chosen range's start and end strings exactly as the
     * beans hold them.
     */
    public interface OnChooseListener{
        public void sure(String accounts,String sTime, String eTime);
    }
    class LeftAdapter extends BaseAdapter {
        /**
         * Starts at 0 so the first account is highlighted, consistent with rightData being filled
         * from data.get(0).
         */
        private int selectPos = 0;

        @Override
        public int getCount() {
            return data.size();
        }

        @Override
        public QueryConditionNewBean.ShiftDateRecodeBean getItem(int position) {
            return data.get(position);
        }

        @Override
        public long getItemId(int position) {
            return position;
        }

        public void setSelectPos(int selectPos) {
            this.selectPos = selectPos;
        }

        @Override
        public View getView(int position, View convertView, ViewGroup parent) {
            View rootView = LayoutInflater.from(getContext()).inflate(R.layout.shift_note_item_left, null);
            View line = rootView.findViewById(com.draderel.scan.R.id.line);
            TextView tv = (TextView) rootView.findViewById(R.id.tv);
            QueryConditionNewBean.ShiftDateRecodeBean bean = getItem(position);
            tv.setText(bean.getUserAccount());
            // The selected row gets the highlight text colour, a white background and a visible
            // divider line. Every other row gets black text, the back_normal background and no
            // line.
            tv.setTextColor(Color.parseColor(position == selectPos ? "#FFB257" : "#ff000000"));
            tv.setBackgroundColor(getContext().getResources().getColor(position == selectPos ? cn.udesk.R.color.white : R.color.back_normal));
            line.setVisibility(position == selectPos ? View.VISIBLE : View.GONE);
            return rootView;
        }
    }
    class RightAdapter extends BaseAdapter {
        /**
         * Starts at 0, so the first time range is preselected and confirm works without any tap on
         * the right list.
         */
        private int selectPos = 0;

        @Override
        public int getCount() {
            return rightData.size();
        }

        @Override
        public QueryConditionNewBean.ShiftDateRecodeBean.ShiftDateBean getItem(int position) {
            return rightData.get(position);
        }

        @Override
        public long getItemId(int position) {
            return position;
        }

        public void setSelectPos(int selectPos) {
            this.selectPos = selectPos;
        }

        @Override
        public View getView(int position, View convertView, ViewGroup parent) {
            View rootView = LayoutInflater.from(getContext()).inflate(R.layout.shift_note_item_right, null);
            TextView tvStartTime = (TextView) rootView.findViewById(R.id.tvStartTime);
            TextView tvEndTime = (TextView) rootView.findViewById(R.id.tvEndTime);
            ImageView iv = (ImageView) rootView.findViewById(R.id.iv);
            QueryConditionNewBean.ShiftDateRecodeBean.ShiftDateBean bean = getItem(position);
            tvStartTime.setText(bean.getStartTime());
            tvEndTime.setText(bean.getEndTime());
            // INVISIBLE rather than GONE keeps the icon's space, so unselected rows keep the same
            // layout as the selected one.
            iv.setVisibility(selectPos == position ? View.VISIBLE : View.INVISIBLE);
            return rootView;
        }
    }
}
