package com.draderel.commonmodule.weidget.picktime;

import static org.junit.Assert.assertEquals;

import android.app.Application;
import android.view.MotionEvent;

import com.draderel.commonmodule.weidget.picktime.bean.DateType;
import com.draderel.commonmodule.weidget.picktime.view.OnWheelChangedListener;
import com.draderel.commonmodule.weidget.picktime.view.WheelView;

import org.junit.Test;
import org.junit.runner.RunWith;
import org.robolectric.RobolectricTestRunner;
import org.robolectric.RuntimeEnvironment;
import org.robolectric.annotation.Config;

import java.util.ArrayList;
import java.util.Calendar;
import java.util.List;

/** 滚轮拖动换项，以及起止日期选择里改年月时日子的处理。 */
@RunWith(RobolectricTestRunner.class)
@Config(application = Application.class)
public class WheelPickTest {

    @Test
    public void draggingTheWheelSelectsAndReportsTheNextItems() {
        WheelView wheel = new WheelView(RuntimeEnvironment.getApplication());
        wheel.setAdapter(new PickDateUtils.NumberAdapter(1, 12, "月"));
        final List<Integer> changes = new ArrayList<Integer>();
        wheel.addChangingListener(new OnWheelChangedListener() {
            @Override
            public void onChanged(WheelView w, int oldValue, int newValue) {
                changes.add(newValue);
            }
        });
        wheel.measure(0, 0);
        int row = wheel.getMeasuredHeight() / 5;

        wheel.setCurrentItem(3);
        assertEquals("4月", wheel.getAdapter().getItem(wheel.getCurrentItem()));
        swipe(wheel, -row * 2);
        assertEquals(5, wheel.getCurrentItem());
        swipe(wheel, row * 100);
        assertEquals(0, wheel.getCurrentItem());
        wheel.setCurrentItem(99);
        assertEquals(11, wheel.getCurrentItem());
        assertEquals(3, changes.get(0).intValue());
        assertEquals(11, changes.get(changes.size() - 1).intValue());
    }

    private static void swipe(WheelView wheel, float dy) {
        float y = wheel.getMeasuredHeight() / 2f;
        wheel.onTouchEvent(MotionEvent.obtain(0, 0, MotionEvent.ACTION_DOWN, 10, y, 0));
        wheel.onTouchEvent(MotionEvent.obtain(0, 10, MotionEvent.ACTION_MOVE, 10, y + dy, 0));
        wheel.onTouchEvent(MotionEvent.obtain(0, 20, MotionEvent.ACTION_UP, 10, y + dy, 0));
    }

    @Test
    public void changingMonthKeepsTheDayInsideTheMonth() {
        Calendar c = Calendar.getInstance();
        c.set(2023, Calendar.JANUARY, 31, 8, 30);
        PickDateUtils.apply(c, DateType.MONTH, 2);
        assertEquals(Calendar.FEBRUARY, c.get(Calendar.MONTH));
        assertEquals(28, c.get(Calendar.DAY_OF_MONTH));
        PickDateUtils.apply(c, DateType.YEAR, 2024);
        PickDateUtils.apply(c, DateType.DAY, 29);
        PickDateUtils.apply(c, DateType.HOUR, 23);
        assertEquals(29, c.get(Calendar.DAY_OF_MONTH));
        assertEquals(23, c.get(Calendar.HOUR_OF_DAY));
        assertEquals(30, c.get(Calendar.MINUTE));
    }
}
