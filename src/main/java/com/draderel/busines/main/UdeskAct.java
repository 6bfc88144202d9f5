/*
 * Shows two entries that open LoadH5Act on ticket web pages: lay1 the submit page (type=new) and
 * lay2 the list page (type=list). Both bundles carry the url under "data", a title under "title"
 * and "cookie" set to true, and switchToActivity starts the page. The click listeners are wired in
 * findViews, while widgetListener sets the top bar title and closes the screen on the left button.
 */
package com.draderel.busines.main;

import android.os.Bundle;
import android.view.View;
import android.widget.LinearLayout;

import com.draderel.commonmodule.activity.BaseActivity;
import com.draderel.commonmodule.view.Topbar;
import com.draderel.easystore.R;

public class UdeskAct extends BaseActivity {

	private LinearLayout lay1,lay2;

	@Override
	protected void findViews() {
		lay1 = (LinearLayout) findViewById(R.id.lay1);
		lay2 = (LinearLayout) findViewById(R.id.lay2);
		lay1.setOnClickListener(new View.OnClickListener() {
			@Override
			public void onClick(View view) {
				Bundle bundle=new Bundle();
				bundle.putString("data", "http://app.shop.example/UserManage/udeskWork?type=new");
				bundle.putString("title", "提交工单");
				bundle.putBoolean("cookie",true);
				switchToActivity(UdeskAct.this,LoadH5Act.class,bundle);
			}
		});
		lay2.setOnClickListener(new View.OnClickListener() {
			@Override
			public void onClick(View view) {
				Bundle bundle=new Bundle();
				bundle.putString("data", "http://app.shop.example/UserManage/udeskWork?type=list");
				bundle.putString("title", "我的工单");
				bundle.putBoolean("cookie",true);
				switchToActivity(UdeskAct.this,LoadH5Act.class,bundle);
			}
		});
	}

	@Override
	protected void widgetListener() {
		// The title is set here instead of in init, which stays empty.
		topbar.setTitle("意见反馈","");
		topbar.setTopbarClickListen(new Topbar.topbarClickListen() {
			@Override
			public void onleftClick() {
				UdeskAct.this.finish();
			}

			@Override
			public void onrightClick() {

			}
		});
	}

	@Override
	protected int getContentViewId() {
		return R.layout.activity_udesk;
	}

	@Override
	protected void init() {

	}

	@Override
	protected void initGetData() {

	}
}
