/*
 * A WebView for React Native that reports navigation to JavaScript. Its client sends a
 * NavigationStateChangeEvent through the UI manager's event dispatcher when a page starts loading
 * and again when it finishes. Each event carries this view's id, the URL, and whether back and
 * forward navigation are possible.
 */
package com.sydatia.react.view.webview;

import android.graphics.Bitmap;
import android.os.SystemClock;
import android.view.MotionEvent;
import android.webkit.WebView;
import android.webkit.WebViewClient;

import com.facebook.react.bridge.ReactContext;
import com.facebook.react.uimanager.UIManagerModule;
import com.facebook.react.uimanager.events.EventDispatcher;

public class RCTWebView extends WebView {
    private EventDispatcher mEventDispatcher;

    public RCTWebView(ReactContext reactContext) {
        super(reactContext);
        mEventDispatcher = reactContext.getNativeModule(UIManagerModule.class).getEventDispatcher();
        setWebViewClient(new RCTWebViewClient());
    }

    @Override
    public boolean onTouchEvent(MotionEvent event) {
        // Asks parent views not to intercept touches, so a surrounding scroll view cannot take
        // over gestures meant for the page.
        requestDisallowInterceptTouchEvent(true);
        return super.onTouchEvent(event);
    }

    private class RCTWebViewClient extends WebViewClient {
        @Override
        public void onPageStarted(WebView view, String url, Bitmap favicon) {

            // The flag passed here is true, and it is false in onPageFinished, so JavaScript can
            // tell a load starting from a load ending.
            mEventDispatcher.dispatchEvent(
                    new NavigationStateChangeEvent(
                            getId(),
                            SystemClock.uptimeMillis(),
                            true,
                            url,
                            view.canGoBack(),
                            view.canGoForward()));
        }

        @Override
        public void onPageFinished(WebView view, String url) {
            mEventDispatcher.dispatchEvent(new NavigationStateChangeEvent(
                    getId(),
                    SystemClock.uptimeMillis(),
                    false,
                    url,
                    view.canGoBack(),
                    view.canGoForward()));
        }
    }
}
