package com.draderel.busines.hardwarefactory;

import static org.junit.Assert.assertEquals;
import static org.junit.Assert.assertNotNull;
import static org.junit.Assert.assertTrue;
import static org.robolectric.Shadows.shadowOf;

import android.content.ComponentName;
import android.content.Intent;
import android.content.IntentFilter;
import android.graphics.Bitmap;
import android.os.Bundle;
import android.os.IBinder;
import android.view.View;
import android.webkit.WebView;
import android.widget.ListView;
import android.widget.TextView;

import com.draderel.busines.hardwarefactory.mobile.MobileFactory;
import com.draderel.busines.hardwarefactory.newland.NewlandPosFactory;
import com.draderel.busines.setting.PrintSetAct;
import com.draderel.commonmodule.activity.App;
import com.draderel.commonmodule.utils.CacheUtils;
import com.draderel.commonmodule.utils.PermissionUtils;
import com.draderel.easystore.R;
import com.draderel.start.AppHost;
import com.newland.aidl.printer.AidlPrinter;
import com.newland.aidl.printer.AidlPrinterListener;

import org.junit.After;
import org.junit.Before;
import org.junit.Test;
import org.junit.runner.RunWith;
import org.robolectric.Robolectric;
import org.robolectric.RobolectricTestRunner;
import org.robolectric.RuntimeEnvironment;
import org.robolectric.android.controller.ActivityController;
import org.robolectric.annotation.GraphicsMode;

import java.lang.reflect.Method;
import java.util.Collections;
import java.util.List;
import java.util.Map;
import java.util.concurrent.CopyOnWriteArrayList;

import server.StandInServer;

/** The print route by machine model, and a receipt printed on the Newland POS printer. */
@RunWith(RobolectricTestRunner.class)
@GraphicsMode(GraphicsMode.Mode.NATIVE)
public class PrintRouteTest {

    /** The POS printer: records the text lines it was sent. */
    static class RecordingPrinter extends AidlPrinter.Stub {
        final List<String> lines = new CopyOnWriteArrayList<>();

        @Override public int getStatus() { return 0; }
        @Override public void addText(Bundle format, String text) { lines.add(text); }
        @Override public void addPicture(Bundle format, Bitmap bitmap) { }
        @Override public void setSpace(int space) { }
        @Override public void paperSkip(int lines) { }
        @Override public void startPrinter(AidlPrinterListener listener) throws android.os.RemoteException { listener.onFinish(); }
    }

    @Before
    public void setUp() throws Exception {
        AppHost.startServer();
    }

    @After
    public void tearDown() {
        App.mMachineModel = 0;
        AppHost.stopServer();
    }

    @Test
    public void phoneUsesBluetoothOrCloudPrintingAsSet() {
        App.mMachineModel = 0;
        assertTrue(HardwareManager.getInstance() instanceof MobileFactory);
        assertEquals(NewPrintAct2.class, HardwareManager.getInstance().getPrintMode());
        CacheUtils.setPreferenceValue(App.getInstance(), "ref_printer_mobile_printer_model", "云打印");
        assertEquals(CloudPrintAct.class, HardwareManager.getInstance().getPrintMode());
        App.mMachineModel = 12;
        assertEquals(NewPrintAct2.class, HardwareManager.getInstance().getPrintMode());
    }

    /** A Newland POS whose device service hands out the returned printer. */
    private static RecordingPrinter newlandPos() {
        // a Newland POS from its start: the model is fixed before any factory is made (the
        // factories share one instance field, which earlier tests filled on model 0)
        HardwareFactory.hardwareFactory = null;
        App.mMachineModel = 12;
        RecordingPrinter printer = new RecordingPrinter();
        com.newland.aidl.deviceService.AidlDeviceService.Stub device = new com.newland.aidl.deviceService.AidlDeviceService.Stub() {
            @Override public IBinder getDeviceInfo() { return null; }
            @Override public IBinder getPrinter() { return printer; }
            @Override public IBinder getPBOC() { return null; }
            @Override public IBinder getRFCard() { return null; }
        };
        ComponentName service = new ComponentName("com.newland.device", "com.newland.device.DeviceService");
        shadowOf(RuntimeEnvironment.getApplication().getPackageManager()).addServiceIfNotPresent(service);
        shadowOf(RuntimeEnvironment.getApplication().getPackageManager())
                .addIntentFilterForService(service, new IntentFilter("com.newland.DeviceService"));
        shadowOf(RuntimeEnvironment.getApplication()).setComponentNameAndServiceForBindService(service, device);
        NewlandPosFactory.newPos = true;
        return printer;
    }

    @Test
    public void newlandPosPrintsTheBillsReceiptRows() throws Exception {
        RecordingPrinter printer = newlandPos();
        Bundle extras = new Bundle();
        extras.putString("url", "http://app.service.example/Print/BillReceipt?billNumber=XF000001");
        extras.putBoolean("isManual", true);
        Robolectric.buildActivity(NewPrintAct2.class, new Intent().putExtra("intent_bundle", extras)).setup();

        assertTrue(AppHost.waitFor(() -> printer.lines.size() >= 6, 8000));
        assertEquals("示例便利店", printer.lines.get(0));
        assertTrue(printer.lines.contains("单号: XF000001"));
        assertTrue(printer.lines.contains("实收: 58.00"));
        assertTrue(printer.lines.contains("支付方式: 现金"));
    }

    @Test
    public void newlandPosPrintsAPagesReceiptOnceAndCloses() throws Exception {
        RecordingPrinter printer = newlandPos();
        Bundle extras = new Bundle();
        extras.putString("url", "http://app.service.example/plugins/invoice");
        ActivityController<PrintAct> print = Robolectric.buildActivity(PrintAct.class, new Intent().putExtra("intent_bundle", extras)).setup();
        AppHost.settle(300);
        // the loaded page hands its markup to the "vpos" bridge, as PrintAct's script has it do
        Object vpos = shadowOf((WebView) print.get().findViewById(R.id.webviewPrint_web)).getJavascriptInterface("vpos");
        Method showSource = vpos.getClass().getMethod("showSource", String.class);
        showSource.setAccessible(true);
        showSource.invoke(vpos, "<head><body><table></table><table></table><table></table>"
                + "<table><tr><td>示例便利店</td></tr><tr><td>实收: 58.00</td></tr></table></body></head>");

        assertTrue("the print screen stayed open", AppHost.waitFor(() -> print.get().isFinishing(), 8000));
        AppHost.settle(3000);
        assertEquals(1, Collections.frequency(printer.lines, "实收: 58.00"));
    }

    @Test
    public void cloudPrinterPickedInSettingsPrintsTheReceipt() throws Exception {
        shadowOf(RuntimeEnvironment.getApplication()).grantPermissions(PermissionUtils.perms_storage);
        assertNotNull(AppHost.loginAsBoss());
        CacheUtils.setPreferenceValue(App.getInstance(), "ref_printer_mobile_printer_model", "云打印");
        // the settings list the merchant's cloud printers: the user ticks CP-0001 and leaves (saved)
        ActivityController<PrintSetAct> settings = Robolectric.buildActivity(PrintSetAct.class).setup();
        ListView list = settings.get().findViewById(R.id.lv);
        assertTrue(AppHost.waitFor(() -> list.getAdapter() != null && list.getAdapter().getCount() == 1, 8000));
        View row = list.getAdapter().getView(0, null, list);
        assertEquals("CP-0001", ((TextView) row).getText().toString());
        row.performClick();
        List<Map<String, Object>> jobs = StandInServer.store().table("cloudPrintJobs");
        settings.get().findViewById(R.id.btnPrint).performClick(); // 测试打印 on the ticked printer
        assertTrue(AppHost.waitFor(() -> jobs.size() == 1, 8000));
        assertTrue(String.valueOf(jobs.get(0).get("sourceFile")).endsWith("/Print/TestPage"));
        settings.pause().stop().destroy();

        Bundle extras = new Bundle();
        extras.putString("url", "http://app.service.example/Print/BillReceipt?billNumber=XF000001");
        extras.putBoolean("isManual", true);
        Robolectric.buildActivity(CloudPrintAct.class, new Intent().putExtra("intent_bundle", extras)).setup();
        assertTrue(AppHost.waitFor(() -> jobs.size() == 2, 8000));
        assertEquals("CP-0001", jobs.get(1).get("deviceGuid"));
    }
}
