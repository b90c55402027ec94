/*
 * Packs a web view's navigation state into a React event named navigationStateChange for the view
 * with the given tag: its loading flag, its URL, and whether it can go back or forward. The map is
 * filled once in the constructor and handed unchanged to the emitter whenever dispatch runs, so JS
 * receives exactly those four keys.
 */
package com.sydatia.react.view.webview;

import com.facebook.react.bridge.Arguments;
import com.facebook.react.bridge.WritableMap;
import com.facebook.react.uimanager.events.Event;
import com.facebook.react.uimanager.events.RCTEventEmitter;

public class NavigationStateChangeEvent extends Event<NavigationStateChangeEvent> {
    private final WritableMap mEventData = Arguments.createMap();

    public NavigationStateChangeEvent(int viewId, long timestampMs, boolean loading, String url,
                                      boolean canGoBack, boolean canGoForward) {
        super(viewId, timestampMs);
        mEventData.putBoolean("loading", loading);
        mEventData.putString("url", url);
        mEventData.putBoolean("canGoBack", canGoBack);
        mEventData.putBoolean("canGoForward", canGoForward);
    }

    @Override
    public String getEventName() {
        return "navigationStateChange";
    }

    @Override
    public void dispatch(RCTEventEmitter rctEventEmitter) {
        rctEventEmitter.receiveEvent(getViewTag(), getEventName(), mEventData);
    }
}
