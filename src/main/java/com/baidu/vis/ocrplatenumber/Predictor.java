/*
 * Wraps a native image recognition engine behind a license check. The static initializer loads the
 * licensing library and three native inference libraries, and a lazily created singleton exposes
 * model init, prediction and release. Each public operation first asks AndroidLicenser for the
 * auth status of the id from nativeGetAlgorithmId, and throws IlleagleLicense unless that status
 * is SUCCESS. A successful init (native code 0) sets the static isInited flag, which predict and
 * modelRelease both require, and a successful release clears it. The instance methods are
 * synchronized, so init, predict and release calls on the one instance never overlap.
 */
package com.baidu.vis.ocrplatenumber;

import android.content.Context;
import android.graphics.Bitmap;
import android.util.Log;

import com.baidu.vis.unified.license.AndroidLicenser;

import java.io.File;

public class Predictor {

    public static SDKExceptions.loadLicenseLibraryError loadLicenseLibraryError;
    public static SDKExceptions.loadNativeLibraryError loadNativeLibraryError;

    static {
        // Each library loads in its own try block and errors are caught as Throwable, because a
        // missing library raises UnsatisfiedLinkError, which is an Error. A failed load is logged
        // and the later loads still run.
        try {
            Log.e("Predictor","bd_unifylicense");
            System.loadLibrary("bd_unifylicense");
            loadLicenseLibraryError = null;
        } catch (Throwable e) {
            Log.e("Predictor","loadLibrary baidu_easymobile_license error");
            e.printStackTrace();
        }
        try {
            Log.e("Predictor","paddle_light_api_shared");
            System.loadLibrary("paddle_light_api_shared");

            loadNativeLibraryError = null;
        } catch (Throwable e) {
            Log.e("Predictor","loadNativeLibrary Error paddle_light_api_shared");
            e.printStackTrace();
        }
        try {
            Log.e("Predictor","paddle-mobile");
            System.loadLibrary("paddle-mobile");
            loadNativeLibraryError = null;
        } catch (Throwable e) {
            Log.e("Predictor","loadNativeLibrary Error paddle-mobile");
            e.printStackTrace();
        }
        try {
            Log.e("Predictor","ocrplatenumber_1_0_0");
            System.loadLibrary("ocrplatenumber_1_0_0");
            loadNativeLibraryError = null;
        } catch (Throwable e) {
            Log.e("Predictor","loadNativeLibrary Error ocrplatenumber_1_0_0");
            e.printStackTrace();
        }

    }


    /**
     * Used only by the NV21 predict overload, which maps Up, Down, Left and Right to the native
     * angle codes 0, 1, 2 and 3.
     */
    public enum UIImageOrientation {
        UIImageOrientationUp,
        UIImageOrientationDown,
        UIImageOrientationLeft,
        UIImageOrientationRight
    }

    /**
     * Its result is the key every license check passes to AndroidLicenser.getAuthStatus.
     */
    public static native int nativeGetAlgorithmId();

    /**
     * The Java callers treat 0 as success and return any other code unchanged.
     */
    public static native int nativeModelInit(String modelPath, int threadNumber);

    public static native int nativeRelease();

    /**
     * The Bitmap path passes the bitmap with null byte arrays and zero width, height and angle.
     * The NV21 path passes a null bitmap with NV21Bytes, width, height and angle. Both pass an
     * empty id, a zero startTime and null BGRBytes.
     */
    public static native Response[] nativePredict(Object bitmap,
                                                  String id,
                                                  long startTime,
                                                  byte[] NV21Bytes,
                                                  byte[] BGRBytes,
                                                  int width,
                                                  int height,
                                                  int angle);

    private final static String TAG = "Predictor";

    /**
     * Because this flag is static, it is one init state for the whole class. Only a 0 from
     * nativeModelInit sets it, and only a 0 from nativeRelease clears it.
     */
    private static boolean isInited = false;

    private static Predictor mInstance;

    /**
     * A static synchronized method locks on the class, so two threads arriving first at the same
     * time still get one shared instance.
     */
    public static synchronized Predictor getInstance() {
        if (mInstance == null) {
            mInstance = new Predictor();
        }
        return mInstance;
    }

    // Return a unique ID corresponding to one algorithm
    public static int getAlgorithmId() {
        return nativeGetAlgorithmId();
    }

    public synchronized int initModelFromAssets(Context context,
                                                String path,
                                                int threadNumber)
            throws SDKExceptions.IlleagleLicense, SDKExceptions.MissingModleFileInAssetFolder, SDKExceptions.IlleagleCpuArch, SDKExceptions.NoSDCardPermission {

        // getAuthStatus is queried a second time in the log line only to print the failing
        // status's ordinal.
        if (AndroidLicenser.getInstance().getAuthStatus(nativeGetAlgorithmId()) != AndroidLicenser.ErrorCode.SUCCESS) {
            Log.d(TAG, "license error : " + AndroidLicenser.getInstance().getAuthStatus(nativeGetAlgorithmId()).ordinal());
            throw new SDKExceptions.IlleagleLicense();
        }

        // Copy the model files out of the assets folder
        String[] files = new String[] {
                path + "/"+"plate_det_shuffle_v2_unet_24_det24_nearest_192-no-mem_merge_mem_opt.nb.mlm",
                path + "/"+"test_infer_incep_v3_5w_80_160_model.mlm",
                path + "/"+"test_infer_incep_v3_5w_80_160_params.mlm",
                path + "/"+"car_plate_dict.txt",
                path + "/"+"infix.list",
                path + "/"+"prefix.list",
                path + "/"+"suffix.list"
        };
        // Copies each of the seven model, dictionary and list files named above, in order, before
        // the native model is loaded.
        for (String file : files) {
            Util.copyAssets(context, file);
        }
        // Initialize the native model from the copied files
        path = new File(context.getExternalFilesDir(null), path).getAbsolutePath();
        // The native side gets path resolved against the app's external files directory. For
        // example, "plate" becomes that directory's absolute path plus "/plate", not the
        // asset-relative path used for copying.
        int ret = nativeModelInit(path, threadNumber);
        // A nonzero code is returned as is and leaves isInited unchanged.
        if (ret == 0) {
            isInited = true;
        }
        return ret;
    }

    /**
     * Same license check and flag handling as the assets variant, but path goes to nativeModelInit
     * unchanged, with no copying and no path resolution.
     */
    public synchronized int initModelFromSDCard(String path, int threadNumber)
            throws SDKExceptions.IlleagleLicense {
        if (AndroidLicenser.getInstance().getAuthStatus(nativeGetAlgorithmId()) != AndroidLicenser.ErrorCode.SUCCESS) {
            Log.d(TAG, "license error : " + AndroidLicenser.getInstance().getAuthStatus(nativeGetAlgorithmId()).ordinal());
            throw new SDKExceptions.IlleagleLicense();
        }
        int ret = nativeModelInit(path, threadNumber);
        if (ret == 0) {
            isInited = true;
        }
        return ret;
    }

    public synchronized int modelRelease()
            throws SDKExceptions.IlleagleLicense, SDKExceptions.NotInit {
        if (AndroidLicenser.getInstance().getAuthStatus(nativeGetAlgorithmId()) != AndroidLicenser.ErrorCode.SUCCESS) {
            Log.d(TAG, "license error : " + AndroidLicenser.getInstance().getAuthStatus(nativeGetAlgorithmId()).ordinal());
            throw new SDKExceptions.IlleagleLicense();
        }
        // This check comes after the license check, so an unlicensed caller gets IlleagleLicense
        // even when no model is loaded.
        if (!isInited) {
            Log.d(TAG, "model not init");
            throw new SDKExceptions.NotInit();
        }
        int ret = nativeRelease();
        // If nativeRelease fails, isInited stays true and the nonzero code is returned, so release
        // can be called again.
        if (ret == 0) {
            isInited = false;
        }
        return ret;
    }

    public synchronized Response[] predict(Bitmap img)
            throws SDKExceptions.IlleagleLicense, SDKExceptions.NotInit {
        if (AndroidLicenser.getInstance().getAuthStatus(nativeGetAlgorithmId()) != AndroidLicenser.ErrorCode.SUCCESS) {
            Log.d(TAG, "license error : " + AndroidLicenser.getInstance().getAuthStatus(nativeGetAlgorithmId()).ordinal());
            throw new SDKExceptions.IlleagleLicense();
        }
        if (!isInited) {
            Log.d(TAG, "model not init");
            throw new SDKExceptions.NotInit();
        }
        // A null bitmap, or one only 1 pixel wide or tall (for example 1x480), returns null before
        // any native call.
        if (img == null || img.getWidth() <= 1 || img.getHeight() <= 1) {
            Log.d(TAG, "input image error");
            return null;
        }
        Response[] ret = nativePredict(img, "", 0, null, null, 0, 0, 0);
        // Both a null result and an empty array become null, so callers need only a null check.
        if (ret == null || ret.length == 0) {
            return null;
        }
        return ret;
    }

    /**
     * Unlike the Bitmap overload, this one returns the native result as is, including null or an
     * empty array.
     */
    private synchronized Response[] predict(byte[] imgNV21, int width, int height, UIImageOrientation orientation)
            throws SDKExceptions.IlleagleLicense, SDKExceptions.NotInit, SDKExceptions.NV21BytesLengthNotMatch {
        if (AndroidLicenser.getInstance().getAuthStatus(nativeGetAlgorithmId()) != AndroidLicenser.ErrorCode.SUCCESS) {
            Log.d(TAG, "license error : " + AndroidLicenser.getInstance().getAuthStatus(nativeGetAlgorithmId()).ordinal());
            throw new SDKExceptions.IlleagleLicense();
        }
        if (!isInited) {
            Log.d(TAG, "model not init");
            throw new SDKExceptions.NotInit();
        }
        // Only a zero-length array is rejected. Its length is not compared with width and height
        // here.
        if (imgNV21.length == 0) {
            Log.d(TAG, "NV21Bytes Length NotMatch");
            throw new SDKExceptions.NV21BytesLengthNotMatch();
        }
        // Map the orientation to the native angle code
        int angle = 0;
        switch (orientation) {
            case UIImageOrientationUp:
                angle = 0;
                break;
            case UIImageOrientationDown:
                angle = 1;
                break;
            case UIImageOrientationLeft:
                angle = 2;
                break;
            case UIImageOrientationRight:
                angle = 3;
                break;
        }

        Response[] ret = nativePredict(null, "", 0, imgNV21, null, width, height, angle);
        return ret;
    }
}
