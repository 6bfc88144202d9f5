package com.draderel.mvp.di.component;

import com.draderel.mvp.di.scope.FragmentScope;
import com.draderel.mvp.ui._31_textmessage.fragment.DIYTemplateFragment;
import com.draderel.mvp.ui._31_textmessage.fragment.MsgTemplateFragment;
import com.draderel.mvp.ui._31_textmessage.fragment.ReceivedFragment;
import com.draderel.mvp.ui._31_textmessage.fragment.UnSendFragment;
import com.draderel.mvp.ui._32_wechat_coupon.fragment.CardBgColorFragment;
import com.draderel.mvp.ui._32_wechat_coupon.fragment.CardPicFragment;

import dagger.Component;

/**
 * Fragment-level counterpart of ActComponent: injects the presenter of each MVP fragment, with
 * the DataManager taken from AppComponent.
 */
@FragmentScope
@Component(dependencies = AppComponent.class)
public interface FragmentComponent {
    void inject(MsgTemplateFragment fragment);

    void inject(DIYTemplateFragment fragment);

    void inject(ReceivedFragment fragment);

    void inject(UnSendFragment fragment);

    void inject(CardBgColorFragment fragment);

    void inject(CardPicFragment fragment);
}
