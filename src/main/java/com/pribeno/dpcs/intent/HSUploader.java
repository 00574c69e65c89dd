/*
 * Exposes the upload SDK to React Native as the module "HSUploader", through two paths. uploadFile
 * hands a whole upload to UploadVideo in one call. The step-wise path keeps one client and one
 * VODUploadCallbackImpl in fields. setUploadAuthAndAddress must run first because it creates both;
 * the on* methods then register callbacks, addFile initialises the client and queues the file, and
 * start begins the upload. Calling setUploadAuthAndAddress again replaces both objects, dropping
 * earlier registrations.
 */
package com.pribeno.dpcs.intent;

import android.util.Log;

import com.alibaba.sdk.android.vod.upload.VODUploadClient;
import com.alibaba.sdk.android.vod.upload.VODUploadClientImpl;
import com.alibaba.sdk.android.vod.upload.model.VodInfo;
import com.facebook.react.bridge.Callback;
import com.facebook.react.bridge.ReactApplicationContext;
import com.facebook.react.bridge.ReactContextBaseJavaModule;
import com.facebook.react.bridge.ReactMethod;
import com.pribeno.dpcs.MainApplication;
import com.pribeno.dpcs.ali.UploadVideo;
import com.pribeno.dpcs.ali.VODUploadCallbackImpl;

import java.util.Arrays;

public class HSUploader extends ReactContextBaseJavaModule {

    private VODUploadClient uploader;
    private VODUploadCallbackImpl vodUploadCallback;


    public HSUploader(ReactApplicationContext reactContext) {
        super(reactContext);
    }

    @ReactMethod
    public void uploadFile(String videoFilePath, String uploadAuth, String uploadAddress, Callback androidCallback) {
        // Shares nothing with the fields below; each call uses its own client.
        UploadVideo.uploadFile(videoFilePath, uploadAuth, uploadAddress, androidCallback);
    }

    @ReactMethod
    public void setUploadAuthAndAddress(String uploadAuth, String uploadAddress) {
        // Callbacks must be registered after this call, because they go into the newly created
        // holder.
        uploader = new VODUploadClientImpl(MainApplication.getAppContext());
        vodUploadCallback = new VODUploadCallbackImpl();
        vodUploadCallback.started(uploader, uploadAuth, uploadAddress);
    }

    @ReactMethod
    public void onFinish(Callback callback) {
        vodUploadCallback.setSucceed(callback);
    }

    @ReactMethod
    public void onFailure(Callback callback) {
        vodUploadCallback.setFailed(callback);
    }

    @ReactMethod
    public void onProgress(Callback callback) {
        vodUploadCallback.setProgress(callback);
    }

    @ReactMethod
    public void onRetry(Callback callback) {
        vodUploadCallback.setRetry(callback);
    }

    @ReactMethod
    public void onRetryResume(Callback callback) {
        vodUploadCallback.setRetryResume(callback);
    }

    @ReactMethod
    public void onExpire(Callback callback) {
        vodUploadCallback.setExpired(callback);
    }

    /**
     * Stores a refreshed credential for the next token-expiry event.
     */
    @ReactMethod
    public void tokenExpired(String reUploadAuth) {
        vodUploadCallback.tokenExpired(reUploadAuth);
    }

    @ReactMethod
    public void addFile(String filePath, String videoId, String title, String desc, String tags) {
        Log.e("添加文件:", filePath);
        Log.e("file:", filePath);
        VodInfo info = new VodInfo();
        info.setTitle("标题" + title);
        info.setDesc("描述." + desc);
        // Arrays.asList on a single String gives a one-element list, so the tags string is passed
        // whole; for example "a,b" becomes ["a,b"].
        info.setTags(Arrays.asList(tags));

        vodUploadCallback.setVideoId(videoId);
        // init runs on every addFile call and binds the holder with whatever callbacks are
        // registered by then.
        uploader.init(vodUploadCallback);
        uploader.addFile(filePath, info);
    }

    @ReactMethod
    public void start() {
        Log.e("开始上传:", "删除");
        // Needs setUploadAuthAndAddress and addFile first; before them uploader is null or has
        // nothing queued.
        uploader.start();
    }

    @ReactMethod
    public void onStart(Callback callback) {
        vodUploadCallback.setStart(callback);
    }

    @Override
    public String getName() {
        return "HSUploader";
    }

}
