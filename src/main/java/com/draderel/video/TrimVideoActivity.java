package com.draderel.video;

import android.app.Activity;
import android.content.Intent;
import android.graphics.Bitmap;
import android.media.MediaCodec;
import android.media.MediaExtractor;
import android.media.MediaFormat;
import android.media.MediaMuxer;
import android.os.Bundle;
import android.view.Gravity;
import android.widget.TextView;

import com.draderel.video.utils.ExtractVideoInfoUtil;

import java.io.File;
import java.io.FileOutputStream;
import java.nio.ByteBuffer;

/**
 * Cuts a chosen video (extra "videoPath") down to its first 15 seconds, as an ad clip may be no
 * longer, and returns the clip in "path" and its cover picture in "thumb". On failure it returns
 * RESULT_CANCELED.
 */
public class TrimVideoActivity extends Activity {
    private static final long MAX_DURATION_US = 15 * 1000 * 1000L;

    @Override
    protected void onCreate(Bundle savedInstanceState) {
        super.onCreate(savedInstanceState);
        TextView tv = new TextView(this);
        tv.setGravity(Gravity.CENTER);
        tv.setText("视频处理中...");
        setContentView(tv);

        final String videoPath = getIntent().getStringExtra("videoPath");
        new Thread(new Runnable() {
            @Override
            public void run() {
                final Intent result = trim(videoPath);
                runOnUiThread(new Runnable() {
                    @Override
                    public void run() {
                        setResult(result == null ? RESULT_CANCELED : RESULT_OK, result);
                        finish();
                    }
                });
            }
        }).start();
    }

    private Intent trim(String videoPath) {
        File out = new File(getCacheDir(), "trim_" + System.currentTimeMillis() + ".mp4");
        MediaExtractor extractor = new MediaExtractor();
        MediaMuxer muxer = null;
        try {
            extractor.setDataSource(videoPath);
            muxer = new MediaMuxer(out.getAbsolutePath(), MediaMuxer.OutputFormat.MUXER_OUTPUT_MPEG_4);
            int trackCount = extractor.getTrackCount();
            int[] trackMap = new int[trackCount];
            int bufferSize = 1024 * 1024;
            for (int i = 0; i < trackCount; i++) {
                MediaFormat format = extractor.getTrackFormat(i);
                extractor.selectTrack(i);
                trackMap[i] = muxer.addTrack(format);
                if (format.containsKey(MediaFormat.KEY_MAX_INPUT_SIZE)) {
                    bufferSize = Math.max(bufferSize, format.getInteger(MediaFormat.KEY_MAX_INPUT_SIZE));
                }
            }
            muxer.start();
            ByteBuffer buffer = ByteBuffer.allocate(bufferSize);
            MediaCodec.BufferInfo info = new MediaCodec.BufferInfo();
            while (true) {
                info.offset = 0;
                info.size = extractor.readSampleData(buffer, 0);
                if (info.size < 0 || extractor.getSampleTime() > MAX_DURATION_US) {
                    break;
                }
                info.presentationTimeUs = extractor.getSampleTime();
                info.flags = (extractor.getSampleFlags() & MediaExtractor.SAMPLE_FLAG_SYNC) != 0
                        ? MediaCodec.BUFFER_FLAG_KEY_FRAME : 0;
                muxer.writeSampleData(trackMap[extractor.getSampleTrackIndex()], buffer, info);
                extractor.advance();
            }
            muxer.stop();

            File thumb = new File(getCacheDir(), "trim_" + System.currentTimeMillis() + ".jpg");
            Bitmap frame = new ExtractVideoInfoUtil(out.getAbsolutePath()).extractFrame();
            if (frame != null) {
                FileOutputStream fos = new FileOutputStream(thumb);
                frame.compress(Bitmap.CompressFormat.JPEG, 90, fos);
                fos.close();
                frame.recycle();
            }
            Intent data = new Intent();
            data.putExtra("path", out.getAbsolutePath());
            data.putExtra("thumb", thumb.getAbsolutePath());
            return data;
        } catch (Exception e) {
            return null;
        } finally {
            extractor.release();
            if (muxer != null) {
                try {
                    muxer.release();
                } catch (Exception ignored) {
                }
            }
        }
    }
}
