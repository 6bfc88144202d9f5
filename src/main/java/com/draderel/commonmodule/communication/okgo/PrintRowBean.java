package com.draderel.commonmodule.communication.okgo;

import android.graphics.Bitmap;

/**
 * One row of a JSON print job ("rjson"): type "String" (content is the text) or "Image" (content
 * is the picture's URL); style set means large print. The printers fill text and bitmap.
 */
public class PrintRowBean {
    private String type;
    private String content;
    private String style;
    private String text;
    private transient Bitmap bitmap;

    public String getType() {
        return type;
    }

    public String getContent() {
        return content;
    }

    public String getStyle() {
        return style;
    }

    public String getText() {
        return text;
    }

    public void setText(String text) {
        this.text = text;
    }

    public Bitmap getBitmap() {
        return bitmap;
    }

    public void setBitmap(Bitmap bitmap) {
        this.bitmap = bitmap;
    }
}
