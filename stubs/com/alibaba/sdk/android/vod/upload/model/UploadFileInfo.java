/* Stands in for Alibaba Cloud's VOD upload SDK, which no registry reached here serves. */
package com.alibaba.sdk.android.vod.upload.model;

/** One added file: where it is, where it goes, and how its upload stands. */
public class UploadFileInfo {

    private final String filePath;
    private final VodInfo vodInfo;
    private String endpoint;
    private String bucket;
    private String object;
    private String status = "INIT";

    public UploadFileInfo(String filePath, VodInfo vodInfo) {
        this.filePath = filePath;
        this.vodInfo = vodInfo;
    }

    public String getFilePath() {
        return filePath;
    }

    /** The file name's extension. */
    public String getFileType() {
        return filePath.substring(filePath.lastIndexOf('.') + 1);
    }

    public VodInfo getVodInfo() {
        return vodInfo;
    }

    public String getEndpoint() {
        return endpoint;
    }

    public void setEndpoint(String endpoint) {
        this.endpoint = endpoint;
    }

    public String getBucket() {
        return bucket;
    }

    public void setBucket(String bucket) {
        this.bucket = bucket;
    }

    public String getObject() {
        return object;
    }

    public void setObject(String object) {
        this.object = object;
    }

    public String getStatus() {
        return status;
    }

    public void setStatus(String status) {
        this.status = status;
    }
}
