package com.draderel.commonmodule.utils;

import android.content.Context;
import android.os.Environment;

import java.io.ByteArrayOutputStream;
import java.io.File;
import java.io.FileInputStream;
import java.io.FileOutputStream;
import java.io.IOException;
import java.io.InputStream;
import java.io.InvalidClassException;
import java.io.ObjectInputStream;
import java.io.ObjectOutputStream;
import java.io.ObjectStreamClass;
import java.io.OutputStream;
import java.util.ArrayList;
import java.util.List;

/**
 * File helpers, and the files where the home screen keeps the lists it loaded (industries, user
 * groups, staff, cloud printers, news) for the screens that read them later.
 */
public class FileUtils {
    private static final String DATA_DIR = Environment.getExternalStorageDirectory().getPath() + "/dianjia/data/";
    public static final String industryObjectFilePath = DATA_DIR + "industry.obj";
    public static final String usergroupObjectFilePath = DATA_DIR + "usergroup.obj";
    public static final String useraccountObjectFilePath = DATA_DIR + "useraccount.obj";
    public static final String clouddevicesObjectFilePath = DATA_DIR + "clouddevices.obj";
    public static final String newInfoObjectFilePath = DATA_DIR + "newinfo.obj";

    private static void makeParent(String path) {
        File parent = new File(path).getParentFile();
        if (parent != null && !parent.exists()) {
            parent.mkdirs();
        }
    }

    public static void writeObjectToFile(Object object, String path) {
        makeParent(path);
        try (ObjectOutputStream oos = new ObjectOutputStream(new FileOutputStream(path))) {
            oos.writeObject(object);
        } catch (Exception e) {
            LogUtils.e("writeObjectToFile " + path, e);
        }
    }

    /** The object stored by writeObjectToFile, or null. */
    public static Object readObjectFromFile(String path) {
        if (!new File(path).exists()) {
            return null;
        }
        try (ObjectInputStream ois = new ObjectInputStream(new FileInputStream(path)) {
            @Override
            protected Class<?> resolveClass(ObjectStreamClass desc) throws IOException, ClassNotFoundException {
                if (!isAllowedClass(desc.getName())) {
                    throw new InvalidClassException(desc.getName(), "class not allowed");
                }
                return super.resolveClass(desc);
            }

            @Override
            protected Class<?> resolveProxyClass(String[] interfaces) throws IOException, ClassNotFoundException {
                throw new InvalidClassException("proxy", "class not allowed");
            }
        }) {
            return ois.readObject();
        } catch (Exception e) {
            LogUtils.e("readObjectFromFile " + path, e);
            return null;
        }
    }

    private static boolean isAllowedClass(String name) {
        String n = name;
        while (n.startsWith("[")) {
            n = n.substring(1);
        }
        if (n.length() == 1) {
            return true;
        }
        if (n.startsWith("L") && n.endsWith(";")) {
            n = n.substring(1, n.length() - 1);
        }
        return n.startsWith("java.lang.") || n.startsWith("java.util.") || n.startsWith("java.math.")
                || n.startsWith("com.draderel.");
    }

    public static boolean writeFile(byte[] data, String path, boolean append) {
        makeParent(path);
        try (OutputStream os = new FileOutputStream(path, append)) {
            os.write(data);
            return true;
        } catch (Exception e) {
            LogUtils.e("writeFile " + path, e);
            return false;
        }
    }

    public static String readFile(String path) {
        try (InputStream is = new FileInputStream(path)) {
            return new String(readAll(is), "UTF-8");
        } catch (Exception e) {
            return "";
        }
    }

    private static byte[] readAll(InputStream is) throws java.io.IOException {
        ByteArrayOutputStream bos = new ByteArrayOutputStream();
        byte[] buffer = new byte[8192];
        int n;
        while ((n = is.read(buffer)) != -1) {
            bos.write(buffer, 0, n);
        }
        return bos.toByteArray();
    }

    public static boolean fileIsExists(String path) {
        return path != null && new File(path).exists();
    }

    /** The extension of a file path, e.g. "jpg". */
    public static String getFileType(String path) {
        return Utils.getExtensionName(path);
    }

    /** The public download folder, ending with a slash. */
    public static String getDownloadDir() {
        File dir = Environment.getExternalStoragePublicDirectory(Environment.DIRECTORY_DOWNLOADS);
        if (!dir.exists()) {
            dir.mkdirs();
        }
        return dir.getPath() + "/";
    }

    /** Copies the asset file or folder assetName into the folder destDir. */
    public static void copyFilesFromAssets(Context context, String destDir, String assetName) {
        try {
            String[] children = context.getAssets().list(assetName);
            if (children != null && children.length > 0) {
                for (String child : children) {
                    copyFilesFromAssets(context, destDir, assetName + "/" + child);
                }
            } else {
                String target = destDir + "/" + assetName;
                try (InputStream is = context.getAssets().open(assetName)) {
                    writeFile(readAll(is), target, false);
                }
            }
        } catch (Exception e) {
            LogUtils.e("copyFilesFromAssets " + assetName, e);
        }
    }

    /** The names of the files in dir that end with suffix. */
    public static List<String> getFilesName(File dir, String suffix) {
        List<String> names = new ArrayList<>();
        File[] files = dir == null ? null : dir.listFiles();
        if (files != null) {
            for (File file : files) {
                if (file.isFile() && file.getName().endsWith(suffix)) {
                    names.add(file.getName());
                }
            }
        }
        return names;
    }
}
