package com.draderel.commonmodule.utils;

import java.util.regex.Pattern;

public class RegexUtil {

    /** Whether the text holds a character that is no letter, digit, Chinese character or space. */
    public static boolean isContainsSpecialChar(String text) {
        return text != null && Pattern.compile("[^a-zA-Z0-9\\u4e00-\\u9fa5 ]").matcher(text).find();
    }
}
