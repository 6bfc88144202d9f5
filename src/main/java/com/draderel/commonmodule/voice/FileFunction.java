package com.draderel.commonmodule.voice;

import java.io.File;
import java.io.FileInputStream;
import java.io.FileOutputStream;

public class FileFunction {

    /** A stream writing the file anew, its folder created; null when it can't be opened. */
    public static FileOutputStream GetFileOutputStreamFromFile(String path) {
        try {
            File file = new File(path);
            File parent = file.getParentFile();
            if (parent != null && !parent.exists()) {
                parent.mkdirs();
            }
            return new FileOutputStream(file);
        } catch (Exception e) {
            return null;
        }
    }

    /** A stream reading the file; null when it can't be opened. */
    public static FileInputStream GetFileInputStreamFromFile(String path) {
        try {
            return new FileInputStream(path);
        } catch (Exception e) {
            return null;
        }
    }
}
