package com.draderel.commonmodule.voice;

import android.content.Context;

import com.draderel.commonmodule.utils.FileUtils;

import java.io.File;

/**
 * Prepares the local voice: the folder of the number clips (copied from the assets folder "voice"
 * when it has any) and the error log, with little-endian PCM samples.
 */
public class InitFunction {

    public static void Initialise(Context context) {
        File dir = context.getExternalFilesDir(null);
        if (dir == null) {
            dir = context.getFilesDir();
        }
        Variable.StorageDirectoryPath = dir.getPath() + "/voice/";
        Variable.ErrorFilePath = dir.getPath() + "/voice_error.txt";
        Variable.isBigEnding = false;
        if (!new File(Variable.StorageDirectoryPath).exists()) {
            FileUtils.copyFilesFromAssets(context, dir.getPath(), "voice");
        }
    }
}
