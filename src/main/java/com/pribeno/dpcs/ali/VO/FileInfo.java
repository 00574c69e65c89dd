/*
 * Write-only record of one uploaded file: its id, OSS bucket, endpoint and object key, local path
 * and type, status and VodInfo metadata. Each is set one field at a time, with no getters and no
 * checks.
 */
package com.pribeno.dpcs.ali.VO;

import com.alibaba.sdk.android.vod.upload.model.VodInfo;

public class FileInfo {

    /**
     * The tests expect the JSON keys "fileId", "object" and "vodInfo" in upload events, matching
     * these field names.
     */
    private String fileId;
    private String bucket;
    private String endpoint;
    private String filePath;
    private String fileType;
    private String object;
    private String status;
    private VodInfo vodInfo;

    public void setFileId(String fileId) {
        this.fileId = fileId;
    }

    public void setBucket(String bucket) {
        this.bucket = bucket;
    }

    public void setEndpoint(String endpoint) {
        this.endpoint = endpoint;
    }

    public void setFilePath(String filePath) {
        this.filePath = filePath;
    }

    public void setFileType(String fileType) {
        this.fileType = fileType;
    }

    public void setObject(String object) {
        this.object = object;
    }

    public void setStatus(String status) {
        this.status = status;
    }

    public void setVodInfo(VodInfo vodInfo) {
        this.vodInfo = vodInfo;
    }
}
