package com.pribeno.dpcs;

import android.app.Application;
import android.content.Context;

import com.facebook.react.ReactApplication;
import com.facebook.react.ReactNativeHost;
import com.facebook.react.ReactPackage;
import com.pribeno.dpcs.intent.HSUploaderPackage;

import java.util.Arrays;
import java.util.List;

/**
 * The app's Application. It keeps the application context that both upload paths give the SDK,
 * and lists the packages whose native modules React Native registers.
 */
public class MainApplication extends Application implements ReactApplication {

    private static Context appContext;

    private final ReactNativeHost reactNativeHost = new ReactNativeHost(this) {
        @Override
        public boolean getUseDeveloperSupport() {
            return false;
        }

        @Override
        protected List<ReactPackage> getPackages() {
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
