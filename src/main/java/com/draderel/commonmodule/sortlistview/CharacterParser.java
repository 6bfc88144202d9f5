package com.draderel.commonmodule.sortlistview;

import android.icu.text.Transliterator;

/**
 * Spells Chinese characters in pinyin, for sorting and searching names: "张三" gives "zhangsan".
 */
public class CharacterParser {
    private static CharacterParser instance;
    private final Transliterator transliterator;

    private CharacterParser() {
        transliterator = Transliterator.getInstance("Han-Latin; Latin-ASCII; Lower");
    }

    public static synchronized CharacterParser getInstance() {
        if (instance == null) {
            instance = new CharacterParser();
        }
        return instance;
    }

    /** The pinyin of the text, letters and digits kept, without spaces. */
    public String getSelling(String text) {
        if (text == null) {
            return "";
        }
        return transliterator.transliterate(text).replace(" ", "");
    }
}
