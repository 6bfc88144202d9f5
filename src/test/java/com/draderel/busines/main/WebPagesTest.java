package com.draderel.busines.main;

import static org.junit.Assert.assertEquals;
import static org.junit.Assert.assertNotEquals;
import static org.junit.Assert.assertNotNull;
import static org.junit.Assert.assertNull;
import static org.junit.Assert.assertTrue;
import static org.robolectric.Shadows.shadowOf;

import android.app.Activity;
import android.content.Intent;
import android.os.Bundle;
import android.view.View;
import android.webkit.WebView;
import android.widget.TextView;

import com.draderel.busines.billmangement.BillDetailNewAct;
import com.draderel.busines.hardwarefactory.PrintAct;
import com.draderel.busines.main.standard.JSObject;
import com.draderel.busines.main.standard.WebCallback;
import com.draderel.busines.marking.MemAddvalueAct;
import com.draderel.busines.setting.MyCustomeServiceAct;
import com.draderel.commonmodule.activity.App;
import com.draderel.commonmodule.receiver.alipush.AlipushMessageReceiver;
import com.draderel.easystore.R;
import com.draderel.start.AppHost;

import org.junit.After;
import org.junit.Before;
import org.junit.Test;
import org.junit.runner.RunWith;
import org.robolectric.Robolectric;
import org.robolectric.RobolectricTestRunner;
import org.robolectric.RuntimeEnvironment;
import org.robolectric.annotation.GraphicsMode;
import org.robolectric.shadows.ShadowToast;

import java.io.File;

import server.StandInServer;

/**
 * The app's web page screen (LoadH5Act) after a boss login: it loads the URL it is given, and the
 * "draderel" script interface does what a page's call asks. Robolectric's WebView runs no script,
 * so the tests call the interface object the screen hands the WebView, as a page would.
 */
@RunWith(RobolectricTestRunner.class)
@GraphicsMode(GraphicsMode.Mode.NATIVE)
public class WebPagesTest {
    private static final String PAGE = "http://app.service.example/plugins/invoice";

    private LoadH5Act page;
    private JSObject js;

    @Before
    public void setUp() throws Exception {
        AppHost.startServer();
        assertNotNull("login started nothing", AppHost.loginAsBoss());

        Bundle b = new Bundle();
        b.putString("data", PAGE);
        b.putString("title", "电子发票");
        b.putBoolean("cookie", true);
        Intent intent = new Intent(RuntimeEnvironment.getApplication(), LoadH5Act.class).putExtra("intent_bundle", b);
        page = Robolectric.buildActivity(LoadH5Act.class, intent).setup().get();
        AppHost.settle(300);
        js = (JSObject) shadowOf(web()).getJavascriptInterface("draderel");
    }

    @After
    public void tearDown() {
        App.mMachineModel = 0;
        AppHost.stopServer();
    }

    private WebView web() {
        return page.findViewById(R.id.news_detail_web);
    }

    /** The page given is loaded, with the script interface for it; the X5 page screen does the same. */
    @Test
    public void opensTheUrlGiven() {
        assertEquals(PAGE, shadowOf(web()).getLastLoadedUrl());
        assertNotNull("no script interface for pages", js);

        Bundle b = new Bundle();
        b.putString("data", PAGE);
        b.putBoolean("cookie", true);
        Intent intent = new Intent(RuntimeEnvironment.getApplication(), LoadH5ByX5Act.class).putExtra("intent_bundle", b);
        LoadH5ByX5Act x5 = Robolectric.buildActivity(LoadH5ByX5Act.class, intent).setup().get();
        WebView inner = (WebView) ((com.tencent.smtt.sdk.WebView) x5.findViewById(R.id.news_detail_web)).getView();
        assertEquals(PAGE, shadowOf(inner).getLastLoadedUrl());
        assertTrue(shadowOf(inner).getJavascriptInterface("draderel") instanceof JSObject);
    }

    /** A link on the page's own site opens in the page screens; a link to another site opens in the browser. */
    @Test
    public void linkToAnotherSiteOpensInTheBrowser() {
        LoadH5ByX5Act x5 = x5Page();
        WebView inner = (WebView) ((com.tencent.smtt.sdk.WebView) x5.findViewById(R.id.news_detail_web)).getView();
        for (WebView view : new WebView[]{web(), inner}) {
            shadowOf(RuntimeEnvironment.getApplication()).clearNextStartedActivities();
            follow(view, "http://app.service.example/plugins/invoice/list");
            assertEquals("http://app.service.example/plugins/invoice/list", shadowOf(view).getLastLoadedUrl());
            follow(view, "http://news.example.org/today");
            assertEquals("http://app.service.example/plugins/invoice/list", shadowOf(view).getLastLoadedUrl());
            Intent browser = AppHost.nextStarted(1000);
            assertNotNull("the other site opened nowhere", browser);
            assertEquals(Intent.ACTION_VIEW, browser.getAction());
            assertEquals("http://news.example.org/today", browser.getDataString());
        }
    }

    /** An image saved from a page (保存到相册 in the sheet) goes into the gallery once, on both page screens. */
    @Test
    public void savedImageEntersTheGalleryOnce() {
        LoadH5ByX5Act x5 = x5Page();
        String image = "http://127.0.0.1:" + StandInServer.port() + "/Plugins/Logo/p1.png";
        for (WebCallback screen : new WebCallback[]{page, x5}) {
            int before = galleryEntries((Activity) screen);
            screen.media_saveImage(image);
            AppHost.settle(300);
            AppHost.tap(AppHost.findText(AppHost.dialog().getWindow().getDecorView(), "保存到相册"));
            assertTrue(AppHost.waitFor(() -> "图片保存图库成功".equals(ShadowToast.getTextOfLatestToast()), 8000));
            assertEquals(1, galleryEntries((Activity) screen) - before);
        }
    }

    private static int galleryEntries(Activity screen) {
        int n = 0;
        for (android.content.ContentResolver resolver : new java.util.HashSet<>(java.util.Arrays.asList(RuntimeEnvironment.getApplication().getContentResolver(), screen.getContentResolver()))) {
            n += (int) shadowOf(resolver).getInsertStatements().stream()
                    .filter(i -> android.provider.MediaStore.Images.Media.EXTERNAL_CONTENT_URI.equals(i.getUri())).count();
            n -= shadowOf(resolver).getDeleteStatements().size();
        }
        return n;
    }

    /** The X5 page screen on the same page. */
    private static LoadH5ByX5Act x5Page() {
        Bundle b = new Bundle();
        b.putString("data", PAGE);
        Intent intent = new Intent(RuntimeEnvironment.getApplication(), LoadH5ByX5Act.class).putExtra("intent_bundle", b);
        return Robolectric.buildActivity(LoadH5ByX5Act.class, intent).setup().get();
    }

    /** The user taps a link: the WebView asks the screen's client what to do with it. */
    private static void follow(WebView view, String url) {
        android.net.Uri uri = android.net.Uri.parse(url);
        shadowOf(view).getWebViewClient().shouldOverrideUrlLoading(view, new android.webkit.WebResourceRequest() {
            public android.net.Uri getUrl() { return uri; }
            public boolean isForMainFrame() { return true; }
            public boolean isRedirect() { return false; }
            public boolean hasGesture() { return true; }
            public String getMethod() { return "GET"; }
            public java.util.Map<String, String> getRequestHeaders() { return new java.util.HashMap<>(); }
        });
    }

    private static Intent started(Class<? extends Activity> cls) {
        Intent next = AppHost.nextStarted(3000);
        assertNotNull("nothing started for " + cls.getSimpleName(), next);
        assertEquals(cls.getName(), next.getComponent().getClassName());
        return next;
    }

    /** A page's actions open a bill, a top-up rule and customer service; an unknown action is refused. */
    @Test
    public void pageActionsOpenTheirScreens() {
        js.action("orderDetail", "XF000001", "");
        assertEquals("XF000001", started(BillDetailNewAct.class).getBundleExtra("intent_bundle").getString("BillNumber"));
        js.action("setAddValueRule", "A001", "");
        assertEquals("A001", started(MemAddvalueAct.class).getBundleExtra("intent_bundle").getString("guid"));
        js.action("callService", "", "");
        started(MyCustomeServiceAct.class);

        js.action("somethingNew", "", "");
        AppHost.settle(300);
        assertNull(shadowOf(RuntimeEnvironment.getApplication()).getNextStartedActivity());
        assertTrue(AppHost.texts(AppHost.dialog().getWindow().getDecorView()).contains("当前版本不支持此功能，请升级到最新版本"));
    }

    /** Printing from a page opens the print screen on a POS terminal; a panel machine has no printer. */
    @Test
    public void pagePrintsOnPosTerminalOnly() {
        js.printer_printText("小票内容");
        AppHost.settle(300);
        assertNull(shadowOf(RuntimeEnvironment.getApplication()).getNextStartedActivity());

        App.mMachineModel = 12;
        js.printer_printText("小票内容");
        assertEquals("小票内容", started(PrintAct.class).getBundleExtra("intent_bundle").getString("text"));
    }

    /** 活动中心 on the home screen opens the page the server names, and the server serves it. */
    @Test
    public void activityCentreTileOpensItsPage() throws Exception {
        MainAct home = Robolectric.buildActivity(MainAct.class).setup().get();
        assertTrue(AppHost.waitFor(() -> AppHost.findText(home.getWindow().getDecorView(), "活动中心") != null, 8000));
        // the tile opens the page the home's statistics name: they are in once today's takings show
        TextView takings = home.findViewById(R.id.main_home_tv_money);
        assertTrue(AppHost.waitFor(() -> !"0.00".contentEquals(takings.getText()), 8000));
        View tile = AppHost.findText(home.getWindow().getDecorView(), "活动中心");
        while (tile.getId() != R.id.gridview_item_line) tile = (View) tile.getParent();
        tile.performClick();
        Intent next;
        do next = AppHost.nextStarted(3000); while (next != null && !LoadH5Act.class.getName().equals(next.getComponent().getClassName()));
        assertNotNull("活动中心 opened no page", next);
        LoadH5Act centre = (LoadH5Act) AppHost.launch(next);
        String url = shadowOf((WebView) centre.findViewById(R.id.news_detail_web)).getLastLoadedUrl();
        assertTrue(AppHost.fetch(url).contains("活动中心"));
    }

    /** 活动中心 tapped while the home's statistics could not be loaded (the network gone) opens nothing and the app stays up. */
    @Test
    public void activityCentreTileWithoutStatisticsOpensNothing() {
        AppHost.stopServer();
        MainAct home = Robolectric.buildActivity(MainAct.class).setup().get();
        assertTrue(AppHost.waitFor(() -> AppHost.findText(home.getWindow().getDecorView(), "活动中心") != null, 8000));
        AppHost.settle(1000); // the statistics request fails
        AppHost.tap(home, "活动中心");
        Intent next;
        do next = AppHost.nextStarted(1000); while (next != null && !LoadH5Act.class.getName().equals(next.getComponent().getClassName()));
        assertNull(next);
    }

    /** A message tapped in the 消息 tab opens its page, which tells the server it was read, and no failure shows over it. */
    @Test
    public void messageTappedOpensItsPageAndIsRead() throws Exception {
        MainAct home = Robolectric.buildActivity(MainAct.class).setup().get();
        AppHost.settle(1000);
        AppHost.tap(AppHost.findText(home.findViewById(R.id.main_tabs), "消息"));
        String title = "系统公告：新版本会员营销功能上线";
        assertTrue(AppHost.waitFor(() -> AppHost.findText(home.getWindow().getDecorView(), title) != null, 8000));
        AppHost.tap(AppHost.findText(home.getWindow().getDecorView(), title));
        Intent next;
        do next = AppHost.nextStarted(3000); while (next != null && !LoadH5Act.class.getName().equals(next.getComponent().getClassName()));
        assertNotNull("the message opened no page", next);
        LoadH5Act message = (LoadH5Act) AppHost.launch(next);
        assertTrue(AppHost.waitFor(() -> Boolean.TRUE.equals(StandInServer.store().find("messages", "guid", "N001").get("is_read")), 8000));
        AppHost.settle(1000);
        assertNotEquals("加载失败", ShadowToast.getTextOfLatestToast());
        AppHost.screenshot(message, new File("target/screens/message-page.png"));
    }

    /** A push the terminal receives (a debug one: Robolectric plays no ringtone) is acknowledged to the push host, which marks the message delivered. */
    @Test
    public void receivedPushIsAcknowledged() {
        AlipushMessageReceiver.receivedMsg(RuntimeEnvironment.getApplication(), "{\"Url\":\"\",\"Params\":{\"MessageGuid\":\"N001\",\"Action\":\"debug\"}}");
        assertTrue(AppHost.waitFor(() -> Boolean.TRUE.equals(StandInServer.store().find("messages", "guid", "N001").get("delivered")), 8000));
    }

    /** A page's scan opens the scanner, and the code read goes back to the page's callback. */
    @Test
    public void pageScanReturnsCodeToItsCallback() {
        js.scanQrCode("onScan");
        Intent scan = started(ReadCardScanAct.class);
        shadowOf(page).receiveResult(scan, Activity.RESULT_OK, new Intent().putExtra("scanInfo", "XF000002"));
        AppHost.settle(300);
        String call = shadowOf(web()).getLastLoadedUrl();
        assertTrue(call, call.startsWith("javascript:onScan(") && call.contains("XF000002"));
    }
}
