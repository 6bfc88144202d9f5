package com.draderel.commonmodule.fileupload;

/**
 * The data of Settings/GetPostPolicy: where and with which signed policy a file is posted to the
 * object storage ({"host", "key", "OSSAccessKeyId", "policy", "signature"}).
 */
public class AliPolicy {
    private String host;
    private String key;
    private String OSSAccessKeyId;
    private String policy;
    private String signature;

    public String getHost() {
        return host;
    }

    public String getKey() {
        return key;
    }

    public String getOSSAccessKeyId() {
        return OSSAccessKeyId;
    }

    public String getPolicy() {
        return policy;
    }

    public String getSignature() {
        return signature;
    }
}
