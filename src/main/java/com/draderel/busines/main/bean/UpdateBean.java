package com.draderel.busines.main.bean;

/**
 * Answer of the upgrade handler: where to download a package, where it is kept on the server and
 * the MD5 the downloaded file must have.
 */
public class UpdateBean {
    private String downloadUrl;
    private String downloadPath;
    private String fileMD5;

    public String getDownloadUrl() {
        return downloadUrl;
    }

    public String getDownloadPath() {
        return downloadPath;
    }

    public String getFileMD5() {
        return fileMD5;
    }
}
