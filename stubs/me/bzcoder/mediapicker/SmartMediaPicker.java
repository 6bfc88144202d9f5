// Stand-in for SmartMediaPicker (com.github.BzCoder:SmartMediaPicker, JitPack only, not served):
// the picker screens are not available here: show() only says so, and no result is ever returned.
// The file helpers (MIME type from the name, video duration) do the real work.
package me.bzcoder.mediapicker;

import android.content.Context;
import android.content.Intent;
import android.media.MediaMetadataRetriever;
import android.util.Log;
import android.webkit.MimeTypeMap;
import android.widget.Toast;

import androidx.fragment.app.FragmentActivity;

import com.zhihu.matisse.engine.ImageEngine;

import java.util.ArrayList;
import java.util.List;

import me.bzcoder.mediapicker.config.MediaPickerEnum;

public class SmartMediaPicker {

    public static class Builder {
        private final FragmentActivity activity;
        private int maxImageSelectable = 1;
        private int maxVideoSelectable = 1;
        private boolean countable;
        private int maxVideoLength;
        private int maxVideoSize;
        private int maxHeight;
        private int maxWidth;
        private int maxImageSize;
        private boolean isMirror;
        private ImageEngine imageEngine;
        private MediaPickerEnum mediaPickerType = MediaPickerEnum.BOTH;

        Builder(FragmentActivity activity) {
            this.activity = activity;
        }

        public Builder withMaxImageSelectable(int n) {
            maxImageSelectable = n;
            return this;
        }

        public Builder withMaxVideoSelectable(int n) {
            maxVideoSelectable = n;
            return this;
        }

        public Builder withCountable(boolean countable) {
            this.countable = countable;
            return this;
        }

        public Builder withMaxVideoLength(int millis) {
            maxVideoLength = millis;
            return this;
        }

        public Builder withMaxVideoSize(int mb) {
            maxVideoSize = mb;
            return this;
        }

        public Builder withMaxHeight(int px) {
            maxHeight = px;
            return this;
        }

        public Builder withMaxWidth(int px) {
            maxWidth = px;
            return this;
        }

        public Builder withMaxImageSize(int mb) {
            maxImageSize = mb;
            return this;
        }

        public Builder withIsMirror(boolean mirror) {
            isMirror = mirror;
            return this;
        }

        public Builder withImageEngine(ImageEngine engine) {
            imageEngine = engine;
            return this;
        }

        public Builder withMediaPickerType(MediaPickerEnum type) {
            mediaPickerType = type;
            return this;
        }

        public SmartMediaPicker build() {
            return new SmartMediaPicker(this);
        }
    }

    private final Builder builder;

    private SmartMediaPicker(Builder builder) {
        this.builder = builder;
    }

    public static Builder builder(FragmentActivity activity) {
        return new Builder(activity);
    }

    public void show() {
        Log.w("SmartMediaPicker", "media picker not available: " + builder.mediaPickerType);
        Toast.makeText(builder.activity, "media picker not available", Toast.LENGTH_SHORT).show();
    }

    /** The picked paths; the stand-in picker never picks, so the list is empty. */
    public static List<String> getResultData(Context context, int requestCode, int resultCode, Intent data) {
        return new ArrayList<>();
    }

    /** The MIME type from the file name's extension, e.g. "video/mp4"; "" when unknown. */
    public static String getFileType(String path) {
        if (path == null) {
            return "";
        }
        String ext = MimeTypeMap.getFileExtensionFromUrl(path);
        if (ext == null || ext.isEmpty()) {
            int dot = path.lastIndexOf('.');
            ext = dot >= 0 ? path.substring(dot + 1) : "";
        }
        String type = MimeTypeMap.getSingleton().getMimeTypeFromExtension(ext.toLowerCase());
        return type == null ? "" : type;
    }

    /** The video's duration in ms, or 0 when it cannot be read. */
    public static long getVideoDuration(String path) {
        MediaMetadataRetriever retriever = new MediaMetadataRetriever();
        try {
            retriever.setDataSource(path);
            String duration = retriever.extractMetadata(MediaMetadataRetriever.METADATA_KEY_DURATION);
            return duration == null ? 0 : Long.parseLong(duration);
        } catch (RuntimeException e) {
            return 0;
        } finally {
            try {
                retriever.release();
            } catch (Exception ignored) {
                // nothing left to free
            }
        }
    }
}
