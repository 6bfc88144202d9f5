/*
 * Shows a dialog that lists orders from an adapter supplied by the caller and reports the user's
 * choice through its OnClickListener. builder() must run first to inflate the layout, bind the
 * views and create the Dialog. setTitle and setOilOrders then fill it, and the caller decides when
 * to call show and dismiss. The dialog does not close itself on item taps or on the back icon;
 * both are forwarded to the listener.
 */
package com.draderel.commonmodule.view;

import android.app.Dialog;
import android.content.Context;
import android.text.TextUtils;
import android.view.Display;
import android.view.LayoutInflater;
import android.view.View;
import android.view.WindowManager;
import android.widget.AdapterView;
import android.widget.FrameLayout;
import android.widget.ImageView;
import android.widget.LinearLayout;
import android.widget.ListView;
import android.widget.TextView;

import com.draderel.busines.licenseplatepayment.adapter.OilOrdersAdapter;
import com.draderel.busines.licenseplatepayment.bean.OilGunBean;
import com.draderel.commonmodule.utils.Utils;
import com.draderel.easystore.R;

import java.util.List;

public class OilOrdersChooseDialog  implements AdapterView.OnItemClickListener {

	private Context context;
	private String title;

	private Dialog dialog;
	private LinearLayout lLayout_bg;
	private Display display;
	private ImageView ivBack;
	private TextView tvTitle;
	private ListView lvOrders;

	private List<OilGunBean.OilGunNoPayOrdersBean> list;

	/**
	 * Receives item taps and the back-icon tap, so it must be set before either can happen.
	 */
	private OnClickListener listener;

	public OilOrdersChooseDialog(Context context) {
		this.context = context;
		WindowManager windowManager = (WindowManager) context
				.getSystemService(Context.WINDOW_SERVICE);
		display = windowManager.getDefaultDisplay();
	}
	
	/**
	 * The box is 75% of the display width and as tall as its content, e.g. 810 pixels wide on a
	 * 1080-pixel display.
	 */
	public OilOrdersChooseDialog builder() {
		// 获取Dialog布局
		View view = LayoutInflater.from(context).inflate(R.layout.oil_orders_choose_dialog, null);

		// 获取自定义Dialog布局中的控件
		lLayout_bg = (LinearLayout) view.findViewById(R.id.lLayout_bg);
		ivBack = (ImageView) view.findViewById(R.id.ivBack);
		// The back icon does not dismiss the dialog; it calls onClose so the caller decides what
		// happens.
		ivBack.setOnClickListener(new View.OnClickListener() {
			@Override
			public void onClick(View v) {
				listener.onClose();
			}
		});
		tvTitle = (TextView) view.findViewById(R.id.tvTitle);
		lvOrders = (ListView) view.findViewById(R.id.lvOrders);


		// 定义Dialog布局和参数
		dialog = new Dialog(context, R.style.AlertDialogStyle);
		dialog.setContentView(view);

		// 调整dialog背景大小
		lLayout_bg.setLayoutParams(new FrameLayout.LayoutParams((int) (display.getWidth() * 0.75), FrameLayout.LayoutParams.WRAP_CONTENT));

		return this;
	}

	public OilOrdersChooseDialog setTitle(String title){
		// An empty or null title hides the view. Otherwise the title plus its suffix, the span
		// from 0 to title.length() and a color resource are passed to Utils.setColor.
		String str = title +"选择金额";
		if(TextUtils.isEmpty(title)){
			tvTitle.setVisibility(View.GONE);
		}else {
			Utils.setColor(tvTitle, str, 0, title.length(), R.color.text_green3);
		}

		return this;
	}

	/**
	 * Installs the adapter and routes item taps through onItemClick.
	 */
	public OilOrdersChooseDialog setOilOrders(OilOrdersAdapter adapter){
		lvOrders.setAdapter(adapter);
		lvOrders.setOnItemClickListener(this);
		return this;
	}


	public OilOrdersChooseDialog setCanceledOnTouchOutside(boolean cancel) {
		dialog.setCanceledOnTouchOutside(cancel);
		return this;
	}


	public void show() {
		dialog.show();
	}

	public void dismiss() {
		dialog.dismiss();
	}

	@Override
	public void onItemClick(AdapterView<?> parent, View view, int position, long id) {
		// Only the row position is forwarded, and the dialog stays open.
		listener.onItemClick(position);
	}

	public void setOnClickListener(OnClickListener listener){
		this.listener = listener;
	}

	public interface OnClickListener {
		void onItemClick(int positon);

		void onClose();
	}
}
