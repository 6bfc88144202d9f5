package com.draderel.commonmodule.weidget;

import static org.junit.Assert.assertEquals;
import static org.junit.Assert.assertFalse;
import static org.junit.Assert.assertTrue;

import android.app.Activity;
import android.app.Application;
import android.view.View;
import android.view.ViewGroup;
import android.widget.Button;
import android.widget.EditText;

import com.draderel.commonmodule.weidget.DragListView.DragListViewAdapter;
import com.draderel.commonmodule.weidget.calculatar.Calculator;

import org.junit.Test;
import org.junit.runner.RunWith;
import org.robolectric.Robolectric;
import org.robolectric.RobolectricTestRunner;
import org.robolectric.annotation.Config;
import org.robolectric.shadows.ShadowLooper;

import java.util.concurrent.TimeUnit;
import java.util.ArrayList;
import java.util.Arrays;
import java.util.List;

/** 数量加减、验证码倒数、拖动排序和收款计算器的规则。 */
@RunWith(RobolectricTestRunner.class)
@Config(application = Application.class)
public class WidgetRulesTest {
    private final Activity activity = Robolectric.buildActivity(Activity.class).setup().get();

    @Test
    public void amountStaysBetweenOneAndStorage() {
        AmountView view = new AmountView(activity);
        final List<Integer> reported = new ArrayList<Integer>();
        view.setGoodsStorage(2);
        view.setStartValue(1);
        view.setOnAmountChangeListener(new AmountView.OnAmountChangeListener() {
            @Override
            public void onAmountChange(View v, int amount) {
                reported.add(amount);
            }
        });
        Button minus = (Button) view.getChildAt(0);
        EditText amount = (EditText) view.getChildAt(1);
        Button plus = (Button) view.getChildAt(2);

        minus.performClick();
        plus.performClick();
        plus.performClick();
        assertEquals(2, view.getAmount());
        assertEquals(Arrays.asList(2), reported);

        amount.setText("9");
        assertEquals("2", amount.getText().toString());

        view.setEditable(false);
        assertFalse(plus.isEnabled());
    }

    @Test
    public void timeButtonCountsDownOnlyAfterTheCodeIsSent() {
        TimeButton button = new TimeButton(activity);
        button.setText("获取验证码");
        final int[] clicks = {0};
        button.setOnClickListener(new View.OnClickListener() {
            @Override
            public void onClick(View v) {
                clicks[0]++;
            }
        });
        button.performClick();
        assertEquals(1, clicks[0]);
        assertFalse(button.isEnabled());

        button.restart(false);
        assertTrue(button.isEnabled());
        assertEquals("获取验证码", button.getText().toString());

        button.restart(true);
        assertEquals("60秒后重新获取", button.getText().toString());
        ShadowLooper.idleMainLooper(1, TimeUnit.SECONDS);
        assertEquals("59秒后重新获取", button.getText().toString());
        ShadowLooper.idleMainLooper(59, TimeUnit.SECONDS);
        assertTrue(button.isEnabled());
        assertEquals("获取验证码", button.getText().toString());
    }

    @Test
    public void dragMovesTheRowInThePagesList() {
        List<String> rules = new ArrayList<String>(Arrays.asList("a", "b", "c"));
        DragListViewAdapter<String> adapter = new DragListViewAdapter<String>(activity, rules) {
            @Override
            public View getItemView(int position, View convertView, ViewGroup parent) {
                return new View(activity);
            }
        };
        adapter.moveItem(0, 2);
        assertEquals(Arrays.asList("b", "c", "a"), rules);
    }

    @Test
    public void calculatorKeepsDecimalsExactAndPrecedence() {
        Calculator calculator = Calculator.getCalculator();
        assertEquals("3.3", calculator.calculate("1.1+2.2"));
        assertEquals("7", calculator.calculate("1+2*3"));
        assertEquals("2.5", calculator.calculate("10/4"));
        assertEquals("5", calculator.calculate("5+"));
        assertEquals("-1", calculator.calculate("-3+2"));
        assertEquals("错误", calculator.calculate("1/0"));
    }
}
