/*
 * Runs both upload paths against a real endpoint, reading auth, address, file path and metadata
 * from -D system properties; an unset property arrives as null.
 */
package com.facebook.react;

import static java.lang.System.getProperty;

import com.pribeno.dpcs.intent.HSUploader;

import org.junit.Test;

/** The README's example: the host and JS caller with -D inputs. */
public class HSUploaderExample extends HSUploaderTest {

    @Test
    public void upload() throws Exception {
        HSUploader uploader = listening(getProperty("uploadAuth"), getProperty("uploadAddress"));
        uploader.addFile(getProperty("video"), getProperty("videoId"), getProperty("title"), getProperty("desc"), getProperty("tags"));
        // The refreshed auth is handed over before start, as
        // expiredTokenResumesWithTheRefreshedOne does, so a first auth that has expired can still
        // finish.
        uploader.tokenExpired(getProperty("reUploadAuth"));
        uploader.start();
        // Waits for whichever of onFinish and onFailure comes first; until gives up and returns
        // null after 30 s with no event.
        until("onFinish|onFailure");
    }

    @Test
    public void uploadFile() throws Exception {
        hsUploader().uploadFile(getProperty("video"), getProperty("uploadAuth"), getProperty("uploadAddress"), js("uploadFile"));
        until("uploadFile");
    }
}
