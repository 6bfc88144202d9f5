/*
 * Holds the error types the Predictor API throws or declares. NotInit, loadLicenseLibraryError,
 * loadNativeLibraryError and PathNotExist extend Throwable directly, so a catch of Exception
 * misses them; catch them by name or as Throwable.
 */
package com.baidu.vis.ocrplatenumber;

public class SDKExceptions {
    public static class NotInit extends Throwable {
    }

    public static class IlleagleLicense extends Exception {
    }

    public static class loadLicenseLibraryError extends Throwable{
    }

    public static class loadNativeLibraryError extends Throwable{
    }

    public static class NV21BytesLengthNotMatch extends Exception {
    }

    public static class NoSDCardPermission extends Exception{
    };

    public static class PathNotExist extends Throwable  {
    }

    public static class ModelInitError extends Exception  {
    }

    public static class MissingModleFileInAssetFolder extends Exception  {
    }

    public static class IlleagleCpuArch extends Exception  {
    }

}
