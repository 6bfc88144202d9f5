package com.draderel.mvp.di.component;

import com.draderel.mvp.base.RxBaseFragment;
import com.draderel.mvp.base.RxBaseFragment_MembersInjector;
import com.draderel.mvp.module.DataManager;
import com.draderel.mvp.ui._31_textmessage.fragment.DIYTemplateFragment;
import com.draderel.mvp.ui._31_textmessage.fragment.MsgTemplateFragment;
import com.draderel.mvp.ui._31_textmessage.fragment.ReceivedFragment;
import com.draderel.mvp.ui._31_textmessage.fragment.UnSendFragment;
import com.draderel.mvp.ui._31_textmessage.presenter.MsgDIYPresenter;
import com.draderel.mvp.ui._31_textmessage.presenter.MsgDIYPresenter_Factory;
import com.draderel.mvp.ui._31_textmessage.presenter.MsgReceivedPresenter;
import com.draderel.mvp.ui._31_textmessage.presenter.MsgReceivedPresenter_Factory;
import com.draderel.mvp.ui._31_textmessage.presenter.MsgSendPresenter;
import com.draderel.mvp.ui._31_textmessage.presenter.MsgSendPresenter_Factory;
import com.draderel.mvp.ui._32_wechat_coupon.fragment.CardBgColorFragment;
import com.draderel.mvp.ui._32_wechat_coupon.fragment.CardPicFragment;
import com.draderel.mvp.ui._32_wechat_coupon.presenter.CardBgPresenter;
import com.draderel.mvp.ui._32_wechat_coupon.presenter.CardBgPresenter_Factory;
import com.draderel.mvp.ui._32_wechat_coupon.presenter.CardPicPresenter;
import com.draderel.mvp.ui._32_wechat_coupon.presenter.CardPicPresenter_Factory;

import dagger.MembersInjector;
import dagger.internal.Factory;
import dagger.internal.MembersInjectors;
import dagger.internal.Preconditions;

import javax.inject.Provider;

/**
 * Implements FragmentComponent like DaggerActComponent does for activities: one presenter
 * provider and one RxBaseFragment injector per presenter type, every presenter fed by the
 * AppComponent's DataManager.
 */
public final class DaggerFragmentComponent implements FragmentComponent {
  private Provider<DataManager> getDataManagerProvider;

  private MembersInjector<RxBaseFragment<MsgSendPresenter>> msgSendRxBaseFragmentMembersInjector;

  private MembersInjector<RxBaseFragment<MsgDIYPresenter>> msgDIYRxBaseFragmentMembersInjector;

  private MembersInjector<RxBaseFragment<MsgReceivedPresenter>> msgReceivedRxBaseFragmentMembersInjector;

  private MembersInjector<RxBaseFragment<CardBgPresenter>> cardBgRxBaseFragmentMembersInjector;

  private MembersInjector<RxBaseFragment<CardPicPresenter>> cardPicRxBaseFragmentMembersInjector;

  private DaggerFragmentComponent(Builder builder) {
    assert builder != null;
    initialize(builder);
  }

  public static Builder builder() {
    return new Builder();
  }

  @SuppressWarnings("unchecked")
  private void initialize(final Builder builder) {

    this.getDataManagerProvider =
        new Factory<DataManager>() {
          private final AppComponent appComponent = builder.appComponent;

          @Override
          public DataManager get() {
            return Preconditions.checkNotNull(
                appComponent.getDataManager(),
                "Cannot return null from a non-@Nullable component method");
          }
        };

    this.msgSendRxBaseFragmentMembersInjector =
        RxBaseFragment_MembersInjector.<MsgSendPresenter>create(
            MembersInjectors.noOp(),
            MsgSendPresenter_Factory.create(MembersInjectors.noOp(), getDataManagerProvider));

    this.msgDIYRxBaseFragmentMembersInjector =
        RxBaseFragment_MembersInjector.<MsgDIYPresenter>create(
            MembersInjectors.noOp(),
            MsgDIYPresenter_Factory.create(MembersInjectors.noOp(), getDataManagerProvider));

    this.msgReceivedRxBaseFragmentMembersInjector =
        RxBaseFragment_MembersInjector.<MsgReceivedPresenter>create(
            MembersInjectors.noOp(),
            MsgReceivedPresenter_Factory.create(MembersInjectors.noOp(), getDataManagerProvider));

    this.cardBgRxBaseFragmentMembersInjector =
        RxBaseFragment_MembersInjector.<CardBgPresenter>create(
            MembersInjectors.noOp(),
            CardBgPresenter_Factory.create(MembersInjectors.noOp(), getDataManagerProvider));

    this.cardPicRxBaseFragmentMembersInjector =
        RxBaseFragment_MembersInjector.<CardPicPresenter>create(
            MembersInjectors.noOp(),
            CardPicPresenter_Factory.create(MembersInjectors.noOp(), getDataManagerProvider));
  }

  @Override
  public void inject(MsgTemplateFragment fragment) {
    MembersInjectors.<MsgTemplateFragment>delegatingTo(msgSendRxBaseFragmentMembersInjector)
        .injectMembers(fragment);
  }

  @Override
  public void inject(DIYTemplateFragment fragment) {
    MembersInjectors.<DIYTemplateFragment>delegatingTo(msgDIYRxBaseFragmentMembersInjector)
        .injectMembers(fragment);
  }

  @Override
  public void inject(ReceivedFragment fragment) {
    MembersInjectors.<ReceivedFragment>delegatingTo(msgReceivedRxBaseFragmentMembersInjector)
        .injectMembers(fragment);
  }

  @Override
  public void inject(UnSendFragment fragment) {
    MembersInjectors.<UnSendFragment>delegatingTo(msgReceivedRxBaseFragmentMembersInjector)
        .injectMembers(fragment);
  }

  @Override
  public void inject(CardBgColorFragment fragment) {
    MembersInjectors.<CardBgColorFragment>delegatingTo(cardBgRxBaseFragmentMembersInjector)
        .injectMembers(fragment);
  }

  @Override
  public void inject(CardPicFragment fragment) {
    MembersInjectors.<CardPicFragment>delegatingTo(cardPicRxBaseFragmentMembersInjector)
        .injectMembers(fragment);
  }

  public static final class Builder {
    private AppComponent appComponent;

    private Builder() {}

    public FragmentComponent build() {
      if (appComponent == null) {
        throw new IllegalStateException(AppComponent.class.getCanonicalName() + " must be set");
      }
      return new DaggerFragmentComponent(this);
    }

    public Builder appComponent(AppComponent appComponent) {
      this.appComponent = Preconditions.checkNotNull(appComponent);
      return this;
    }
  }
}
