/*
 * Fetches a status string for the coupon feature. GetStatus sends one DataManager request through
 * RxUtil's scheduler and JSON-result transformers and shows the unwrapped string through the
 * view's showContent.
 */
package com.draderel.mvp.ui._32_wechat_coupon.presenter;

import com.draderel.mvp.base.RxPresenter;
import com.draderel.mvp.base.rx.CommonSubscriber;
import com.draderel.mvp.module.DataManager;
import com.draderel.mvp.ui._32_wechat_coupon.contract.StatusContract;
import com.draderel.mvp.utils.RxUtil;

import javax.inject.Inject;

public class StatusPresenter extends RxPresenter<StatusContract.View> implements StatusContract.Presenter
{

	private DataManager mDataManager;

	@Inject
	public StatusPresenter(DataManager mDataManager)
	{
		this.mDataManager = mDataManager;
	}

	@Override
	public void GetStatus()
	{
		// The subscription goes to addSubscribe, so RxPresenter tracks it with the presenter's
		// other work.
		addSubscribe(mDataManager.wx_card_GetStatus()
				.compose(RxUtil.rxSchedulerHelper())
				.compose(RxUtil.handleJsonMessageResult())
				.subscribeWith(new CommonSubscriber<String>(view,false)
				{
					@Override
					public void onNext(String s)
					{
						view.showContent(s);
					}
				}));
	}
}
