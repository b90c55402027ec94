// Stand-in for React Native's UIManagerModule.
package com.facebook.react.uimanager;

import com.facebook.react.bridge.NativeModule;
import com.facebook.react.uimanager.events.EventDispatcher;

import java.util.List;

public class UIManagerModule implements NativeModule {
    private final List<ViewManager> mViewManagers;
    private final EventDispatcher mEventDispatcher = new EventDispatcher();

    public UIManagerModule(List<ViewManager> viewManagers) {
        mViewManagers = viewManagers;
    }

    @Override
    public String getName() {
        return "UIManager";
    }

    public ViewManager getViewManager(String name) {
        for (ViewManager viewManager : mViewManagers) {
            if (viewManager.getName().equals(name)) {
                return viewManager;
            }
        }
        return null;
    }

    public EventDispatcher getEventDispatcher() {
        return mEventDispatcher;
    }
}
