// Stand-in for React Native's EventDispatcher: hands each event to the JS side, here a logger or a test's own.
package com.facebook.react.uimanager.events;

import android.util.Log;

public class EventDispatcher {
    private RCTEventEmitter mEventEmitter = (tag, name, event) -> Log.d("RCTEventEmitter", name);

    public void setEventEmitter(RCTEventEmitter eventEmitter) {
        mEventEmitter = eventEmitter;
    }

    /**
     * Sent at once here; React Native queues events for a frame.
     */
    public void dispatchEvent(Event event) {
        event.dispatch(mEventEmitter);
    }
}
