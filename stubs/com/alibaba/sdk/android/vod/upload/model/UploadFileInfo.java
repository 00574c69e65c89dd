/* Stand-in for Alibaba Cloud's VOD upload SDK. */
package com.alibaba.sdk.android.vod.upload.model;

public class UploadFileInfo {

    private final String filePath;
    private final VodInfo vodInfo;
    private String endpoint;
    private String bucket;
    private String object;
    private String status;

    public UploadFileInfo(String filePath, VodInfo vodInfo) {
        this.filePath = filePath;
        this.vodInfo = vodInfo;
    }

    public String getFilePath() {
        return filePath;
    }

    public String getFileType() {
        return filePath.substring(filePath.lastIndexOf('.') + 1);
    }

    public VodInfo getVodInfo() {
        return vodInfo;
    }

    public void setAddress(String endpoint, String bucket, String object) {
        this.endpoint = endpoint;
        this.bucket = bucket;
        this.object = object;
    }

    public String getEndpoint() {
        return endpoint;
    }

    public String getBucket() {
        return bucket;
    }

    public String getObject() {
        return object;
    }

    public String getStatus() {
        return status;
    }

    public void setStatus(String status) {
        this.status = status;
    }
}
