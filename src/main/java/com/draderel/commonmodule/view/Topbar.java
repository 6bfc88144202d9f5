/*
 * Builds a title bar from XML attributes. The two-argument constructor reads texts, colors, sizes
 * and drawables. It then adds a left TextView pinned to the parent's left edge, a single-line
 * title centered horizontally, and a right TextView pinned to the right edge. Clicks on the two
 * side views go to the topbarClickListen stored by setTopbarClickListen, and are dropped while it
 * is null. Only that constructor creates the child views, so every other method needs a Topbar
 * built with attributes, as in layout inflation.
 */
package com.draderel.commonmodule.view;

import android.content.Context;
import android.content.res.TypedArray;
import android.graphics.Typeface;
import android.graphics.drawable.Drawable;
import android.os.Build;
import android.text.TextUtils;
import android.util.AttributeSet;
import android.util.TypedValue;
import android.view.View;
import android.widget.RelativeLayout;
import android.widget.TextView;

import com.draderel.busines.login.WelcomeAct;
import com.draderel.commonmodule.activity.App;
import com.draderel.easystore.R;

/**
 * 自定义titeBar
 *
 *
 */
public class Topbar extends RelativeLayout {

	float leftTextsize;
	private int rightTextsize;
	private String leftText;
	private String rightText;
	/**
	 * The listener is read when a click happens rather than captured at construction, so one set
	 * later still receives clicks.
	 */
	public topbarClickListen clickListen;
	private  RelativeLayout.LayoutParams rightParams;
	private  RelativeLayout.LayoutParams leftParams;
	private  RelativeLayout.LayoutParams titeParams;
	private TextView leftTextView;
	private TextView rightTextView;
	private TextView title;
	private int righColor;
	private int leftColor;
	private int textColor;
	private int textsize;
	private Drawable leftDraw;
	private Drawable rightDraw;

	private String text;

	public Topbar(Context context) {
		super(context);
	}



	public Topbar(Context context, AttributeSet attrs) {
		super(context, attrs);
		// Attributes not set in XML fall back to the defaults passed below. Colors default to 0,
		// which is fully transparent.
		TypedArray ta=context.obtainStyledAttributes(attrs, R.styleable.Topbar);
		text=ta.getString(R.styleable.Topbar_titleText);
		leftText=ta.getString(R.styleable.Topbar_leftText);
		rightText=ta.getString(R.styleable.Topbar_rightText);
		textColor=ta.getColor(R.styleable.Topbar_titleTextColor, 0);
		leftColor=ta.getColor(R.styleable.Topbar_leftTextColor, 0);
		righColor=ta.getColor(R.styleable.Topbar_rightTextColor, 0);
		// Size defaults (18, 18, 16) are given in sp and turned into pixels, and setTextSize is
		// told the values are pixels, so density is applied only once.
		textsize= ta.getDimensionPixelSize(R.styleable.Topbar_titelTextSize, (int) TypedValue.applyDimension(TypedValue.COMPLEX_UNIT_SP, 18, context.getResources().getDisplayMetrics()));
		leftDraw=ta.getDrawable(R.styleable.Topbar_leftBackground);
		rightDraw=ta.getDrawable(R.styleable.Topbar_rightBackground);
		leftTextsize= ta.getDimensionPixelSize(R.styleable.Topbar_leftTextSize, (int) TypedValue.applyDimension(TypedValue.COMPLEX_UNIT_SP, 18, context.getResources().getDisplayMetrics()));
		rightTextsize= ta.getDimensionPixelSize(R.styleable.Topbar_rightTextSize, (int) TypedValue.applyDimension(TypedValue.COMPLEX_UNIT_SP, 16, context.getResources().getDisplayMetrics()));
		// Recycled right after the last read, so the TypedArray must not be touched past this
		// point.
		ta.recycle();
		WelcomeAct.myLog(" leftTextsize = " + leftTextsize + " rightTextsize =" + rightTextsize);
		title=new TextView(context);
		title.setText(text);
		title.setTextColor(textColor);
		title.setTextSize(TypedValue.COMPLEX_UNIT_PX, textsize);
		title.setSingleLine();
		// The fixed 100 px padding on each side of the single-line title is in raw pixels, so it
		// is smaller in dp on denser screens.
		title.setPadding(100, 0, 100, 0);
		titeParams=new RelativeLayout.LayoutParams(RelativeLayout.LayoutParams.WRAP_CONTENT,RelativeLayout.LayoutParams.WRAP_CONTENT);
		//设置布局位置
		titeParams.addRule(RelativeLayout.CENTER_HORIZONTAL,-1);

		leftTextView=new TextView(context);
		leftTextView.setClickable(true);
		leftTextView.setText(leftText);
		leftTextView.setTextColor(leftColor);
		leftTextView.setTextSize(TypedValue.COMPLEX_UNIT_PX, leftTextsize);
		leftTextView.setPadding(5,5,5,5);
		// The left drawable is drawn at its intrinsic size as an icon to the left of the text. The
		// right drawable below becomes the whole view background instead.
		leftTextView.setCompoundDrawablesWithIntrinsicBounds(leftDraw, null, null, null);
		leftParams=new RelativeLayout.LayoutParams(RelativeLayout.LayoutParams.WRAP_CONTENT,RelativeLayout.LayoutParams.WRAP_CONTENT);
		//设置布局位置
		leftParams.addRule(RelativeLayout.ALIGN_PARENT_LEFT,-1);


		rightTextView=new TextView(context);
		rightTextView.setText(rightText);
		rightTextView.setTextColor(righColor);
		// View.setBackground exists only from API 16 (JELLY_BEAN), so older devices use
		// setBackgroundDrawable for the same effect.
		if (android.os.Build.VERSION.SDK_INT >= android.os.Build.VERSION_CODES.JELLY_BEAN) {
			rightTextView.setBackground(rightDraw);
		} else {
			rightTextView.setBackgroundDrawable(rightDraw);
		}
		rightTextView.setTextSize(TypedValue.COMPLEX_UNIT_PX, rightTextsize);
		rightTextView.setPadding(5,5,5,5);
		rightParams=new RelativeLayout.LayoutParams(RelativeLayout.LayoutParams.WRAP_CONTENT,RelativeLayout.LayoutParams.WRAP_CONTENT);
		//设置布局位置
		rightParams.addRule(RelativeLayout.ALIGN_PARENT_RIGHT,-1);
		// Children are added in the order left, title, right. In a RelativeLayout later children
		// draw over earlier ones where they overlap.
		addView(leftTextView,leftParams);
		addView(title,titeParams);
		addView(rightTextView,rightParams);

		leftTextView.setOnClickListener(new OnClickListener() {

			@Override
			public void onClick(View v) {
				if(clickListen!=null){
					clickListen.onleftClick();
				}
			}
		});
		rightTextView.setOnClickListener(new OnClickListener() {

			@Override
			public void onClick(View v) {
				if(clickListen!=null){
					clickListen.onrightClick();
				}
			}
		});
	}
	/**
	 * A null or empty title clears the text. Otherwise a suffix chosen by App.DNSTYPE is appended
	 * for 2, 3 or 5, and any other value adds nothing; for example, DNSTYPE 3 turns 订单 into
	 * 订单(内测). The right text is set as given, so null clears it.
	 */
	public void setTitle(String title, String right) {
		if(TextUtils.isEmpty(title)){
			// The parameter shadows the title field, so the field is reached through Topbar.this.
			Topbar.this.title.setText("");
		}else{
			if (App.DNSTYPE == 2) {
				title += "(预发)";
			} else if (App.DNSTYPE == 3) {
				title += "(内测)";
			} else if (App.DNSTYPE == 5) {
				title += "(自定义代理)";
			}
			Topbar.this.title.setText(title);
		}

		rightTextView.setText(right);

	}

	public void setRightTextBold(){
		// setTextSize(float) takes sp, unlike the pixel sizes set in the constructor, so this
		// gives 20 sp and replaces the attribute size.
		rightTextView.setTextSize(20);
		rightTextView.setTypeface(Typeface.defaultFromStyle(Typeface.BOLD));
		// Fake bold is applied by the paint on top of the bold typeface, thickening the strokes
		// further.
		rightTextView.getPaint().setFakeBoldText(true);
	}


	/**
	 * 设置左右显示几个，false不显示，true显示
	 * @param isLeft
	 * @param isRight
	 */
	public void setvisibility(boolean isLeft,boolean isRight){
		// Passing false hides a side with INVISIBLE, which keeps its space in the layout. Passing
		// true never makes a hidden side visible again.
		if (!isLeft){
			leftTextView.setVisibility(View.INVISIBLE);
		}
		if (!isRight){
			rightTextView.setVisibility(View.INVISIBLE);
		}
	}

	public void setLeftvisibility(boolean isLeft){
		// Because true leaves the right view alone, this call can only hide the left view.
		setvisibility(isLeft,true);
	}

	public void setRightBackground(int source_id){
		rightTextView.setBackgroundResource(source_id);
	}

	/**
	 * 设置事件点击时间
	 * @param topbarClickListen
	 */
	public void setTopbarClickListen(topbarClickListen topbarClickListen){
		this.clickListen=topbarClickListen;
	}

	/**
	 * 获得RightTextView 的TextView
	 * @return
	 */
	public TextView getRightTextView(){
		return rightTextView;

	}

	/**
	 * 获得LeftTextView 的TextView
	 * @return
	 */
	public TextView getLeftTextView(){
		return leftTextView;

	}
	/**
	 * 修改右侧放图片
	 * @param source_id
	 */

	public void setRightDrawable(int source_id){
		// setCompoundDrawables uses the drawable's own bounds, which are set to its minimum size
		// first. The icon goes to the right of the text, and any background set earlier is kept.
		Drawable att_drawable = getResources().getDrawable(source_id);
		att_drawable.setBounds(0,0,att_drawable.getMinimumWidth(),att_drawable.getMinimumHeight());
		rightTextView.setCompoundDrawables(null,null,att_drawable,null);
		rightTextView.setPadding(5,5,5,5);
	}

	/**
	 * 自定义事件监听接口
	 *
	 *
	 */
	public interface topbarClickListen{
		public void onleftClick();
		public void onrightClick();
	}

}
