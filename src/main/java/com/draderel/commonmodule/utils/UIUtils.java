package com.draderel.commonmodule.utils;

import android.app.Activity;
import android.app.Dialog;
import android.content.Context;
import android.graphics.Bitmap;
import android.graphics.BitmapFactory;
import android.graphics.drawable.Drawable;
import android.text.SpannableString;
import android.text.Spanned;
import android.text.style.AbsoluteSizeSpan;
import android.text.style.RelativeSizeSpan;
import android.util.DisplayMetrics;
import android.view.View;
import android.view.ViewGroup;
import android.view.Window;
import android.view.WindowManager;
import android.widget.ListAdapter;
import android.widget.ListView;
import android.widget.TextView;

import androidx.core.content.ContextCompat;

import java.io.InputStream;
import java.net.HttpURLConnection;
import java.net.URL;

/**
 * Resources of the app without a context at hand, and small view helpers.
 */
public class UIUtils {

    public static Context getContext() {
        return com.blankj.utilcode.util.Utils.getApp();
    }

    public static int getColor(int colorRes) {
        return ContextCompat.getColor(getContext(), colorRes);
    }

    public static Drawable getDrawable(int drawableRes) {
        return ContextCompat.getDrawable(getContext(), drawableRes);
    }

    public static String getString(int stringRes) {
        return getContext().getString(stringRes);
    }

    public static String[] getStringArray(int arrayRes) {
        return getContext().getResources().getStringArray(arrayRes);
    }

    public static void setBackground(View view, Drawable drawable) {
        view.setBackground(drawable);
    }

    public static void setVisible(View... views) {
        for (View view : views) {
            if (view != null) {
                view.setVisibility(View.VISIBLE);
            }
        }
    }

    public static void setUnVisible(View... views) {
        for (View view : views) {
            if (view != null) {
                view.setVisibility(View.GONE);
            }
        }
    }

    /** Sets text with the characters from start to end drawn at sizeSp. */
    public static void zoomText(TextView textView, String text, int start, int end, int sizeSp) {
        SpannableString span = new SpannableString(text);
        if (start >= 0 && start < end && end <= text.length()) {
            span.setSpan(new AbsoluteSizeSpan(sizeSp, true), start, end, Spanned.SPAN_EXCLUSIVE_EXCLUSIVE);
        }
        textView.setText(span);
    }

    /**
     * An amount such as "¥123.45" with the currency sign and the decimals at 60% of the text size,
     * so the whole yuan stand out.
     */
    public static SpannableString moneySize(String money) {
        SpannableString span = new SpannableString(money);
        int digits = 0;
        while (digits < money.length() && !Character.isDigit(money.charAt(digits))) {
            digits++;
        }
        if (digits > 0) {
            span.setSpan(new RelativeSizeSpan(0.6f), 0, digits, Spanned.SPAN_EXCLUSIVE_EXCLUSIVE);
        }
        int point = money.indexOf('.');
        if (point >= 0) {
            span.setSpan(new RelativeSizeSpan(0.6f), point, money.length(), Spanned.SPAN_EXCLUSIVE_EXCLUSIVE);
        }
        return span;
    }

    /**
     * Fits a list dialog to the screen: as wide as the screen at the bottom, the list no higher
     * than maxItems rows.
     */
    public static void setDialog(Activity activity, Dialog dialog, ListView listView, int maxItems) {
        ListAdapter adapter = listView.getAdapter();
        if (adapter != null && adapter.getCount() > maxItems) {
            View item = adapter.getView(listView.getHeaderViewsCount(), null, listView);
            item.measure(0, 0);
            ViewGroup.LayoutParams params = listView.getLayoutParams();
            if (params != null) {
                params.height = item.getMeasuredHeight() * maxItems
                        + listView.getDividerHeight() * (maxItems - 1);
                listView.setLayoutParams(params);
            }
        }
        Window window = dialog.getWindow();
        if (window != null) {
            DisplayMetrics metrics = activity.getResources().getDisplayMetrics();
            WindowManager.LayoutParams lp = window.getAttributes();
            lp.width = metrics.widthPixels;
            window.setAttributes(lp);
            window.setGravity(android.view.Gravity.BOTTOM);
        }
    }

    /** Loads a picture from a URL; call it off the main thread. Null when it can't be had. */
    public static Bitmap getImage(String url) {
        try {
            HttpURLConnection conn = (HttpURLConnection) new URL(url).openConnection();
            conn.setConnectTimeout(5000);
            conn.setReadTimeout(10000);
            try (InputStream is = conn.getInputStream()) {
                return BitmapFactory.decodeStream(is);
            } finally {
                conn.disconnect();
            }
        } catch (Exception e) {
            LogUtils.e("getImage " + url, e);
            return null;
        }
    }
}
