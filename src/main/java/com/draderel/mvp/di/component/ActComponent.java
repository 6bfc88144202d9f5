/*
 * Declares the activity-level injection graph: each method takes a screen object that already
 * exists and fills its injected fields, drawing shared app-wide objects from AppComponent, which
 * must be supplied as a dependency. All methods but one are overloads of a single name, so the
 * compiler picks the right one from the argument's static type; TxtMsgMainAct alone goes through a
 * separately named method.
 */
package com.draderel.mvp.di.component;

import com.draderel.busines.membermodule.basemember.CommonMemberList;
import com.draderel.mvp.di.model.ActModule;
import com.draderel.mvp.di.scope.ActScope;
import com.draderel.mvp.ui._31_textmessage.BirthGiftAct;
import com.draderel.mvp.ui._31_textmessage.MsgSendAllAct;
import com.draderel.mvp.ui._31_textmessage.TemplateAddEditAct;
import com.draderel.mvp.ui._31_textmessage.TemplateMainAct;
import com.draderel.mvp.ui._31_textmessage.TxtMsgDetailAct;
import com.draderel.mvp.ui._31_textmessage.TxtMsgMainAct;
import com.draderel.mvp.ui._32_wechat_coupon.CardEditAct;
import com.draderel.mvp.ui._32_wechat_coupon.CardEntranceAct;
import com.draderel.mvp.ui._32_wechat_coupon.CouponListAct;
import com.draderel.mvp.ui._32_wechat_coupon.CreateMerchantAct;
import com.draderel.mvp.ui._32_wechat_coupon.ThresholdAct;
import com.draderel.mvp.ui._33_qd11_ad.ADListAct;
import com.draderel.mvp.ui._33_qd11_ad.ADPicListAct;
import com.draderel.mvp.ui._33_qd11_ad.ADSendListAct;
import com.draderel.mvp.ui._34_cloud_print_broadcast.AddDeviceAct;
import com.draderel.mvp.ui._34_cloud_print_broadcast.DeviceBindQrcodeAct;
import com.draderel.mvp.ui._34_cloud_print_broadcast.DeviceListAct;

import dagger.Component;

/**
 * Dagger requires a component that depends on a scoped component to carry its own, different
 * scope, so this cannot reuse AppComponent's Singleton scope.
 */
@ActScope
@Component(dependencies = AppComponent.class, modules = ActModule.class)
public interface ActComponent {
    /**
     * Named apart from the injectAct overloads, so callers must use this exact name for
     * TxtMsgMainAct.
     */
    void injectMainAct(TxtMsgMainAct act);


    void injectAct(BirthGiftAct act);

    void injectAct(TemplateMainAct act);
    void injectAct(TemplateAddEditAct act);

    void injectAct(TxtMsgDetailAct act);

    void injectAct(MsgSendAllAct act);

    void injectAct(ThresholdAct act);

    void injectAct(CreateMerchantAct act);
    void injectAct(CardEditAct act);
    void injectAct(CardEntranceAct act);
    void injectAct(CouponListAct act);

    void injectAct(CommonMemberList act);
    void injectAct(ADListAct act);
    void injectAct(ADPicListAct act);
    void injectAct(ADSendListAct act);

    void injectAct(DeviceListAct act);
    void injectAct(AddDeviceAct act);
    void injectAct(DeviceBindQrcodeAct act);
}
