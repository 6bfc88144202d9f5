package com.draderel.busines.makecollections;

import static org.junit.Assert.assertEquals;
import static org.junit.Assert.assertNotNull;
import static org.junit.Assert.assertTrue;
import static org.robolectric.Shadows.shadowOf;

import android.app.Activity;
import android.content.Intent;
import android.graphics.Bitmap;
import android.graphics.drawable.BitmapDrawable;
import android.view.View;
import android.widget.EditText;
import android.widget.ImageView;
import android.widget.TextView;

import com.draderel.busines.cashierassistant.bean.ConnectEventBean;
import com.draderel.busines.membermodule.RemarksAct;
import com.draderel.commonmodule.activity.App;
import com.draderel.commonmodule.utils.PermissionUtils;
import com.draderel.easystore.R;
import com.draderel.start.AppHost;
import com.google.gson.Gson;
import com.google.zxing.BinaryBitmap;
import com.google.zxing.RGBLuminanceSource;
import com.google.zxing.common.HybridBinarizer;
import com.google.zxing.qrcode.QRCodeReader;

import org.greenrobot.eventbus.EventBus;
import org.junit.After;
import org.junit.Before;
import org.junit.Test;
import org.junit.runner.RunWith;
import org.robolectric.Robolectric;
import org.robolectric.RobolectricTestRunner;
import org.robolectric.RuntimeEnvironment;
import org.robolectric.android.controller.ActivityController;
import org.robolectric.annotation.GraphicsMode;

import java.io.File;
import java.net.URLDecoder;
import java.nio.charset.StandardCharsets;

/** The self-service collection QR: the server's pay link for this cashier, drawn as a QR code. */
@RunWith(RobolectricTestRunner.class)
@GraphicsMode(GraphicsMode.Mode.NATIVE)
public class CollectionQrTest {

    @Before
    public void setUp() throws Exception {
        AppHost.startServer();
        // the screen asks for storage (it writes the QR file) and the server for the cashier's session
        shadowOf(RuntimeEnvironment.getApplication()).grantPermissions(PermissionUtils.perms_storage);
        assertNotNull(AppHost.loginAsBoss());
    }

    @After
    public void tearDown() {
        AppHost.stopServer();
    }

    @Test
    public void collectionScreenShowsTheServersQrForThisCashier() {
        Activity act = Robolectric.buildActivity(CollectionsAct.class).setup().get();
        ImageView qr = act.findViewById(R.id.collection_image_qrcode);
        assertTrue(AppHost.waitFor(() -> qr.getDrawable() != null, 8000));
        TextView number = act.findViewById(R.id.tvNumber);
        assertEquals(View.VISIBLE, number.getVisibility());
        assertTrue(number.getText().toString().startsWith("NO."));
    }

    @Test
    public void amountAndRemarkSetForTheQrAreInItsReadableLink() throws Exception {
        CollectionsAct act = Robolectric.buildActivity(CollectionsAct.class).setup().get();
        ImageView qr = act.findViewById(R.id.collection_image_qrcode);
        assertTrue(AppHost.waitFor(() -> qr.getDrawable() != null, 8000));
        AppHost.findText(act.getWindow().getDecorView(), "设置金额").performClick();
        Intent editIntent = AppHost.nextStarted(3000);
        Activity edit = AppHost.launch(editIntent);
        ((EditText) edit.findViewById(R.id.etTotal)).setText("20");
        edit.findViewById(R.id.tvRemark).performClick();
        Intent remarkIntent = AppHost.nextStarted(3000);
        assertEquals(RemarksAct.class.getName(), remarkIntent.getComponent().getClassName());
        shadowOf(edit).receiveResult(remarkIntent, Activity.RESULT_OK, new Intent().putExtra("remark", "二号桌"));
        AppHost.findText(edit.getWindow().getDecorView(), "保存").performClick();
        shadowOf(act).receiveResult(editIntent, shadowOf(edit).getResultCode(), shadowOf(edit).getResultIntent());

        TextView money = act.findViewById(R.id.collection_text_money);
        assertTrue(AppHost.waitFor(() -> "¥20".contentEquals(money.getText()), 8000));
        AppHost.screenshot(act, new File("target/screens/CollectionsAct-amount.png"));
        Bitmap bmp = ((BitmapDrawable) qr.getDrawable()).getBitmap();
        int[] px = new int[bmp.getWidth() * bmp.getHeight()];
        bmp.getPixels(px, 0, bmp.getWidth(), 0, 0, bmp.getWidth(), bmp.getHeight());
        String link = new QRCodeReader().decode(new BinaryBitmap(new HybridBinarizer(
                new RGBLuminanceSource(bmp.getWidth(), bmp.getHeight(), px)))).getText();
        assertTrue(link, link.contains("totalmoney=20"));
        assertTrue(link, URLDecoder.decode(link, StandardCharsets.UTF_8).contains("meno=二号桌"));
    }

    /** The assistant links only after the screen opened: the amount it then sends is shown all the same. */
    @Test
    public void assistantLinkedLaterShowsTheAmountItSends() {
        ActivityController<CollectionsAct> controller = Robolectric.buildActivity(CollectionsAct.class).setup();
        try {
            TextView money = controller.get().findViewById(R.id.collection_text_money);
            EventBus.getDefault().post(new Gson().fromJson("{\"dateType\":3}", ConnectEventBean.class));
            EventBus.getDefault().post(new Gson().fromJson("{\"dateType\":2,\"payMoney\":36.5}", ConnectEventBean.class));
            assertTrue(AppHost.waitFor(() -> "¥36.5".contentEquals(money.getText()), 3000));
        } finally {
            controller.destroy();
            App.isConnectAssit = 0;
        }
    }

    @Test
    public void linkedAssistantShowsItsStatusAndTheAmountItSends() throws Exception {
        App.isConnectAssit = 1;
        App.cashierAssistType = 1;
        ActivityController<CollectionsAct> controller = Robolectric.buildActivity(CollectionsAct.class).setup();
        try {
            CollectionsAct act = controller.get();
            TextView status = act.findViewById(R.id.content_text_notice);
            assertTrue(status.isShown());
            assertEquals("已连接收银助手！", status.getText().toString());
            EventBus.getDefault().post(new Gson().fromJson("{\"dateType\":2,\"payMoney\":36.5}", ConnectEventBean.class));
            TextView money = act.findViewById(R.id.collection_text_money);
            assertTrue(AppHost.waitFor(() -> "¥36.5".contentEquals(money.getText()), 3000));
            AppHost.screenshot(act, new File("target/screens/CollectionsAct-assistant.png"));
        } finally {
            controller.destroy();
            App.isConnectAssit = 0;
            App.cashierAssistType = 0;
        }
    }
}
