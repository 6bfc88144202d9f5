package com.draderel.commonmodule.baseadapter;

import static org.junit.Assert.assertEquals;
import static org.junit.Assert.assertSame;

import android.app.Application;
import android.content.Context;
import android.view.View;
import android.widget.FrameLayout;
import android.widget.TextView;

import com.draderel.commonmodule.holder.ViewHolderUtils;
import com.draderel.easystore.R;

import org.junit.Test;
import org.junit.runner.RunWith;
import org.robolectric.RobolectricTestRunner;
import org.robolectric.RuntimeEnvironment;
import org.robolectric.annotation.Config;

import java.util.Arrays;

/** 列表行的绑定：CommonAdapter 把每项交给 convert，复用的行换位置；ViewHolderUtils 按 id 缓存控件。 */
@RunWith(RobolectricTestRunner.class)
@Config(application = Application.class)
public class ListBindingTest {
    private final Context context = RuntimeEnvironment.getApplication();

    @Test
    public void commonAdapterBindsEachItemIntoItsRow() {
        CommonAdapter<String> adapter = new CommonAdapter<String>(context, Arrays.asList("会员日", "生日礼"), R.layout.desc_list_item) {
            @Override
            public void convert(ViewHolder helper, String item) {
                helper.setText(R.id.tvDesc, helper.getPosition() + ":" + item);
            }
        };
        FrameLayout parent = new FrameLayout(context);
        View row = adapter.getView(0, null, parent);
        assertEquals("0:会员日", ((TextView) row.findViewById(R.id.tvDesc)).getText().toString());
        View recycled = adapter.getView(1, row, parent);
        assertSame(row, recycled);
        assertEquals("1:生日礼", ((TextView) recycled.findViewById(R.id.tvDesc)).getText().toString());
        assertEquals(2, adapter.getCount());
    }

    @Test
    public void viewHolderUtilsLooksEachIdUpOnce() {
        FrameLayout row = new FrameLayout(context);
        TextView text = new TextView(context);
        text.setId(R.id.tvDesc);
        row.addView(text);
        TextView found = ViewHolderUtils.get(row, R.id.tvDesc);
        row.removeView(text);
        assertSame(found, ViewHolderUtils.get(row, R.id.tvDesc));
    }
}
