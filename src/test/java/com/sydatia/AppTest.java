/*
 * Robolectric tests that drive the app's native side: the crash handler, the crash screen's
 * buttons, the download button's version check against a local MockWebServer, the date picker
 * module and web view navigation events. Activities that the code starts are read back one at a
 * time from the application's shadow through nextStarted.
 */
package com.sydatia;

import static org.junit.Assert.*;
import static org.robolectric.Shadows.shadowOf;

import android.app.DatePickerDialog;
import android.content.Intent;
import android.os.Looper;
import android.os.Process;

import com.facebook.react.bridge.ReactApplicationContext;
import com.facebook.react.bridge.WritableMap;
import com.facebook.react.uimanager.ThemedReactContext;
import com.facebook.react.uimanager.UIManagerModule;
import com.squareup.okhttp.mockwebserver.MockResponse;
import com.squareup.okhttp.mockwebserver.MockWebServer;
import com.sydatia.react.util.UmengUtils;
import com.sydatia.react.view.datepicker.DatePickerModule;
import com.sydatia.react.view.webview.RCTWebView;
import com.sydatia.react.view.webview.RCTWebViewManager;

import java.util.ArrayList;
import java.util.Arrays;
import java.util.List;

import org.junit.Test;
import org.junit.runner.RunWith;
import org.robolectric.Robolectric;
import org.robolectric.RobolectricTestRunner;
import org.robolectric.shadows.ShadowDialog;
import org.robolectric.shadows.ShadowProcess;

@RunWith(RobolectricTestRunner.class)
public class AppTest {
    /**
     * JUnit makes a new instance per test, so no test shares these activities or this context.
     */
    private final MainActivity main = Robolectric.buildActivity(MainActivity.class).setup().get();
    private final ReactApplicationContext reactContext = main.getCurrentReactContext();
    private final UIManagerModule uiManager = reactContext.getNativeModule(UIManagerModule.class);
    private final CrashHandleActivity crash = Robolectric.buildActivity(CrashHandleActivity.class).setup().get();

    private String nextStarted() {
        Intent intent = shadowOf(main.getApplication()).getNextStartedActivity();
        // Explicit intents give their class name, data-only intents such as a URL to open give
        // that URL, and null means nothing more was started.
        return intent == null ? null : intent.getComponent() == null ? intent.getDataString() : intent.getComponent().getClassName();
    }

    @Test
    public void start() {
        assertTrue(main.getApplication() instanceof CustomApplication);
        assertNotNull(reactContext.getNativeModule(UmengUtils.class));
    }

    @Test
    public void crashOpensTheCrashScreen() throws Exception {
        // The exception reaches the handler set in CustomApplication.onCreate; join ensures the
        // handler has run before the check.
        Thread thread = new Thread(() -> { throw new IllegalStateException(); });
        thread.start();
        thread.join();
        assertEquals(CrashHandleActivity.class.getName(), nextStarted());
    }

    @Test
    public void crashScreenBackExitsTheApp() {
        crash.findViewById(R.id.backBtn).performClick();
        // Robolectric's killProcess only records the pid, so the test survives to check it.
        assertTrue(crash.isFinishing() && ShadowProcess.wasKilled(Process.myPid()));
    }

    @Test
    public void crashScreenContinueOpensMainActivity() {
        crash.findViewById(R.id.continueBtn).performClick();
        assertEquals(MainActivity.class.getName(), nextStarted());
        assertTrue(crash.isFinishing());
    }

    // The JS side stores the settings, then the download button asks the update server; returns what it opens.
    private String download(String version, String body) throws Exception {
        // Otherwise a kill recorded by an earlier call would satisfy the final wasKilled check.
        ShadowProcess.clearKilledProcesses();
        MockWebServer server = new MockWebServer();
        server.enqueue(new MockResponse().setBody(body));
        server.start();
        String host = server.url("").toString().replaceAll("/$", "");
        reactContext.getNativeModule(UmengUtils.class).onParentIdGot("42", host, version);
        crash.findViewById(R.id.downloadBtn).performClick();
        String opened = null;
        // Opening happens asynchronously: up to 500 polls of 10 ms, about five seconds, each
        // idling the main looper so posted work can run.
        for (int i = 0; i < 500 && opened == null; i++) {
            Thread.sleep(10);
            shadowOf(Looper.getMainLooper()).idle();
            opened = nextStarted();
        }
        // Swapping the server base (with its trailing slash removed) for {Host} keeps the results
        // independent of the server's port.
        String shown = opened.replace(host, "{Host}");
        assertEquals("/getNewVersion?parentId=42", server.takeRequest().getPath());
        assertTrue(ShadowProcess.wasKilled(Process.myPid()));
        return shown;
    }

    @Test
    public void downloadOpensANewerVersionElseTheShop() throws Exception {
        // Installed 1.0 below advertised 2.0 opens the APK link; an equal version, or a body that
        // is not JSON, opens {Host}/42.
        String body = "{\"result\":\"ok\",\"data\":{\"androidNewVersion\":\"2.0\",\"androidNewVersionAdd\":\"http://a/2.apk\"}}";
        assertEquals("http://a/2.apk", download("1.0", body));
        assertEquals("{Host}/42", download("2.0", body));
        assertEquals("{Host}/42", download("1.0", "<html>"));
    }

    @Test
    public void datePickerShowsTheDateWithItsBoundsAndCallsBack() {
        List<Object> picked = new ArrayList<>();
        // After year, month and day come the maximum and minimum dates as millisecond strings,
        // then a callback that records its arguments.
        reactContext.getNativeModule(DatePickerModule.class).show(2020, 5, 15, "1609459200000", "0", args -> picked.addAll(Arrays.asList(args)));
        DatePickerDialog dialog = (DatePickerDialog) ShadowDialog.getLatestDialog();
        assertEquals(2020, dialog.getDatePicker().getYear());
        assertEquals(1609459200000L, dialog.getDatePicker().getMaxDate());
        assertTrue(dialog.getDatePicker().getMinDate() < 0); // "0": the picker's own bound (1900), not epoch 0
        // Confirming unchanged must report the same year, month and day once the looper runs
        // posted work.
        dialog.getButton(DatePickerDialog.BUTTON_POSITIVE).performClick();
        shadowOf(Looper.getMainLooper()).idle();
        assertEquals(Arrays.<Object>asList(2020, 5, 15), picked);
    }

    @Test
    public void webViewReportsNavigationStateToJs() {
        List<WritableMap> events = new ArrayList<>();
        // Captures each event's map in dispatch order instead of logging it.
        uiManager.getEventDispatcher().setEventEmitter((tag, name, event) -> events.add(event));
        RCTWebViewManager manager = (RCTWebViewManager) uiManager.getViewManager("RCTWebView");
        RCTWebView view = manager.createView(new ThemedReactContext(reactContext, main));
        manager.setUrl(view, "http://a/");
        assertEquals("http://a/", shadowOf(view).getLastLoadedUrl());
        // Driving the web view client by hand plays out one page load: loading first, then not
        // loading, with the URL and no back or forward history.
        shadowOf(view).getWebViewClient().onPageStarted(view, "http://a/", null);
        shadowOf(view).getWebViewClient().onPageFinished(view, "http://a/");
        assertTrue(events.get(0).getBoolean("loading"));
        assertFalse(events.get(1).getBoolean("loading") || events.get(1).getBoolean("canGoBack") || events.get(1).getBoolean("canGoForward"));
        assertEquals("http://a/", events.get(1).getString("url"));
    }
}
