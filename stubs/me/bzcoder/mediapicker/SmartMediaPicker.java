// Stand-in for SmartMediaPicker (com.github.BzCoder:SmartMediaPicker, JitPack only, not served):
// its picker screens are not available here, so show() asks the device's own gallery (or camera) for a
// picture or video, request 23 (camera 101), and getResultData gives the picked file's path, copied into
// the app's cache when the gallery answers a content address. The file helpers (MIME type from the name,
// video duration) do the real work.
package me.bzcoder.mediapicker;

import android.app.Activity;
import android.content.ActivityNotFoundException;
import android.content.Context;
import android.content.Intent;
import android.graphics.Bitmap;
import android.media.MediaMetadataRetriever;
import android.net.Uri;
import android.provider.MediaStore;
import android.util.Log;
import android.webkit.MimeTypeMap;
import android.widget.Toast;

import androidx.fragment.app.FragmentActivity;

import com.zhihu.matisse.engine.ImageEngine;

import java.io.File;
import java.io.FileOutputStream;
import java.io.IOException;
import java.io.InputStream;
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
        boolean camera = builder.mediaPickerType == MediaPickerEnum.CAMERA;
        Intent intent = camera ? new Intent(MediaStore.ACTION_IMAGE_CAPTURE)
                : new Intent(Intent.ACTION_PICK).setType("*/*").putExtra(Intent.EXTRA_MIME_TYPES, new String[]{"image/*", "video/*"});
        try {
            builder.activity.startActivityForResult(intent, camera ? 101 : 23);
        } catch (ActivityNotFoundException e) {
            Toast.makeText(builder.activity, "media picker not available", Toast.LENGTH_SHORT).show();
        }
    }

    /** The picked file's path (a camera's picture saved in the cache); empty when nothing was picked. */
    public static List<String> getResultData(Context context, int requestCode, int resultCode, Intent data) {
        List<String> paths = new ArrayList<>();
        if (resultCode != Activity.RESULT_OK || data == null) {
            return paths;
        }
        Uri uri = data.getData();
        if (uri == null && data.getParcelableExtra("data") instanceof Bitmap) {
            File file = new File(context.getCacheDir(), "camera_" + System.currentTimeMillis() + ".jpg");
            try (FileOutputStream out = new FileOutputStream(file)) {
                ((Bitmap) data.getParcelableExtra("data")).compress(Bitmap.CompressFormat.JPEG, 90, out);
                paths.add(file.getAbsolutePath());
            } catch (IOException e) {
                Log.w("SmartMediaPicker", "camera picture not saved", e);
            }
        } else if (uri != null && "file".equals(uri.getScheme())) {
            paths.add(uri.getPath());
        } else if (uri != null) {
            String ext = MimeTypeMap.getSingleton().getExtensionFromMimeType(context.getContentResolver().getType(uri));
            File file = new File(context.getCacheDir(), "picked_" + System.currentTimeMillis() + "." + (ext == null ? "jpg" : ext));
            try (InputStream in = context.getContentResolver().openInputStream(uri); FileOutputStream out = new FileOutputStream(file)) {
                byte[] buffer = new byte[8192];
                for (int n; in != null && (n = in.read(buffer)) > 0; ) {
                    out.write(buffer, 0, n);
                }
                paths.add(file.getAbsolutePath());
            } catch (IOException e) {
                Log.w("SmartMediaPicker", "picked file not copied", e);
            }
        }
        return paths;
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
