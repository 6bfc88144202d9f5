package com.draderel.commonmodule.view;

import static org.junit.Assert.assertEquals;

import android.app.Activity;
import android.app.Application;
import android.content.Context;
import android.view.View;
import android.widget.EditText;
import android.widget.LinearLayout;
import android.widget.TextView;

import com.draderel.commonmodule.debug.LogNow;
import com.draderel.easystore.R;

import org.junit.Test;
import org.junit.runner.RunWith;
import org.robolectric.Robolectric;
import org.robolectric.RobolectricTestRunner;
import org.robolectric.RuntimeEnvironment;
import org.robolectric.annotation.Config;

import java.util.ArrayList;
import java.util.Arrays;
import java.util.List;

/** 账单筛选栏的展开/收起和改标签、收银金额键盘、选择轮按滚动位置选中的项。 */
@RunWith(RobolectricTestRunner.class)
@Config(application = Application.class)
public class FilterAndWheelTest {
    private final Context context = RuntimeEnvironment.getApplication();

    @Test
    public void dropDownMenuOpensTheTabsListAndReportsEveryTab() {
        DropDownMenu menu = new DropDownMenu(context);
        View period = new View(context);
        View type = new View(context);
        final List<Integer> clicked = new ArrayList<Integer>();
        menu.setDropDownMenu(Arrays.asList("时间", "业务", "账户"), Arrays.asList(period, type), new View(context),
                new DropDownMenu.DropDownCallBack() {
                    @Override
                    public void onClick(int position) {
                        clicked.add(position);
                    }
                });
        LinearLayout tabs = (LinearLayout) menu.getChildAt(0);

        tabs.getChildAt(1).performClick();
        assertEquals(View.VISIBLE, type.getVisibility());
        assertEquals(View.GONE, period.getVisibility());
        menu.setTabText("支付宝");
        menu.closeMenu();
        assertEquals(false, menu.isShowing());
        assertEquals("支付宝", ((TextView) tabs.getChildAt(1)).getText().toString());

        tabs.getChildAt(2).performClick();
        assertEquals(false, menu.isShowing());
        menu.setTabText("全部业务", 1);
        assertEquals("全部业务", ((TextView) tabs.getChildAt(1)).getText().toString());
        assertEquals(Arrays.asList(1, 2), clicked);
    }

    @Test
    public void moneyKeypadTypesAnAmountWithAtMostTwoDecimals() {
        Activity activity = Robolectric.buildActivity(Activity.class).setup().get();
        EditText field = new EditText(activity);
        activity.setContentView(field);
        MoneyKeyBoardView keypad = new MoneyKeyBoardView(activity);
        keypad.showPopupWindow(field);
        View keys = keypad.getContentView();
        for (int id : new int[]{R.id.inputmember_btn_1, R.id.inputmember_btn_2, R.id.inputmember_btn_point,
                R.id.inputmember_btn_3, R.id.inputmember_btn_4, R.id.inputmember_btn_5}) {
            keys.findViewById(id).performClick();
        }
        assertEquals("12.34", field.getText().toString());
        keys.findViewById(R.id.inputmember_btn_delete).performClick();
        assertEquals("12.3", field.getText().toString());
    }

    @Test
    public void wheelSelectsTheItemNearestTheScroll() {
        assertEquals(1, WheelView.indexAt(0, 40, 1));
        assertEquals(1, WheelView.indexAt(19, 40, 1));
        assertEquals(2, WheelView.indexAt(21, 40, 1));
        assertEquals(4, WheelView.indexAt(120, 40, 1));
    }

    @Test
    public void aSpeechWaitEndsOnANotifyThatCameBeforeIt() throws Exception {
        final com.draderel.commonmodule.voice.Lock lock = new com.draderel.commonmodule.voice.Lock();
        lock.lockNotify(); // the request failed before the speaking thread began to wait
        Thread speaker = new Thread(lock::lockWait);
        speaker.setDaemon(true);
        speaker.start();
        speaker.join(2000);
        assertEquals("still waiting", false, speaker.isAlive());
    }

    @Test
    public void aDecimalNumericBoxTakesATypedPoint() {
        Activity activity = Robolectric.buildActivity(Activity.class).setup().get();
        NumericBox box = new NumericBox(activity, Robolectric.buildAttributeSet()
                .addAttribute(android.R.attr.inputType, "numberDecimal").build());
        box.setMinNumber(0);
        EditText count = box.findViewById(R.id.count_edt);
        count.setText("");
        count.getText().append(".");
        assertEquals("0.", box.getText());
        count.getText().append("5");
        box.findViewById(R.id.add_imgbtn).performClick();
        assertEquals("1.5", box.getText());
    }

    @Test
    @Config(application = com.draderel.commonmodule.activity.App.class)
    public void aLoginEntryKeepsTheTextLoggedBeforeIt() {
        new java.io.File(LogNow.logFilePath).delete();
        LogNow.log("收款 1.00");
        LogNow.write2LocalLog("demo", "1001");
        String log = com.draderel.commonmodule.utils.FileUtils.readFile(LogNow.logFilePath);
        assertEquals(log, true, log.contains("收款 1.00") && log.contains("alias:demo"));
    }
}
