/*
 * Forwards upload SDK events to optional React Native callbacks held in fields. The owner first
 * calls started() to supply the client and credentials, registers callbacks through the setters,
 * and may later supply a video id and a refreshed auth. The SDK then calls the overridden hooks,
 * which apply credentials on start, resume after token expiry, and pass results on as JSON
 * strings. Each forward is skipped while its callback is unset.
 */
package com.pribeno.dpcs.ali;

import android.util.Log;

import com.alibaba.sdk.android.vod.upload.VODUploadCallback;
import com.alibaba.sdk.android.vod.upload.VODUploadClient;
import com.alibaba.sdk.android.vod.upload.model.UploadFileInfo;
import com.aliyun.vod.common.utils.StringUtils;
import com.facebook.react.bridge.Callback;
import com.google.gson.Gson;
import com.pribeno.dpcs.ali.VO.FileInfo;

public class VODUploadCallbackImpl extends VODUploadCallback {

    /**
     * Each callback stays null until its setter runs; null means that event is not forwarded.
     */
    private Callback succeed;
    private Callback failed;
    private Callback progress;
    private Callback retry;
    private Callback retryResume;
    private Callback start;
    private Callback expired;

    /**
     * Reported as the fileId in the success payload; null if setVideoId was never called.
     */
    private String videoId;
    /**
     * Refreshed credential stored by tokenExpired(); while blank, token expiry triggers no
     * automatic resume.
     */
    private String reUploadAuth;
    private String uploadAuth;
    private String uploadAddress;
    /**
     * Set only by started(); onUploadStarted and onUploadTokenExpired dereference it, so started()
     * must run before the upload begins.
     */
    private VODUploadClient uploader;

    @Override
    public void onUploadSucceed(UploadFileInfo info) {
        super.onUploadSucceed(info);
        // Copies the SDK fields into a FileInfo so that the JSON sent to JS carries the caller's
        // video id as fileId.
        FileInfo fileInfo = new FileInfo();
        fileInfo.setFileId(videoId);
        fileInfo.setBucket(info.getBucket());
        fileInfo.setEndpoint(info.getEndpoint());
        fileInfo.setFilePath(info.getFilePath());
        fileInfo.setFileType(info.getFileType());
        fileInfo.setObject(info.getObject());
        fileInfo.setStatus(info.getStatus());
        fileInfo.setVodInfo(info.getVodInfo());

        Log.e("成功：", new Gson().toJson(fileInfo));
        if (succeed != null) {
            succeed.invoke(new Gson().toJson(fileInfo));
        }
    }

    @Override
    public void onUploadFailed(UploadFileInfo info, String code, String message) {
        super.onUploadFailed(info, code, message);
        Log.e("失败：", "code:" + code + "message:" + message);
        if (failed != null) {
            // The failure payload is three arguments: the file info as JSON, the error code and
            // the message.
            failed.invoke(new Gson().toJson(info), code, message);
        }
    }

    @Override
    public void onUploadProgress(UploadFileInfo info, long uploadedSize, long totalSize) {
        super.onUploadProgress(info, uploadedSize, totalSize);
    }

    @Override
    public void onUploadTokenExpired() {
        super.onUploadTokenExpired();
        if (expired != null) {
            // Passes the original auth given to started(), not the refreshed reUploadAuth.
            expired.invoke(uploadAuth);
        }
        //上传中如果token过期（注意！不是上传开始），需要调用接口刷新凭证，更新uploader上传凭证
        if (!StringUtils.isBlank(reUploadAuth)) {
            uploader.resumeWithAuth(reUploadAuth);
        }
    }

    @Override
    public void onUploadRetry(String code, String message) {
        super.onUploadRetry(code, message);
        if (retry != null) {
            retry.invoke(code, message);
            // Cleared after one call because a React Native callback may be invoked only once;
            // later retries go unreported unless setRetry is called again.
            retry = null;
        }
    }

    @Override
    public void onUploadRetryResume() {
        super.onUploadRetryResume();
        if (retryResume != null) {
            retryResume.invoke();
            retryResume = null;
        }
    }

    @Override
    public void onUploadStarted(UploadFileInfo info) {
        super.onUploadStarted(info);
        // Credentials stored by started() are attached to each file as it starts, for example for
        // every file queued on the same client.
        uploader.setUploadAuthAndAddress(info, uploadAuth, uploadAddress);
        Log.e("开始上传回调", "uploadFileInfo:" + new Gson().toJson(info) + "uploadAddress:" + uploadAddress);
        if (start != null) {
            start.invoke(new Gson().toJson(info));
        }
    }

    public void setSucceed(Callback succeed) {
        this.succeed = succeed;
    }

    public void setFailed(Callback failed) {
        this.failed = failed;
    }

    public void setProgress(Callback progress) {
        this.progress = progress;
    }

    public void setRetry(Callback retry) {
        this.retry = retry;
    }

    public void setRetryResume(Callback retryResume) {
        this.retryResume = retryResume;
    }


    /**
     * Only stores the value; it is used at the next onUploadTokenExpired event.
     */
    public void tokenExpired(String reUploadAuth) {
        this.reUploadAuth = reUploadAuth;
    }


    public void started(VODUploadClient uploader, String uploadAuth, String uploadAddress) {
        this.uploader = uploader;
        this.uploadAuth = uploadAuth;
        this.uploadAddress = uploadAddress;
    }


    public void setStart(Callback start) {
        this.start = start;
    }

    public void setExpired(Callback expired) {
        this.expired = expired;
    }

    public void setVideoId(String videoId) {
        this.videoId = videoId;
    }
}
