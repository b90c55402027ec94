/*
 * Registers RCTWebView with React under the name RCTWebView and makes a new one for each React
 * view. It loads the url prop into the view each time JS sets or changes that prop.
 */
package com.sydatia.react.view.webview;

import com.facebook.react.uimanager.SimpleViewManager;
import com.facebook.react.uimanager.ThemedReactContext;
import com.facebook.react.uimanager.annotations.ReactProp;

public class RCTWebViewManager extends SimpleViewManager<RCTWebView> {

    @Override
    public String getName() {
        return "RCTWebView";
    }

    @Override
    protected RCTWebView createViewInstance(ThemedReactContext reactContext) {
        return new RCTWebView(reactContext);
    }

    @ReactProp(name = "url")
    public void setUrl(RCTWebView view, String url) {
        view.loadUrl(url);
    }
}
