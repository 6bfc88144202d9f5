/*
 * Drives the merchant screen of the coupon feature. Each public method starts one DataManager
 * request, passes it through RxUtil's scheduler transformer and a JSON-result transformer, and
 * hands the unwrapped value to a matching callback on the view. The requests do not depend on each
 * other and share only the injected DataManager and the view held by RxPresenter. Each
 * subscription goes to addSubscribe, so the presenter tracks it with the others it has started.
 */
package com.draderel.mvp.ui._32_wechat_coupon.presenter;

import com.draderel.mvp.base.RxPresenter;
import com.draderel.mvp.base.rx.CommonSubscriber;
import com.draderel.mvp.module.DataManager;
import com.draderel.mvp.ui._32_wechat_coupon.bean.CardCategory;
import com.draderel.mvp.ui._32_wechat_coupon.bean.Submerchant;
import com.draderel.mvp.ui._32_wechat_coupon.contract.MerchantContract;
import com.draderel.mvp.utils.RxUtil;

import java.util.List;

import javax.inject.Inject;

public class MerchantPresenter extends RxPresenter<MerchantContract.View> implements MerchantContract.Presenter
{

	/**
	 * Set once by the injecting constructor and used by every request method below as the only
	 * source of calls.
	 */
	private DataManager mDataManager;

	@Inject
	public MerchantPresenter(DataManager mDataManager)
	{
		this.mDataManager = mDataManager;
	}


    @Override
    public void GetSubmerchant()
    {
        // onNext reads the presenter's view field when the result is delivered, so the Submerchant
        // goes to whichever view is attached at that moment.
        addSubscribe(mDataManager.wx_card_GetSubmerchant()
                .compose(RxUtil.rxSchedulerHelper())
                .compose(RxUtil.handleJsonMessageResult())
                .subscribeWith(new CommonSubscriber<Submerchant>(view,false)
                {
                    @Override
                    public void onNext(Submerchant submerchant)
                    {
                        view.showMerchant(submerchant);
                    }
                }));

    }

    @Override
    public void getapplyprotocol()
    {
        // Same pipeline as GetSubmerchant, but typed for a List of CardCategory, which the view
        // receives as one value.
        addSubscribe(mDataManager.wx_card_getapplyprotocol()
                .compose(RxUtil.rxSchedulerHelper())
                .compose(RxUtil.handleJsonMessageResult())
                .subscribeWith(new CommonSubscriber<List<CardCategory>>(view,false){
                    @Override
                    public void onNext(List<CardCategory> cardCategories)
                    {
                        view.afterfetchApplyProtol(cardCategories);
                    }
                }));
    }

    @Override
    public void GetProtocol()
    {

        // The unwrapped payload here is a plain String and is passed to aftergetProtocol.
        addSubscribe(mDataManager.wx_card_GetProtocol()
                .compose(RxUtil.rxSchedulerHelper())
                .compose(RxUtil.handleJsonMessageResult())
                .subscribeWith(new CommonSubscriber<String>(view,false){
                    @Override
                    public void onNext(String pres_URL)
                    {
                        view.aftergetProtocol(pres_URL);
                    }
                }));
    }

    @Override
    public void EditSubmerchant(String json)
    {
        // Unlike the other requests, this one unwraps with handleJsonStringMessageResult. The
        // caller supplies the already serialised json body, and the resulting string goes to
        // afterEditSubmerchant.
        addSubscribe(mDataManager.wx_card_EditSubmerchant(json)
                .compose(RxUtil.rxSchedulerHelper())
                .compose(RxUtil.handleJsonStringMessageResult())
                .subscribeWith(new CommonSubscriber<String>(view,false)
                {
                    @Override
                    public void onNext(String s)
                    {
                        view.afterEditSubmerchant(s);
                    }
                }));
    }

    @Override
    public void UploadImage(String filePath)
    {
        // Takes a local file path and reports the String from the response through
        // afterUploadImage.
        addSubscribe(mDataManager.wx_card_UploadImage(filePath)
                .compose(RxUtil.rxSchedulerHelper())
                .compose(RxUtil.handleJsonMessageResult())
                .subscribeWith(new CommonSubscriber<String>(view,false)
                {
                    @Override
                    public void onNext(String s)
                    {
                        view.afterUploadImage(s);
                    }
                }));
    }

    @Override
    public void UploadImageMedia(String filePath)
    {
        // Mirrors UploadImage but calls wx_card_UploadImageMedia and reports through
        // afterUploadImageMedia, so the view can tell the two uploads apart.
        addSubscribe(mDataManager.wx_card_UploadImageMedia(filePath)
                .compose(RxUtil.rxSchedulerHelper())
                .compose(RxUtil.handleJsonMessageResult())
                .subscribeWith(new CommonSubscriber<String>(view,false)
                {
                    @Override
                    public void onNext(String s)
                    {
                        view.afterUploadImageMedia(s);
                    }
                }));
    }

}
