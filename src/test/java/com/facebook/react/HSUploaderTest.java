package com.facebook.react;

import static org.junit.Assert.assertEquals;

import com.facebook.react.bridge.BridgeReactContext;
import com.facebook.react.bridge.NativeModule;
import com.pribeno.dpcs.MainApplication;

import org.junit.Test;
import org.junit.runner.RunWith;
import org.robolectric.RobolectricTestRunner;
import org.robolectric.RuntimeEnvironment;

/** In package com.facebook.react to reach ReactNativeHost.getPackages() as React Native's host does. */
@RunWith(RobolectricTestRunner.class)
public class HSUploaderTest {

    /** The module named "HSUploader", from the packages that MainApplication's host lists. */
    static NativeModule hsUploader() {
        MainApplication app = (MainApplication) RuntimeEnvironment.getApplication();
        for (ReactPackage reactPackage : app.getReactNativeHost().getPackages()) {
            for (NativeModule module : reactPackage.createNativeModules(new BridgeReactContext(app))) {
                if (module.getName().equals("HSUploader")) {
                    return module;
                }
            }
        }
        return null;
    }

    @Test
    public void startRegistersHSUploader() {
        assertEquals("HSUploader", hsUploader().getName());
    }
}
