/*
 * Starts the app process, storing the application context in a static field during onCreate. It
 * hosts React Native with developer support off and HSUploaderPackage as its only package.
 */
package com.pribeno.dpcs;

import android.app.Application;
import android.content.Context;

import com.facebook.react.ReactApplication;
import com.facebook.react.ReactNativeHost;
import com.facebook.react.ReactPackage;
import com.pribeno.dpcs.intent.HSUploaderPackage;

import java.util.Arrays;
import java.util.List;

/** Keeps the context that the SDK gets, and lists React Native's packages. */
public class MainApplication extends Application implements ReactApplication {

    /**
     * Null until onCreate has run; being static, it lets getAppContext serve code that holds no
     * Context of its own.
     */
    private static Context appContext;

    private final ReactNativeHost reactNativeHost = new ReactNativeHost(this) {
        @Override
        public boolean getUseDeveloperSupport() {
            return false;
        }

        @Override
        protected List<ReactPackage> getPackages() {
            // Arrays.asList gives a fixed-size list; the tests walk this list to find the module
            // named HSUploader.
            return Arrays.asList(new HSUploaderPackage());
        }
    };

    @Override
    public void onCreate() {
        super.onCreate();
        appContext = getApplicationContext();
    }

    @Override
    public ReactNativeHost getReactNativeHost() {
        return reactNativeHost;
    }

    public static Context getAppContext() {
        return appContext;
    }
}
