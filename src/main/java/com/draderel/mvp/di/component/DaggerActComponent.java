/*
 * Implements ActComponent by wiring, once per component instance, a chain for each screen: a
 * DataManager provider that reads from the supplied AppComponent feeds a presenter factory, that
 * factory feeds an injector for the RxBaseAct base class, and the screen's own injector forwards
 * to that base injector. Instances come only through Builder, which demands both an ActModule and
 * an AppComponent before build() runs the constructor. All wiring happens in initialize(), in
 * dependency order. Each inject method then only hands the screen to its prepared injector, so no
 * objects are created per call beyond what those providers yield.
 */
package com.draderel.mvp.di.component;

import com.draderel.busines.membermodule.basemember.CommonMemberList;
import com.draderel.busines.membermodule.mvp.MemberListPresenter;
import com.draderel.busines.membermodule.mvp.MemberListPresenter_Factory;
import com.draderel.mvp.base.RxBaseAct;
import com.draderel.mvp.base.RxBaseAct_MembersInjector;
import com.draderel.mvp.di.model.ActModule;
import com.draderel.mvp.module.DataManager;
import com.draderel.mvp.ui._31_textmessage.BirthGiftAct;
import com.draderel.mvp.ui._31_textmessage.MsgSendAllAct;
import com.draderel.mvp.ui._31_textmessage.TemplateAddEditAct;
import com.draderel.mvp.ui._31_textmessage.TemplateMainAct;
import com.draderel.mvp.ui._31_textmessage.TxtMsgDetailAct;
import com.draderel.mvp.ui._31_textmessage.TxtMsgMainAct;
import com.draderel.mvp.ui._31_textmessage.presenter.MsgDetailPresenter;
import com.draderel.mvp.ui._31_textmessage.presenter.MsgDetailPresenter_Factory;
import com.draderel.mvp.ui._31_textmessage.presenter.MsgMainPresenter;
import com.draderel.mvp.ui._31_textmessage.presenter.MsgMainPresenter_Factory;
import com.draderel.mvp.ui._31_textmessage.presenter.MsgSendAllPresenter;
import com.draderel.mvp.ui._31_textmessage.presenter.MsgSendAllPresenter_Factory;
import com.draderel.mvp.ui._31_textmessage.presenter.TemplateCreatePresenter;
import com.draderel.mvp.ui._31_textmessage.presenter.TemplateCreatePresenter_Factory;
import com.draderel.mvp.ui._31_textmessage.presenter.TxtBirthGiftPresenter;
import com.draderel.mvp.ui._31_textmessage.presenter.TxtBirthGiftPresenter_Factory;
import com.draderel.mvp.ui._32_wechat_coupon.CardEditAct;
import com.draderel.mvp.ui._32_wechat_coupon.CardEntranceAct;
import com.draderel.mvp.ui._32_wechat_coupon.CouponListAct;
import com.draderel.mvp.ui._32_wechat_coupon.CreateMerchantAct;
import com.draderel.mvp.ui._32_wechat_coupon.ThresholdAct;
import com.draderel.mvp.ui._32_wechat_coupon.presenter.CardEditPresenter;
import com.draderel.mvp.ui._32_wechat_coupon.presenter.CardEditPresenter_Factory;
import com.draderel.mvp.ui._32_wechat_coupon.presenter.CardListPresenter;
import com.draderel.mvp.ui._32_wechat_coupon.presenter.CardListPresenter_Factory;
import com.draderel.mvp.ui._32_wechat_coupon.presenter.EnhancePresenter;
import com.draderel.mvp.ui._32_wechat_coupon.presenter.EnhancePresenter_Factory;
import com.draderel.mvp.ui._32_wechat_coupon.presenter.MerchantPresenter;
import com.draderel.mvp.ui._32_wechat_coupon.presenter.MerchantPresenter_Factory;
import com.draderel.mvp.ui._32_wechat_coupon.presenter.StatusPresenter;
import com.draderel.mvp.ui._32_wechat_coupon.presenter.StatusPresenter_Factory;
import com.draderel.mvp.ui._33_qd11_ad.ADListAct;
import com.draderel.mvp.ui._33_qd11_ad.ADPicListAct;
import com.draderel.mvp.ui._33_qd11_ad.ADSendListAct;
import com.draderel.mvp.ui._33_qd11_ad.presenter.ADListPresenter;
import com.draderel.mvp.ui._33_qd11_ad.presenter.ADListPresenter_Factory;
import com.draderel.mvp.ui._33_qd11_ad.presenter.ADPicListPresenter;
import com.draderel.mvp.ui._33_qd11_ad.presenter.ADPicListPresenter_Factory;
import com.draderel.mvp.ui._33_qd11_ad.presenter.ADSendPresenter;
import com.draderel.mvp.ui._33_qd11_ad.presenter.ADSendPresenter_Factory;
import com.draderel.mvp.ui._34_cloud_print_broadcast.AddDeviceAct;
import com.draderel.mvp.ui._34_cloud_print_broadcast.DeviceBindQrcodeAct;
import com.draderel.mvp.ui._34_cloud_print_broadcast.DeviceListAct;
import com.draderel.mvp.ui._34_cloud_print_broadcast.presenter.AddDevicePresenter;
import com.draderel.mvp.ui._34_cloud_print_broadcast.presenter.AddDevicePresenter_Factory;
import com.draderel.mvp.ui._34_cloud_print_broadcast.presenter.DeviceListPresenter;
import com.draderel.mvp.ui._34_cloud_print_broadcast.presenter.DeviceListPresenter_Factory;

import dagger.MembersInjector;
import dagger.internal.Factory;
import dagger.internal.MembersInjectors;

import javax.inject.Provider;

public final class DaggerActComponent implements ActComponent {
  /**
   * Injectors typed on RxBaseAct with a presenter type argument fill the base-class fields; each
   * screen injector below delegates to one of them, so two screens that use the same presenter
   * type can share one.
   */
  private MembersInjector<RxBaseAct<MsgMainPresenter>> msgMainRxBaseActMembersInjector;

  private MembersInjector<TxtMsgMainAct> txtMsgMainActMembersInjector;

  private MembersInjector<RxBaseAct<TxtBirthGiftPresenter>> txtBirthGiftRxBaseActMembersInjector;

  private MembersInjector<BirthGiftAct> birthGiftActMembersInjector;

  private MembersInjector<TemplateMainAct> templateMainActMembersInjector;

  private MembersInjector<RxBaseAct<TemplateCreatePresenter>> templateCreateRxBaseActMembersInjector;

  private MembersInjector<TemplateAddEditAct> templateAddEditActMembersInjector;

  private MembersInjector<RxBaseAct<MsgDetailPresenter>> msgDetailRxBaseActMembersInjector;

  private MembersInjector<TxtMsgDetailAct> txtMsgDetailActMembersInjector;

  private MembersInjector<RxBaseAct<MsgSendAllPresenter>> msgSendAllRxBaseActMembersInjector;

  private MembersInjector<MsgSendAllAct> msgSendAllActMembersInjector;

  private MembersInjector<RxBaseAct<StatusPresenter>> statusRxBaseActMembersInjector;

  private MembersInjector<ThresholdAct> thresholdActMembersInjector;

  private MembersInjector<RxBaseAct<MerchantPresenter>> merchantRxBaseActMembersInjector;

  private MembersInjector<CreateMerchantAct> createMerchantActMembersInjector;

  private MembersInjector<RxBaseAct<CardEditPresenter>> cardEditRxBaseActMembersInjector;

  private MembersInjector<CardEditAct> cardEditActMembersInjector;

  private MembersInjector<RxBaseAct<EnhancePresenter>> enhanceRxBaseActMembersInjector;

  private MembersInjector<CardEntranceAct> cardEntranceActMembersInjector;

  private MembersInjector<RxBaseAct<CardListPresenter>> cardListRxBaseActMembersInjector;

  private MembersInjector<CouponListAct> couponListActMembersInjector;

  private MembersInjector<RxBaseAct<MemberListPresenter>> memberListRxBaseActMembersInjector;

  private MembersInjector<CommonMemberList> commonMemberListMembersInjector;

  private MembersInjector<RxBaseAct<ADListPresenter>> adListRxBaseActMembersInjector;

  private MembersInjector<ADListAct> aDListActMembersInjector;

  private MembersInjector<RxBaseAct<ADPicListPresenter>> adPicListRxBaseActMembersInjector;

  private MembersInjector<ADPicListAct> aDPicListActMembersInjector;

  private MembersInjector<RxBaseAct<ADSendPresenter>> adSendRxBaseActMembersInjector;

  private MembersInjector<ADSendListAct> aDSendListActMembersInjector;

  private MembersInjector<RxBaseAct<DeviceListPresenter>> deviceListRxBaseActMembersInjector;

  private MembersInjector<DeviceListAct> deviceListActMembersInjector;

  private MembersInjector<RxBaseAct<AddDevicePresenter>> addDeviceRxBaseActMembersInjector;

  /**
   * Presenter providers, one per presenter type; none is wrapped in a caching provider in this
   * class, so nothing here holds one presenter per component.
   */
  private Provider<MsgMainPresenter> msgMainPresenterProvider;

  private MembersInjector<AddDeviceAct> addDeviceActMembersInjector;

  private Provider<TxtBirthGiftPresenter> txtBirthGiftPresenterProvider;

  private Provider<TemplateCreatePresenter> templateCreatePresenterProvider;

  private Provider<MsgDetailPresenter> msgDetailPresenterProvider;

  private Provider<MsgSendAllPresenter> msgSendAllPresenterProvider;

  private Provider<StatusPresenter> statusPresenterProvider;

  private Provider<MerchantPresenter> merchantPresenterProvider;

  private Provider<CardEditPresenter> cardEditPresenterProvider;

  private Provider<EnhancePresenter> enhancePresenterProvider;

  private Provider<CardListPresenter> cardListPresenterProvider;

  private Provider<MemberListPresenter> memberListPresenterProvider;

  private Provider<ADListPresenter> aDListPresenterProvider;

  private Provider<ADPicListPresenter> aDPicListPresenterProvider;

  private Provider<ADSendPresenter> aDSendPresenterProvider;

  private Provider<DeviceListPresenter> deviceListPresenterProvider;

  private Provider<AddDevicePresenter> addDevicePresenterProvider;

  /**
   * Bridges to AppComponent.getDataManager(); it is the one dependency every presenter factory in
   * initialize() receives.
   */
  private Provider<DataManager> getDataManagerProvider;

  private DaggerActComponent(Builder builder) {
    // All fields are assigned before the constructor returns, so the inject methods never read an
    // unset injector.
    initialize(builder);
  }

  /**
   * Starting point for creating the component; both actModule and appComponent must be set before
   * build() is called.
   */
  public static Builder builder() {
    return new Builder();
  }

  /**
   * Steps run strictly in dependency order: each provider or injector is stored in its field
   * before a later line reads that field, so moving an assignment below its first use would pass
   * null into the chain.
   */
  @SuppressWarnings("unchecked")
  private void initialize(final Builder builder) {

    // Anonymous Factory that calls the AppComponent on every get() instead of caching the result,
    // so whatever scoping AppComponent applies to DataManager carries through unchanged.
    this.getDataManagerProvider =
        new Factory<DataManager>() {
          // Captures the builder's AppComponent once, when the provider is built, so changing the
          // builder after build() does not affect this provider.
          private final AppComponent appComponent = builder.appComponent;

          @Override
          public DataManager get() {
            DataManager provided = appComponent.getDataManager();
            // Component provision methods not marked @Nullable must not yield null; the check
            // fails fast here instead of passing null on to a presenter.
            if (provided == null) {
              throw new NullPointerException(
                  "Cannot return null from a non-@Nullable component method");
            }
            return provided;
          }
        };

    // Presenter factory: noOp because the presenter gets no field injection, with the DataManager
    // provider as the only dependency passed in.
    this.msgMainPresenterProvider =
        MsgMainPresenter_Factory.create(
            MembersInjectors.noOp(), this.getDataManagerProvider);

    // Base-class injector built from the presenter provider; its first argument is noOp since no
    // superclass of RxBaseAct needs injecting.
    this.msgMainRxBaseActMembersInjector =
        RxBaseAct_MembersInjector.<MsgMainPresenter>create(
            MembersInjectors.noOp(), this.msgMainPresenterProvider);

    // MembersInjectors.delegatingTo forwards straight to the base-class injector, so only the
    // fields RxBaseAct declares get filled for TxtMsgMainAct.
    this.txtMsgMainActMembersInjector =
        MembersInjectors.<TxtMsgMainAct>delegatingTo(
            this.msgMainRxBaseActMembersInjector);

    // Same three steps as the chain above: presenter factory, base-class injector, then the screen
    // injector that delegates to it.
    this.txtBirthGiftPresenterProvider =
        TxtBirthGiftPresenter_Factory.create(
            MembersInjectors.noOp(), this.getDataManagerProvider);

    this.txtBirthGiftRxBaseActMembersInjector =
        RxBaseAct_MembersInjector.<TxtBirthGiftPresenter>create(
            MembersInjectors.noOp(), this.txtBirthGiftPresenterProvider);

    this.birthGiftActMembersInjector =
        MembersInjectors.<BirthGiftAct>delegatingTo(
            this.txtBirthGiftRxBaseActMembersInjector);

    // TemplateMainAct shares the TxtBirthGiftPresenter base injector with BirthGiftAct, so both
    // receive that presenter type; giving this screen a different presenter needs its own
    // RxBaseAct injector here.
    this.templateMainActMembersInjector =
        MembersInjectors.<TemplateMainAct>delegatingTo(
            this.txtBirthGiftRxBaseActMembersInjector);

    // TemplateAddEditAct, unlike TemplateMainAct, gets its own TemplateCreatePresenter chain.
    this.templateCreatePresenterProvider =
        TemplateCreatePresenter_Factory.create(
            MembersInjectors.noOp(), this.getDataManagerProvider);

    this.templateCreateRxBaseActMembersInjector =
        RxBaseAct_MembersInjector.<TemplateCreatePresenter>create(
            MembersInjectors.noOp(), this.templateCreatePresenterProvider);

    this.templateAddEditActMembersInjector =
        MembersInjectors.<TemplateAddEditAct>delegatingTo(
            this.templateCreateRxBaseActMembersInjector);

    // The message-detail and send-all chains follow the same pattern, each with its own presenter
    // type and base injector.
    this.msgDetailPresenterProvider =
        MsgDetailPresenter_Factory.create(
            MembersInjectors.noOp(), this.getDataManagerProvider);

    this.msgDetailRxBaseActMembersInjector =
        RxBaseAct_MembersInjector.<MsgDetailPresenter>create(
            MembersInjectors.noOp(), this.msgDetailPresenterProvider);

    this.txtMsgDetailActMembersInjector =
        MembersInjectors.<TxtMsgDetailAct>delegatingTo(
            this.msgDetailRxBaseActMembersInjector);

    this.msgSendAllPresenterProvider =
        MsgSendAllPresenter_Factory.create(
            MembersInjectors.noOp(), this.getDataManagerProvider);

    this.msgSendAllRxBaseActMembersInjector =
        RxBaseAct_MembersInjector.<MsgSendAllPresenter>create(
            MembersInjectors.noOp(), this.msgSendAllPresenterProvider);

    this.msgSendAllActMembersInjector =
        MembersInjectors.<MsgSendAllAct>delegatingTo(
            this.msgSendAllRxBaseActMembersInjector);

    // ThresholdAct is paired with StatusPresenter; the pairing is fixed only by which base
    // injector the screen's injector delegates to, not by any naming link.
    this.statusPresenterProvider =
        StatusPresenter_Factory.create(
            MembersInjectors.noOp(), this.getDataManagerProvider);

    this.statusRxBaseActMembersInjector =
        RxBaseAct_MembersInjector.<StatusPresenter>create(
            MembersInjectors.noOp(), this.statusPresenterProvider);

    this.thresholdActMembersInjector =
        MembersInjectors.<ThresholdAct>delegatingTo(
            this.statusRxBaseActMembersInjector);

    // Merchant and card-edit chains, one presenter type and one base injector per screen.
    this.merchantPresenterProvider =
        MerchantPresenter_Factory.create(
            MembersInjectors.noOp(), this.getDataManagerProvider);

    this.merchantRxBaseActMembersInjector =
        RxBaseAct_MembersInjector.<MerchantPresenter>create(
            MembersInjectors.noOp(), this.merchantPresenterProvider);

    this.createMerchantActMembersInjector =
        MembersInjectors.<CreateMerchantAct>delegatingTo(
            this.merchantRxBaseActMembersInjector);

    this.cardEditPresenterProvider =
        CardEditPresenter_Factory.create(
            MembersInjectors.noOp(), this.getDataManagerProvider);

    this.cardEditRxBaseActMembersInjector =
        RxBaseAct_MembersInjector.<CardEditPresenter>create(
            MembersInjectors.noOp(), this.cardEditPresenterProvider);

    this.cardEditActMembersInjector =
        MembersInjectors.<CardEditAct>delegatingTo(
            this.cardEditRxBaseActMembersInjector);

    // EnhancePresenter backs CardEntranceAct through the same three-step chain.
    this.enhancePresenterProvider =
        EnhancePresenter_Factory.create(
            MembersInjectors.noOp(), this.getDataManagerProvider);

    this.enhanceRxBaseActMembersInjector =
        RxBaseAct_MembersInjector.<EnhancePresenter>create(
            MembersInjectors.noOp(), this.enhancePresenterProvider);

    this.cardEntranceActMembersInjector =
        MembersInjectors.<CardEntranceAct>delegatingTo(
            this.enhanceRxBaseActMembersInjector);

    // CardListPresenter backs CouponListAct.
    this.cardListPresenterProvider =
        CardListPresenter_Factory.create(
            MembersInjectors.noOp(), this.getDataManagerProvider);

    this.cardListRxBaseActMembersInjector =
        RxBaseAct_MembersInjector.<CardListPresenter>create(
            MembersInjectors.noOp(), this.cardListPresenterProvider);

    this.couponListActMembersInjector =
        MembersInjectors.<CouponListAct>delegatingTo(
            this.cardListRxBaseActMembersInjector);

    // MemberListPresenter comes from another package but is wired the same way, with the same
    // DataManager provider as every other presenter.
    this.memberListPresenterProvider =
        MemberListPresenter_Factory.create(
            MembersInjectors.noOp(), this.getDataManagerProvider);

    this.memberListRxBaseActMembersInjector =
        RxBaseAct_MembersInjector.<MemberListPresenter>create(
            MembersInjectors.noOp(), this.memberListPresenterProvider);

    this.commonMemberListMembersInjector =
        MembersInjectors.<CommonMemberList>delegatingTo(
            this.memberListRxBaseActMembersInjector);

    // Each of the three ad screens gets its own presenter chain, so none of them shares a base
    // injector.
    this.aDListPresenterProvider =
        ADListPresenter_Factory.create(
            MembersInjectors.noOp(), this.getDataManagerProvider);

    this.adListRxBaseActMembersInjector =
        RxBaseAct_MembersInjector.<ADListPresenter>create(
            MembersInjectors.noOp(), this.aDListPresenterProvider);

    this.aDListActMembersInjector =
        MembersInjectors.<ADListAct>delegatingTo(
            this.adListRxBaseActMembersInjector);

    this.aDPicListPresenterProvider =
        ADPicListPresenter_Factory.create(
            MembersInjectors.noOp(), this.getDataManagerProvider);

    this.adPicListRxBaseActMembersInjector =
        RxBaseAct_MembersInjector.<ADPicListPresenter>create(
            MembersInjectors.noOp(), this.aDPicListPresenterProvider);

    this.aDPicListActMembersInjector =
        MembersInjectors.<ADPicListAct>delegatingTo(
            this.adPicListRxBaseActMembersInjector);

    this.aDSendPresenterProvider =
        ADSendPresenter_Factory.create(
            MembersInjectors.noOp(), this.getDataManagerProvider);

    this.adSendRxBaseActMembersInjector =
        RxBaseAct_MembersInjector.<ADSendPresenter>create(
            MembersInjectors.noOp(), this.aDSendPresenterProvider);

    this.aDSendListActMembersInjector =
        MembersInjectors.<ADSendListAct>delegatingTo(
            this.adSendRxBaseActMembersInjector);

    // Device-list and add-device chains; DeviceBindQrcodeAct has no chain and is handled directly
    // in its inject method.
    this.deviceListPresenterProvider =
        DeviceListPresenter_Factory.create(
            MembersInjectors.noOp(), this.getDataManagerProvider);

    this.deviceListRxBaseActMembersInjector =
        RxBaseAct_MembersInjector.<DeviceListPresenter>create(
            MembersInjectors.noOp(), this.deviceListPresenterProvider);

    this.deviceListActMembersInjector =
        MembersInjectors.<DeviceListAct>delegatingTo(
            this.deviceListRxBaseActMembersInjector);

    this.addDevicePresenterProvider =
        AddDevicePresenter_Factory.create(
            MembersInjectors.noOp(), this.getDataManagerProvider);

    this.addDeviceRxBaseActMembersInjector =
        RxBaseAct_MembersInjector.<AddDevicePresenter>create(
            MembersInjectors.noOp(), this.addDevicePresenterProvider);

    this.addDeviceActMembersInjector =
        MembersInjectors.<AddDeviceAct>delegatingTo(
            this.addDeviceRxBaseActMembersInjector);
  }

  /**
   * Inject methods only forward to injectors prepared in initialize(), so a screen's fields are
   * filled from whatever the presenter provider yields at call time.
   */
  @Override
  public void injectMainAct(TxtMsgMainAct txtMsgMainAct) {
    txtMsgMainActMembersInjector.injectMembers(txtMsgMainAct);
  }

  @Override
  public void injectAct(BirthGiftAct birthGiftAct) {
    birthGiftActMembersInjector.injectMembers(birthGiftAct);
  }

  @Override
  public void injectAct(TemplateMainAct templateMainAct) {
    templateMainActMembersInjector.injectMembers(templateMainAct);
  }

  @Override
  public void injectAct(TemplateAddEditAct templateAddEditAct) {
    templateAddEditActMembersInjector.injectMembers(templateAddEditAct);
  }

  @Override
  public void injectAct(TxtMsgDetailAct txtMsgDetailAct) {
    txtMsgDetailActMembersInjector.injectMembers(txtMsgDetailAct);
  }

  @Override
  public void injectAct(MsgSendAllAct msgSendAllAct) {
    msgSendAllActMembersInjector.injectMembers(msgSendAllAct);
  }

  @Override
  public void injectAct(ThresholdAct thresholdAct) {
    thresholdActMembersInjector.injectMembers(thresholdAct);
  }

  @Override
  public void injectAct(CreateMerchantAct createMerchantAct) {
    createMerchantActMembersInjector.injectMembers(createMerchantAct);
  }

  @Override
  public void injectAct(CardEditAct cardEditAct) {
    cardEditActMembersInjector.injectMembers(cardEditAct);
  }

  @Override
  public void injectAct(CardEntranceAct cardEntranceAct) {
    cardEntranceActMembersInjector.injectMembers(cardEntranceAct);
  }

  @Override
  public void injectAct(CouponListAct couponListAct) {
    couponListActMembersInjector.injectMembers(couponListAct);
  }

  /**
   * CommonMemberList is injected through the MemberListPresenter chain.
   */
  @Override
  public void injectAct(CommonMemberList act) {
    commonMemberListMembersInjector.injectMembers(act);
  }

  @Override
  public void injectAct(ADListAct adListAct) {
    aDListActMembersInjector.injectMembers(adListAct);
  }

  @Override
  public void injectAct(ADPicListAct adPicListAct) {
    aDPicListActMembersInjector.injectMembers(adPicListAct);
  }

  @Override
  public void injectAct(ADSendListAct adSendListAct) {
    aDSendListActMembersInjector.injectMembers(adSendListAct);
  }

  @Override
  public void injectAct(DeviceListAct deviceListAct) {
    deviceListActMembersInjector.injectMembers(deviceListAct);
  }

  @Override
  public void injectAct(AddDeviceAct addDeviceAct) {
    addDeviceActMembersInjector.injectMembers(addDeviceAct);
  }

  /**
   * No injector is stored for DeviceBindQrcodeAct; a no-op injector is used, so calling this
   * leaves the screen's fields untouched.
   */
  @Override
  public void injectAct(DeviceBindQrcodeAct act) {
    MembersInjectors.<DeviceBindQrcodeAct>noOp().injectMembers(act);
  }

  /**
   * Collects both dependencies; the setters reject null immediately, and build() rejects any
   * dependency that was never set.
   */
  public static final class Builder {
    private ActModule actModule;

    /**
     * Source of DataManager for every presenter factory, read once by initialize() during
     * construction.
     */
    private AppComponent appComponent;

    /**
     * Private so a Builder is only obtained through DaggerActComponent.builder().
     */
    private Builder() {}

    public ActComponent build() {
      // actModule is checked first, so when both are missing the error names actModule.
      if (actModule == null) {
        throw new IllegalStateException("actModule must be set");
      }
      // Without an AppComponent the DataManager provider would have nothing to call, so this is
      // refused before any wiring starts.
      if (appComponent == null) {
        throw new IllegalStateException("appComponent must be set");
      }
      // The builder is read only during construction; the new component keeps its AppComponent
      // through the DataManager provider.
      return new DaggerActComponent(this);
    }

    /**
     * Null is refused here with NullPointerException, separate from the IllegalStateException
     * build() throws when this setter was never called; calling it twice keeps the last value.
     */
    public Builder actModule(ActModule actModule) {
      if (actModule == null) {
        throw new NullPointerException("actModule");
      }
      this.actModule = actModule;
      return this;
    }

    /**
     * Same rules as actModule(): null throws, a repeat call replaces the earlier value, and the
     * builder is returned for chaining.
     */
    public Builder appComponent(AppComponent appComponent) {
      if (appComponent == null) {
        throw new NullPointerException("appComponent");
      }
      this.appComponent = appComponent;
      return this;
    }
  }
}
