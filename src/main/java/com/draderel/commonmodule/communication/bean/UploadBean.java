/*
 * Reads a whole file into memory and returns it as Base64 text, as raw bytes, or as Base64 that
 * has then been URI-encoded; each method returns null when opening or reading throws IOException.
 */
package com.draderel.commonmodule.communication.bean;

import android.net.Uri;
import android.util.Base64;
import android.util.Log;

import java.io.FileInputStream;
import java.io.IOException;
import java.io.InputStream;

public class UploadBean {
    public static String imageToString(String imagePath) {
        InputStream in;
        byte[] data;
        try {
            in = new FileInputStream(imagePath);
            // For a freshly opened FileInputStream, available() gives the number of bytes
            // remaining in the file, which sizes the buffer.
            int available = in.available();
            data = new byte[available];
            in.read(data);
            in.close();
            Log.d("ken ---->>","data ---> "+available);
        } catch (IOException e) {
            e.printStackTrace();
            return null;
        }

        // Base64.DEFAULT wraps its output with line breaks and ends it with a newline.
        return Base64.encodeToString(data, Base64.DEFAULT);
    }

    public static byte[] fileToByteArray(String filePath) {
        InputStream in;
        byte[] data = null;
        try {
            in = new FileInputStream(filePath);
            data = new byte[in.available()];
            in.read(data);
            in.close();
        } catch (IOException e) {
            e.printStackTrace();
            return null;
        }

        return data;
    }
    public static String Base64imageToString(String imagePath){
        InputStream in;
        byte[] data;
        try {
            in = new FileInputStream(imagePath);
            int available = in.available();
            data = new byte[available];
            in.read(data);
            in.close();
            Log.d("ken ---->>","data ---> "+available);
        } catch (IOException e) {
            e.printStackTrace();
            return null;
        }

        // Uri.encode percent-escapes the '+', '/', '=' and newline characters of the Base64 text,
        // so "ab+/=" becomes "ab%2B%2F%3D" and can go inside a URL.
        return Uri.encode(Base64.encodeToString(data, Base64.DEFAULT));
    }
}
