/*
 * Robolectric tests that fetch HSUploader the way React Native's host would, through
 * MainApplication's package list, and drive it as JS does. Their callbacks push "name [args]"
 * strings onto a shared queue. Each test starts the stub OSS server on a free port over a temp
 * folder holding the bucket folder "videos", runs an upload, then waits on the queue for named
 * events and checks their text and the stored bytes. setUp must run first, since startOss, address
 * and assertStored use its port and folder.
 */
package com.facebook.react;

import static org.junit.Assert.assertArrayEquals;
import static org.junit.Assert.assertEquals;
import static org.junit.Assert.assertTrue;

import com.facebook.react.bridge.BridgeReactContext;
import com.facebook.react.bridge.Callback;
import com.pribeno.dpcs.MainApplication;
import com.pribeno.dpcs.intent.HSUploader;

import org.junit.Before;
import org.junit.Test;
import org.junit.runner.RunWith;
import org.robolectric.RobolectricTestRunner;
import org.robolectric.RuntimeEnvironment;

import java.net.ServerSocket;
import java.nio.file.Files;
import java.nio.file.Path;
import java.util.Arrays;
import java.util.Base64;
import java.util.concurrent.LinkedBlockingQueue;
import java.util.concurrent.TimeUnit;

/** Each job, playing React Native's host and JS, against stubs/OssServer. */
@RunWith(RobolectricTestRunner.class)
public class HSUploaderTest {

    /**
     * Base64 of the STS JSON the client decodes; this expiry lies far ahead, while
     * auth("2000-01-01T00:00:00Z") yields a token already expired.
     */
    static final String AUTH = auth("2099-01-01T00:00:00Z");
    /**
     * Callbacks fire on other threads (the stub client uploads on its own thread), so a blocking
     * queue carries events across to until.
     */
    final LinkedBlockingQueue<String> events = new LinkedBlockingQueue<>();
    Path dir;
    String video;
    int port;

    @Before
    public void setUp() throws Exception {
        // Creates <temp>/videos so that bucket "videos" exists as a folder, and keeps <temp>
        // itself as dir; "nobucket" has no folder and so gets a 404.
        dir = Files.createDirectories(Files.createTempDirectory("oss").resolve("videos")).getParent();
        // Three known bytes, which assertStored compares after the upload.
        video = Files.write(dir.resolve("a.mp4"), new byte[] {1, 2, 3}).toString();
        // Binding port 0 yields a free port; the socket is closed again so OssServer can bind it.
        try (ServerSocket socket = new ServerSocket(0)) {
            port = socket.getLocalPort();
        }
    }

    /** As React Native's host finds it, from its package. */
    static HSUploader hsUploader() {
        // The class sits in package com.facebook.react so it can call ReactNativeHost's protected
        // getPackages. Each call builds a fresh module, and get() throws if no module is named
        // HSUploader.
        MainApplication app = (MainApplication) RuntimeEnvironment.getApplication();
        return (HSUploader) app.getReactNativeHost().getPackages().stream()
                .flatMap(reactPackage -> reactPackage.createNativeModules(new BridgeReactContext(app)).stream())
                .filter(module -> module.getName().equals("HSUploader")).findFirst().get();
    }

    Callback js(String event) {
        // For example, js("uploadFile") called with ("x") adds "uploadFile [x]": the name, a
        // space, then Arrays.toString of the arguments, which until splits on and expect searches.
        return args -> events.add(event + " " + Arrays.toString(args));
    }

    HSUploader listening(String uploadAuth, String uploadAddress) throws Exception {
        HSUploader uploader = hsUploader();
        // Sets auth and address first, then registers one Callback for each of the seven events by
        // reflection; a method that isn't there makes getMethod throw NoSuchMethodException.
        uploader.setUploadAuthAndAddress(uploadAuth, uploadAddress);
        for (String on : "onStart onProgress onFinish onFailure onExpire onRetry onRetryResume".split(" ")) {
            HSUploader.class.getMethod(on, Callback.class).invoke(uploader, js(on));
        }
        return uploader;
    }

    /** Prints events up to the first so named; null after 30 s. */
    String until(String names) throws InterruptedException {
        String event;
        do {
            // poll gives null when nothing arrives within 30 s, which ends the loop and makes
            // until return null.
            event = events.poll(30, TimeUnit.SECONDS);
            System.out.println(event);
        } while (event != null && !event.split(" ", 2)[0].matches(names));
        return event;
    }

    void startOss() throws Exception {
        // OssServer is in the default package, so it is loaded by name and run by reflection. The
        // cast to Object passes the array as main's single argument rather than as varargs. main
        // returns once the server has started, and the server keeps serving.
        Class.forName("OssServer").getMethod("main", String[].class).invoke(null, (Object) new String[] {"" + port, "" + dir});
    }

    /**
     * Holds the fields the client reads: AccessKeyId, AccessKeySecret, SecurityToken, and
     * ExpireUTCTime, which the stub parses as an ISO instant.
     */
    static String auth(String expireUTCTime) {
        return Base64.getEncoder().encodeToString(("{\"AccessKeyId\":\"id\",\"AccessKeySecret\":\"key\",\"SecurityToken\":\"token\","
                + "\"ExpireUTCTime\":\"" + expireUTCTime + "\"}").getBytes());
    }

    String address(String bucket) {
        // The endpoint points at the local port and FileName becomes the object key, so bucket
        // "videos" stores the file to dir/videos/v/a.mp4.
        return Base64.getEncoder().encodeToString(("{\"Endpoint\":\"http://127.0.0.1:" + port + "\",\"Bucket\":\"" + bucket
                + "\",\"FileName\":\"v/a.mp4\"}").getBytes());
    }

    HSUploader uploader(String filePath, String uploadAuth, String bucket) throws Exception {
        HSUploader uploader = listening(uploadAuth, address(bucket));
        // Adds one file with fixed metadata. uploadWithListeners expects onFinish to show title
        // and desc with prefixes added, and tags as the single element "x,y", not split at the
        // comma.
        uploader.addFile(filePath, "vid", "t", "d", "x,y");
        return uploader;
    }

    void expect(String name, String... parts) throws Exception {
        String event = until(name);
        for (String part : parts) {
            // A missing part fails the test with the event as its message; if until timed out,
            // event is null and contains throws, which also fails the test.
            assertTrue(event, event.contains(part));
        }
    }

    void assertStored() throws Exception {
        assertArrayEquals(new byte[] {1, 2, 3}, Files.readAllBytes(dir.resolve("videos/v/a.mp4")));
    }

    @Test
    public void startRegistersHSUploader() {
        assertEquals("HSUploader", hsUploader().getName());
    }

    @Test
    public void uploadFileCallsBackWithTheInfoAsJson() throws Exception {
        startOss();
        hsUploader().uploadFile(video, AUTH, address("videos"), js("uploadFile"));
        expect("uploadFile", "\"object\":\"v/a.mp4\"");
        assertStored();
    }

    @Test
    public void uploadWithListeners() throws Exception {
        startOss();
        uploader(video, AUTH, "videos").start();
        expect("onStart", "\"object\":\"v/a.mp4\"");
        expect("onFinish", "\"fileId\":\"vid\"", "\"vodInfo\":{\"title\":\"标题t\",\"desc\":\"描述.d\",\"tags\":[\"x,y\"]}");
        assertStored();
    }

    @Test
    public void failuresReachOnFailureWithTheirCode() throws Exception {
        startOss();
        // The missing local file is expected to surface with code ClientException, the simple
        // class name the stub client reports for non-service errors; the missing bucket comes back
        // as NoSuchBucket from the server's 404.
        uploader("/nonexistent.mp4", AUTH, "videos").start();
        expect("onFailure", ", ClientException, ");
        uploader(video, AUTH, "nobucket").start();
        expect("onFailure", ", NoSuchBucket, ");
    }

    @Test
    public void expiredTokenResumesWithTheRefreshedOne() throws Exception {
        startOss();
        // An expiry in the past makes the stub raise onExpire before uploading and then block
        // until a refreshed auth is queued. tokenExpired(AUTH) before start supplies that auth,
        // and onExpire's arguments must carry the expired one.
        String expired = auth("2000-01-01T00:00:00Z");
        HSUploader uploader = uploader(video, expired, "videos");
        uploader.tokenExpired(AUTH);
        uploader.start();
        expect("onExpire", "[" + expired + "]");
        expect("onFinish");
        assertStored();
    }

    @Test
    public void retriesUntilTheEndpointAnswers() throws Exception {
        // With no server yet, the first put fails with a ConnectException and gives one onRetry.
        // The stub then retries every second for up to a minute, so starting the server afterwards
        // lets a later try succeed and fire onRetryResume.
        uploader(video, AUTH, "videos").start();
        expect("onRetry", "[ConnectException, ");
        startOss();
        expect("onRetryResume");
        expect("onFinish");
    }
}
