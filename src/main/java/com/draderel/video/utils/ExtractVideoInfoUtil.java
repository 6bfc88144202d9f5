package com.draderel.video.utils;

import android.graphics.Bitmap;
import android.media.MediaMetadataRetriever;

/**
 * Reads frames of a local video file.
 */
public class ExtractVideoInfoUtil {
    private final MediaMetadataRetriever mMetadataRetriever;

    public ExtractVideoInfoUtil(String path) {
        mMetadataRetriever = new MediaMetadataRetriever();
        mMetadataRetriever.setDataSource(path);
    }

    /**
     * @return the first frame (the cover), or null when the file has none
     */
    public Bitmap extractFrame() {
        return mMetadataRetriever.getFrameAtTime();
    }
}
