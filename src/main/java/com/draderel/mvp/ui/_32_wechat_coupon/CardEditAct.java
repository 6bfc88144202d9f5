/*
 * Shows and edits a WeChat member card. The card's Guid from the intent bundle goes to the
 * presenter's GetCard, which answers through afterGetCard; that method stores the bean and renders
 * the preview. Tapping a section opens a sub-editor for that part with its own request code. Each
 * RESULT_OK reply is merged into the stored bean and the preview is rendered again. Save
 * serialises the whole bean to JSON and sends it through EditCard, and afterEditCard then closes
 * the screen.
 */
package com.draderel.mvp.ui._32_wechat_coupon;

import android.content.Intent;
import android.graphics.Color;
import android.graphics.drawable.GradientDrawable;
import android.os.Bundle;
import android.text.TextUtils;
import android.view.View;
import android.widget.Button;
import android.widget.ImageView;
import android.widget.LinearLayout;
import android.widget.RelativeLayout;
import android.widget.TextView;

import butterknife.BindView;
import butterknife.OnClick;

import com.nostra13.universalimageloader.core.DisplayImageOptions;
import com.nostra13.universalimageloader.core.ImageLoader;
import com.nostra13.universalimageloader.core.display.RoundedBitmapDisplayer;
import com.draderel.commonmodule.communication.bean.JsonParse;
import com.draderel.commonmodule.utils.Utils;
import com.draderel.commonmodule.view.Topbar;
import com.draderel.easystore.R;
import com.draderel.mvp.base.RxBaseAct;
import com.draderel.mvp.ui._32_wechat_coupon.bean.CardDetail;
import com.draderel.mvp.ui._32_wechat_coupon.contract.CardEditContract;
import com.draderel.mvp.ui._32_wechat_coupon.presenter.CardEditPresenter;
import com.draderel.mvp.utils.LogUtil;

public class CardEditAct extends RxBaseAct<CardEditPresenter> implements CardEditContract.View {


    @BindView(R.id.ivEditSelfPay)
    ImageView ivEditSelfPay;
    @BindView(R.id.layCardDetail)
    LinearLayout layCardDetail;
    @BindView(R.id.layEntrance1)
    LinearLayout layEntrance1;
    @BindView(R.id.layEntrance2)
    LinearLayout layEntrance2;
    @BindView(R.id.layEntrance3)
    LinearLayout layEntrance3;
    @BindView(R.id.btnSave)
    Button btnSave;
    /**
     * Holds the card as last received from GetCard, plus every edit merged in from sub-editors. It
     * is the single object that is rendered and saved, and it is null until the first load
     * returns.
     */
    private CardDetail bean;
    @BindView(R.id.tvSelfBuy)
    TextView tvSelfBuy;
    @BindView(R.id.tvMore)
    TextView tvMore;
    @BindView(R.id.lay)
    RelativeLayout lay;
    @BindView(R.id.tvEntrance1)
    TextView tvEntrance1;
    @BindView(R.id.ivEditBg)
    ImageView ivEditBg;
    @BindView(R.id.tvEnhanceT1)
    TextView tvEnhanceT1;
    @BindView(R.id.layCard)
    RelativeLayout layCard;
    @BindView(R.id.tvEntrance2)
    TextView tvEntrance2;
    @BindView(R.id.tvEnhanceT2)
    TextView tvEnhanceT2;
    @BindView(R.id.tvPoint)
    TextView tvPoint;
    @BindView(R.id.tvType)
    TextView tvType;
    @BindView(R.id.tvEntrance3)
    TextView tvEntrance3;
    @BindView(R.id.tvEnhanceT3)
    TextView tvEnhanceT3;
    @BindView(R.id.iv)
    ImageView iv;
    @BindView(R.id.layTitle)
    LinearLayout layTitle;
    @BindView(R.id.ivBg)
    ImageView ivBg;
    @BindView(R.id.tvTitle)
    TextView tvTitle;
    @BindView(R.id.tvCheck)
    TextView tvCheck;
    private DisplayImageOptions options;
    private ImageLoader imageLoader;
    private DisplayImageOptions bgoptions;

    @Override
    protected void initInject() {
        getActComponent().injectAct(this);
    }

    @Override
    protected void initGetData() {
        Bundle bundle = getIntent().getBundleExtra("intent_bundle");
        // A missing bundle yields an empty Guid, which is still passed to GetCard.
        String Guid = bundle != null ? bundle.getString("Guid") : "";
        mPresenter.GetCard(Guid);


    }

    @Override
    protected void widgetListener() {
        topbar.setTitle("微信卡券", "");
        topbar.setTopbarClickListen(new Topbar.topbarClickListen() {
            @Override
            public void onleftClick() {
                finish();
            }

            @Override
            public void onrightClick() {

            }
        });
    }

    @Override
    protected void init() {
        imageLoader = ImageLoader.getInstance();
        // The logo is drawn with a 48dp corner radius, converted to pixels here, and the card
        // background image with 10dp. Both option sets cache in memory and on disk.
        options = new DisplayImageOptions.Builder()
                .cacheInMemory(true)
                .cacheOnDisk(true)
                .displayer(new RoundedBitmapDisplayer(Utils.dp2px(context, 48)))
                .build();
        bgoptions = new DisplayImageOptions.Builder()
                .cacheInMemory(true)
                .cacheOnDisk(true)
                .displayer(new RoundedBitmapDisplayer(Utils.dp2px(context, 10)))
                .build();

    }

    @OnClick({R.id.layCardDetail, R.id.layEntrance1, R.id.layEntrance2, R.id.layEntrance3, R.id.ivEditBg, R.id.ivEditSelfPay, R.id.btnSave})
    public void onViewClicked(View view) {
        Bundle bundle = new Bundle();
        // Every button needs the loaded bean, so any tap before the load arrives, or after a null
        // result, does nothing.
        if (bean == null) {
            return;
        }
        switch (view.getId()) {
            case R.id.btnSave:
                save();
                break;
            case R.id.ivEditBg:
                // bean is filled only after GetCard returns, so a tap before that is
                // ignored above.
                bundle.putString("bgcolor", bean.getBackground_color());
                bundle.putString("bgurl", bean.getBackground_image_url());
                switchToActivityForResult(this, CardBgChooseAct.class, bundle, REQ_BG);
                break;
            // Each sub-editor gets the current value of its part and a distinct request code, so
            // its reply can be routed back to the matching setter.
            case R.id.layCardDetail:
                bundle.putParcelable("detail", bean.getMember_card_detail());
                switchToActivityForResult(this, CardDetailAct.class, bundle, REQ_DETAIL);
                break;
            case R.id.layEntrance1:
                // The three marketing entries share one editor and one result key. The "mode"
                // value 1 to 3 tells them apart, while the centre entry uses mode 0 and its own
                // "center" key.
                bundle.putParcelable("entrance", bean.getEntry1());
                bundle.putInt("mode", 1);
                switchToActivityForResult(this, CardEntranceAct.class, bundle, REQ_E1);
                break;
            case R.id.layEntrance2:
                bundle.putParcelable("entrance", bean.getEntry2());
                bundle.putInt("mode", 2);
                switchToActivityForResult(this, CardEntranceAct.class, bundle, REQ_E2);
                break;
            case R.id.layEntrance3:
                bundle.putParcelable("entrance", bean.getEntry3());
                bundle.putInt("mode", 3);
                switchToActivityForResult(this, CardEntranceAct.class, bundle, REQ_E3);
                break;
            case R.id.ivEditSelfPay:
                bundle.putParcelable("center", bean.getCenter_entry());
                bundle.putInt("mode", 0);
                switchToActivityForResult(this, CardEntranceAct.class, bundle, REQ_CENTER);
                break;
            default:
                break;
        }
    }

    private void save() {
        // The Guid is never sent empty; a fixed constant fills it before serialising.
        if (TextUtils.isEmpty(bean.getGuid())) {
            bean.setGuid("00000000-0000-0000-0000-000000000000");
        }
        LogUtil.d("save  Guid=" + bean.getGuid());
        LogUtil.d("save  getBackground_color=" + bean.getBackground_color());
        LogUtil.d("save  getBackground_image_url=" + bean.getBackground_image_url());
        String json = JsonParse.toJsonString(bean);
        mPresenter.EditCard(json);
    }

    /**
     * These six consecutive codes, 123 to 128, only need to be distinct from each other so
     * onActivityResult can tell the replies apart.
     */
    private static final int REQ_CENTER = 123;
    private static final int REQ_E1 = REQ_CENTER + 1;
    private static final int REQ_E2 = REQ_E1 + 1;
    private static final int REQ_E3 = REQ_E2 + 1;
    private static final int REQ_DETAIL = REQ_E3 + 1;
    private static final int REQ_BG = REQ_DETAIL + 1;

    @Override
    public void onActivityResult(int requestCode, int resultCode, Intent data) {
        // Cancelled or failed sub-editors leave the bean and the preview unchanged.
        if (resultCode == RESULT_OK) {

            if (requestCode == REQ_CENTER) {
                CardDetail.CenterEntryBean centerEntry = data.getParcelableExtra("centerresult");
                bean.setCenter_entry(centerEntry);
            } else if (requestCode == REQ_E1) {
                CardDetail.EntryBean Entry = data.getParcelableExtra("entranceresult");
                bean.setEntry1(Entry);
            } else if (requestCode == REQ_E2) {
                CardDetail.EntryBean Entry = data.getParcelableExtra("entranceresult");
                bean.setEntry2(Entry);
            } else if (requestCode == REQ_E3) {
                CardDetail.EntryBean Entry = data.getParcelableExtra("entranceresult");
                bean.setEntry3(Entry);
            } else if (requestCode == REQ_DETAIL) {
                CardDetail.MemberCardDetailBean Entry = data.getParcelableExtra("detailresult");
                bean.setMember_card_detail(Entry);
            } else if (requestCode == REQ_BG) {
                String dcolor = data.getStringExtra("bgcolorresult");
                String dpic = data.getStringExtra("bgurlresult");
                bean.setBackground_color(dcolor);
                bean.setBackground_image_url(dpic);
            }

            // Re-renders the whole preview from the edited bean, reusing the same path as the
            // initial load.
            afterGetCard(bean);
        }


    }

    @Override
    public void afterEditCard(String result) {
        ShowToast("操作成功");
        finish();
    }

    @Override
    public void afterGetCard(CardDetail bean) {
        // The field is replaced even when the argument is null, which afterwards makes
        // onViewClicked ignore taps.
        this.bean = bean;
        if (bean != null) {
            imageLoader.displayImage(bean.getLogo_url(), iv, options);
            tvTitle.setText(this.bean.getBrand_name());
            tvType.setText(this.bean.getType());
            if (!TextUtils.isEmpty(this.bean.getBackground_color())) {
                // Color.parseColor needs a form such as #RRGGBB or #AARRGGBB. The rounded drawable
                // replaces whatever background layCard had.
                int bgColor = Color.parseColor(this.bean.getBackground_color());
                GradientDrawable drawable = new GradientDrawable();
                drawable.setColor(bgColor);
                drawable.setCornerRadius(10);
                layCard.setBackgroundDrawable(drawable);
            }
            // This check runs after the colour block, so when an image URL exists it shows in ivBg
            // and layCard's colour is overwritten with transparent. For example, colour "#00AA00"
            // with URL "" gives a green card with ivBg gone.
            if (!TextUtils.isEmpty(this.bean.getBackground_image_url())) {
                ivBg.setVisibility(View.VISIBLE);
                imageLoader.displayImage(this.bean.getBackground_image_url(), ivBg, bgoptions);
                layCard.setBackgroundColor(getResources().getColor(cn.udesk.R.color.transparent));
            } else {
                ivBg.setVisibility(View.GONE);
            }
            if (this.bean.getCenter_entry() != null) {
                // In swipe-card mode the centre button shows the fixed label and no tips.
                // Otherwise it shows the entry's own name, falling back to the same label when
                // that name is empty.
                if (this.bean.getCenter_entry().isIs_swipe_card()) {
                    //刷卡消费
                    tvSelfBuy.setText("微信支付");
                    tvMore.setText("");
                } else {
                    String defaultName = "微信支付";
                    tvSelfBuy.setText(TextUtils.isEmpty(this.bean.getCenter_entry().getName()) ? defaultName : this.bean.getCenter_entry().getName());
                    tvMore.setText(this.bean.getCenter_entry().getTips());
                }
            }
            // An entry that is null or has an empty name shows its numbered default label and
            // blank tips. A non-empty name is shown together with its tips.
            if (this.bean.getEntry1() != null && !TextUtils.isEmpty(this.bean.getEntry1().getName())) {
                tvEntrance1.setText(this.bean.getEntry1().getName());
                tvEnhanceT1.setText(this.bean.getEntry1().getTips());
            } else {
                tvEntrance1.setText("营销入口1");
                tvEnhanceT1.setText("");
            }
            if (this.bean.getEntry2() != null && !TextUtils.isEmpty(this.bean.getEntry2().getName())) {
                tvEntrance2.setText(this.bean.getEntry2().getName());
                tvEnhanceT2.setText(this.bean.getEntry2().getTips());
            } else {
                tvEntrance2.setText("营销入口2");
                tvEnhanceT2.setText("");
            }
            if (this.bean.getEntry3() != null && !TextUtils.isEmpty(this.bean.getEntry3().getName())) {
                tvEntrance3.setText(this.bean.getEntry3().getName());
                tvEnhanceT3.setText(this.bean.getEntry3().getTips());
            } else {
                tvEntrance3.setText("营销入口3");
                tvEnhanceT3.setText("");
            }

        }

    }

    @Override
    protected int getContentViewId() {
        return R.layout.activity_wechat_coupon_card_edit;
    }
}
