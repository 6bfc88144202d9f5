package com.draderel.commonmodule.communication;

/**
 * The upload part of OkHttpClientManager; files go up through fileupload.UploadFileUtils.
 */
public class UploadDelegate {
}
