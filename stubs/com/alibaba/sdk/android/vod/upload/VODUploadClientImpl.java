/* Stand-in for Alibaba Cloud's VOD upload SDK. */
package com.alibaba.sdk.android.vod.upload;

import android.content.Context;
import android.util.Base64;

import com.alibaba.sdk.android.oss.ClientException;
import com.alibaba.sdk.android.oss.OSSClient;
import com.alibaba.sdk.android.oss.ServiceException;
import com.alibaba.sdk.android.oss.common.auth.OSSStsTokenCredentialProvider;
import com.alibaba.sdk.android.oss.model.PutObjectRequest;
import com.alibaba.sdk.android.vod.upload.model.UploadFileInfo;
import com.alibaba.sdk.android.vod.upload.model.VodInfo;
import com.google.gson.JsonObject;
import com.google.gson.JsonParser;

import java.net.ConnectException;
import java.time.Instant;
import java.util.ArrayList;
import java.util.concurrent.LinkedBlockingQueue;

public class VODUploadClientImpl implements VODUploadClient {

    private final Context context;
    private final ArrayList<UploadFileInfo> files = new ArrayList<>();
    private final LinkedBlockingQueue<String> resumedAuths = new LinkedBlockingQueue<>();
    private VODUploadCallback callback;
    private JsonObject auth;

    public VODUploadClientImpl(Context context) {
        this.context = context;
    }

    @Override
    public void init(VODUploadCallback callback) {
        this.callback = callback;
    }

    @Override
    public void addFile(String filePath, VodInfo vodInfo) {
        files.add(new UploadFileInfo(filePath, vodInfo));
    }

    @Override
    public void start() {
        new Thread(() -> files.forEach(this::upload)).start();
    }

    @Override
    public void setUploadAuthAndAddress(UploadFileInfo info, String uploadAuth, String uploadAddress) {
        auth = decode(uploadAuth);
        JsonObject address = decode(uploadAddress);
        info.setAddress(address.get("Endpoint").getAsString(), address.get("Bucket").getAsString(), address.get("FileName").getAsString());
    }

    @Override
    public void resumeWithAuth(String uploadAuth) {
        resumedAuths.add(uploadAuth);
    }

    private void upload(UploadFileInfo info) {
        try {
            callback.onUploadStarted(info);
            if (Instant.parse(authValue("ExpireUTCTime")).isBefore(Instant.now())) {
                callback.onUploadTokenExpired();
                auth = decode(resumedAuths.take());
            }
            // The whole file goes up in one PutObjectRequest here, unlike Alibaba Cloud's VOD SDK,
            // which can upload in parts.
            PutObjectRequest put = new PutObjectRequest(info.getBucket(), info.getObject(), info.getFilePath());
            put.setProgressCallback((request, uploaded, total) -> callback.onUploadProgress(info, uploaded, total));
            OSSClient oss = new OSSClient(context, info.getEndpoint(), new OSSStsTokenCredentialProvider(
                    authValue("AccessKeyId"), authValue("AccessKeySecret"), authValue("SecurityToken")));
            // While the endpoint doesn't answer, 60 more tries a second apart.
            for (int tries = 0; ; tries++) {
                try {
                    oss.putObject(put);
                    if (tries > 0) {
                        callback.onUploadRetryResume();
                    }
                    break;
                } catch (ClientException e) {
                    if (!(e.getCause() instanceof ConnectException) || tries == 60) {
                        throw e;
                    } else if (tries == 0) {
                        callback.onUploadRetry("ConnectException", e.getMessage());
                    }
                    Thread.sleep(1000);
                }
            }
            info.setStatus("SUCCESS");
            callback.onUploadSucceed(info);
        } catch (Exception e) {
            String code = e instanceof ServiceException service ? service.getErrorCode() : e.getClass().getSimpleName();
            callback.onUploadFailed(info, code, e.getMessage());
        }
    }

    private String authValue(String name) {
        return auth.get(name).getAsString();
    }

    private static JsonObject decode(String base64Json) {
        return JsonParser.parseString(new String(Base64.decode(base64Json, 0))).getAsJsonObject();
    }
}
