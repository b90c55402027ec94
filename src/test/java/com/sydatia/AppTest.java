package com.sydatia;

import static org.junit.Assert.*;

import com.facebook.react.bridge.ReactApplicationContext;
import com.sydatia.react.util.UmengUtils;

import org.junit.Test;
import org.junit.runner.RunWith;
import org.robolectric.Robolectric;
import org.robolectric.RobolectricTestRunner;

@RunWith(RobolectricTestRunner.class)
public class AppTest {
    private final MainActivity main = Robolectric.buildActivity(MainActivity.class).setup().get();
    private final ReactApplicationContext reactContext = main.getCurrentReactContext();

    @Test
    public void start() {
        assertTrue(main.getApplication() instanceof CustomApplication);
        assertNotNull(reactContext.getNativeModule(UmengUtils.class));
    }
}
