/*
 * Runs a one-shot upload of a single local file to the video-on-demand service, with a fresh
 * client and an anonymous callback that captures the given credentials. The client is initialised,
 * the file is queued with empty metadata, and the upload is started. When the SDK reports that the
 * upload has started, the captured auth and address are applied. On success the file info is
 * serialised to JSON and passed once to the bridge callback, while failures, progress and retries
 * are only logged.
 */
package com.pribeno.dpcs.ali;

import com.alibaba.sdk.android.oss.common.OSSLog;
import com.alibaba.sdk.android.vod.upload.VODUploadCallback;
import com.alibaba.sdk.android.vod.upload.VODUploadClient;
import com.alibaba.sdk.android.vod.upload.VODUploadClientImpl;
import com.alibaba.sdk.android.vod.upload.model.UploadFileInfo;
import com.alibaba.sdk.android.vod.upload.model.VodInfo;
import com.facebook.react.bridge.Callback;
import com.google.gson.Gson;
import com.pribeno.dpcs.MainApplication;

public class UploadVideo {

    public static void uploadFile(String videoFilePath, String uploadAuth, String uploadAddress, Callback androidCallback) {
        // Each call builds its own client, and the anonymous callback below refers to this local
        // variable to apply credentials and resume.
        VODUploadClient uploader = new VODUploadClientImpl(MainApplication.getAppContext());

        uploader.init(new VODUploadCallback() {

            @Override
            public void onUploadSucceed(UploadFileInfo info) {
                super.onUploadSucceed(info);
                // This is the only place the bridge callback is invoked, so the JS side receives a
                // result only when the upload succeeds.
                androidCallback.invoke(new Gson().toJson(info));

            }

            @Override
            public void onUploadFailed(UploadFileInfo info, String code, String message) {
                super.onUploadFailed(info, code, message);
                OSSLog.logError("onfailed ------------------ " +  info.getFilePath() + " " + code+ " " + message);
            }

            @Override
            public void onUploadProgress(UploadFileInfo info, long uploadedSize, long totalSize) {
                super.onUploadProgress(info, uploadedSize, totalSize);
                OSSLog.logDebug("onProgress ------------------ " + info.getFilePath() + " " + uploadedSize+ " " + totalSize);
            }


            @Override
            public void onUploadTokenExpired() {
                super.onUploadTokenExpired();
                OSSLog.logError("onExpired ------------- ");
                // Resumes with the same auth string that was captured when uploadFile was called,
                // not a newly fetched one.
                uploader.resumeWithAuth(uploadAuth);
            }

            @Override
            public void onUploadRetry(String code, String message) {
                super.onUploadRetry(code, message);
                OSSLog.logError("onUploadRetry ------------- ");
            }

            @Override
            public void onUploadRetryResume() {
                super.onUploadRetryResume();
                OSSLog.logError("onUploadRetryResume ------------- ");
            }

            @Override
            public void onUploadStarted(UploadFileInfo info) {
                super.onUploadStarted(info);
                OSSLog.logError("onUploadStarted ------------- ");
                // The file was queued without credentials, so they are attached here, once per
                // file as it starts.
                uploader.setUploadAuthAndAddress(info, uploadAuth, uploadAddress);
            }
        });

        // init must run before addFile and start, since the callback registered there handles the
        // start event that supplies credentials.
        uploader.addFile(videoFilePath, new VodInfo());
        uploader.start();
    }
}
