package com.draderel.commonmodule.sortlistview;

import static org.junit.Assert.assertEquals;

import android.app.Application;

import org.junit.Test;
import org.junit.runner.RunWith;
import org.robolectric.RobolectricTestRunner;
import org.robolectric.annotation.Config;

/** Member names are sorted and searched by their pinyin. */
@RunWith(RobolectricTestRunner.class)
@Config(application = Application.class)
public class CharacterParserTest {

    @Test
    public void namesAreSpelledInPinyin() {
        assertEquals("zhangsan", CharacterParser.getInstance().getSelling("张三"));
        assertEquals("li5", CharacterParser.getInstance().getSelling("李5"));
    }
}
