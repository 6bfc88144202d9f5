package com.draderel.busines.comment;

import static org.junit.Assert.assertEquals;
import static org.junit.Assert.assertNotNull;
import static org.junit.Assert.assertTrue;
import static org.robolectric.Shadows.shadowOf;

import android.content.Intent;
import android.os.Bundle;
import android.view.View;
import android.widget.EditText;
import android.widget.LinearLayout;
import android.widget.ListView;
import android.widget.PopupWindow;
import android.widget.TextView;
import android.widget.ToggleButton;

import com.draderel.busines.comment.bean.CommentInfo;
import com.draderel.busines.marking.SingleSelectCouponAct;
import com.draderel.busines.membermodule.MemberJobsTest;
import com.draderel.commonmodule.view.Topbar;
import com.draderel.easystore.R;
import com.draderel.start.AppHost;
import com.handmark.pulltorefresh.library.PullToRefreshListView;

import org.junit.After;
import org.junit.Before;
import org.junit.Test;
import org.junit.runner.RunWith;
import org.robolectric.RobolectricTestRunner;
import org.robolectric.RuntimeEnvironment;
import org.robolectric.annotation.GraphicsMode;
import org.robolectric.shadows.ShadowToast;

import java.io.File;
import java.util.ArrayList;
import java.util.List;
import java.util.Map;

import server.StandInServer;

/**
 * Customer reviews against the stand-in server: the list with its star counts and star filter,
 * a reply, and the review settings.
 */
@RunWith(RobolectricTestRunner.class)
@GraphicsMode(GraphicsMode.Mode.NATIVE)
public class CommentJobsTest {
    private final MemberJobsTest login = new MemberJobsTest();

    @Before
    public void setUp() throws Exception {
        login.setUp();
    }

    @After
    public void tearDown() {
        login.tearDown();
    }

    private static Map<String, Object> stored(String table, String guid) {
        return StandInServer.store().find(table, "guid", guid);
    }

    private static List<String> contents(ListView lv) {
        List<String> out = new ArrayList<>();
        for (int i = 0; i < lv.getAdapter().getCount(); i++) {
            Object item = lv.getAdapter().getItem(i);
            if (item instanceof CommentInfo.CommentnoteListBean) out.add(((CommentInfo.CommentnoteListBean) item).getContent());
        }
        return out;
    }

    @Test
    public void reviewsAreCountedPerStarAndFilteredByStarsTagAndStore() throws Exception {
        CommentInfoAct info = MemberJobsTest.open(CommentInfoAct.class, null);
        TextView all = info.findViewById(R.id.tvAll);
        ListView lv = ((PullToRefreshListView) info.findViewById(R.id.lv)).getRefreshableView();
        // tag 服务, no store chosen yet: a five-star and a three-star review
        assertTrue(AppHost.waitFor(() -> "全部(2)".contentEquals(all.getText()), 8000));
        assertTrue(((TextView) info.findViewById(R.id.tvStar5)).getText().toString().startsWith("五星(1, 50"));
        assertEquals("一星(0, 0%)", ((TextView) info.findViewById(R.id.tvStar1)).getText().toString());
        assertEquals(2, contents(lv).size());

        info.findViewById(R.id.tvStar3).performClick();
        assertTrue(AppHost.waitFor(() -> contents(lv).equals(List.of("排队有点久。")), 8000));

        // tag 商品: one review, left at the 东门店; none of it at the 总店
        ((LinearLayout) info.findViewById(R.id.lay)).getChildAt(1).performClick();
        assertTrue(AppHost.waitFor(() -> contents(lv).equals(List.of("商品新鲜，种类齐全。")), 8000));
        assertEquals("全部(1)", all.getText().toString());
        // the head opens the stores once their list has come
        assertTrue(AppHost.waitFor(() -> {
            info.findViewById(R.id.layHead).performClick();
            return shadowOf(RuntimeEnvironment.getApplication()).getLatestPopupWindow() != null;
        }, 8000));
        PopupWindow stores = shadowOf(RuntimeEnvironment.getApplication()).getLatestPopupWindow();
        AppHost.findText(stores.getContentView(), "示例便利店总店").performClick();
        assertTrue(AppHost.waitFor(() -> contents(lv).isEmpty(), 8000));
        assertEquals("全部", all.getText().toString());
        assertEquals("示例便利店总店", ((TextView) info.findViewById(R.id.tvClickableTitle)).getText().toString());
    }

    @Test
    public void replyIsStoredOnTheReview() throws Exception {
        Bundle b = new Bundle();
        b.putString("guid", "CM001");
        CommentReplyAct reply = MemberJobsTest.open(CommentReplyAct.class, b);
        ((EditText) reply.findViewById(R.id.comment_reply_edt_content)).setText("谢谢您的好评！");
        assertEquals("7/200", ((TextView) reply.findViewById(R.id.comment_reply_tv_length)).getText().toString());
        MemberJobsTest.pressRight(reply);
        assertTrue(AppHost.waitFor(reply::isFinishing, 8000));
        assertEquals("谢谢您的好评！", stored("comments", "CM001").get("replay"));
        assertEquals("谢谢您的好评！", reply.getIntent().getStringExtra("content"));
    }

    @Test
    public void emptyReplyIsRefusedBeforeAnyRequest() throws Exception {
        Bundle b = new Bundle();
        b.putString("guid", "CM001");
        CommentReplyAct reply = MemberJobsTest.open(CommentReplyAct.class, b);
        MemberJobsTest.pressRight(reply);
        assertEquals("请输入回复内容", ShadowToast.getTextOfLatestToast());
        assertTrue(!reply.isFinishing());
        assertEquals("", stored("comments", "CM001").get("replay"));
    }

    @Test
    public void settingsSwitchReviewsOffPickTheRewardAndSaveTheMinimumLength() throws Exception {
        // 设置 on the review list's own bar hands its parameters on
        CommentInfoAct info = MemberJobsTest.open(CommentInfoAct.class, null);
        TextView all = info.findViewById(R.id.tvAll);
        assertTrue(AppHost.waitFor(() -> "全部(2)".contentEquals(all.getText()), 8000));
        assertNotNull(AppHost.findText(info.findViewById(R.id.tb), "返回"));
        AppHost.findText(info.findViewById(R.id.tb), "设置").performClick();
        CommentSetAct set = (CommentSetAct) AppHost.launch(AppHost.nextStarted(3000));
        View root = set.getWindow().getDecorView();
        assertNotNull(AppHost.findText(root, "服务"));
        assertNotNull(AppHost.findText(root, "满50减10"));

        ((ToggleButton) set.findViewById(R.id.tb)).performClick();
        assertTrue(AppHost.waitFor(() -> "保存成功!".equals(ShadowToast.getTextOfLatestToast()), 8000));
        Map<String, Object> params = StandInServer.store().find("commentParams", "account", AppHost.ACCOUNT);
        assertEquals(false, params.get("isOpenComment"));

        // the coupon reward, picked among the coupons still valid
        set.findViewById(R.id.layChoose).performClick();
        Intent toPicker = AppHost.nextStarted(3000);
        SingleSelectCouponAct picker = (SingleSelectCouponAct) AppHost.launch(toPicker);
        ListView coupons = picker.findViewById(R.id.lv);
        // two rows drawn on the screen: 洗车兑换券 has expired
        assertTrue(AppHost.waitFor(() -> coupons.getChildCount() == 2 && coupons.getChildAt(1).getHeight() > 0, 8000));
        AppHost.tap(picker, "9折券");
        MemberJobsTest.pressRight(picker);
        shadowOf(set).receiveResult(toPicker, shadowOf(picker).getResultCode(), shadowOf(picker).getResultIntent());
        assertTrue(AppHost.waitFor(() -> "C002".equals(params.get("sendCouponGuid")), 8000));

        ((EditText) set.findViewById(R.id.et)).setText("20");
        ((Topbar) set.findViewById(R.id.basic_topbar)).getLeftTextView().performClick();
        assertTrue(AppHost.waitFor(set::isFinishing, 8000));
        assertEquals(20, params.get("minLength"));

        // back on the list, built again: reviews are off, and 立即开启 switches them on
        CommentInfoAct off = MemberJobsTest.open(CommentInfoAct.class, null);
        assertTrue(AppHost.waitFor(() -> AppHost.findText(off.getWindow().getDecorView(), "点评功能未开启") != null, 8000));
        AppHost.screenshot(off, new File("target/screens/CommentInfoAct-off.png"));
        AppHost.tap(off, "立即开启");
        assertTrue(AppHost.waitFor(() -> Boolean.TRUE.equals(params.get("isOpenComment")), 8000));
    }

    @Test
    public void rewardPickerSaysNoCouponsWhenEveryCouponHasExpired() throws Exception {
        Object expired = stored("coupons", "C003").get("endTime");
        for (Map<String, Object> coupon : StandInServer.store().rows("coupons", AppHost.ACCOUNT)) coupon.put("endTime", expired);
        CommentInfoAct info = MemberJobsTest.open(CommentInfoAct.class, null);
        assertTrue(AppHost.waitFor(() -> "全部(2)".contentEquals(((TextView) info.findViewById(R.id.tvAll)).getText()), 8000));
        AppHost.tap(info, "设置");
        CommentSetAct set = (CommentSetAct) AppHost.launch(AppHost.nextStarted(3000));
        AppHost.tap(set, "点评奖励优惠券");
        SingleSelectCouponAct picker = (SingleSelectCouponAct) AppHost.launch(AppHost.nextStarted(3000));
        View none = picker.findViewById(R.id.couponlist_null);
        assertTrue(AppHost.waitFor(none::isShown, 8000));
        AppHost.screenshot(picker, new File("target/screens/SingleSelectCouponAct-none.png"));
        assertTrue(none.getWidth() > 0 && none.getHeight() > 0);
        assertTrue(AppHost.texts(picker.getWindow().getDecorView()).contains("暂无优惠券"));
        ListView coupons = picker.findViewById(R.id.lv);
        assertEquals(0, coupons.getAdapter().getCount());
        assertEquals(0, coupons.getChildCount());
    }
}
