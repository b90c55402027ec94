// Stand-in for React Native's ReactActivity: builds the React context from getPackages(); no JS runs.
package com.facebook.react;

import android.app.Activity;
import android.os.Bundle;
import android.widget.FrameLayout;

import com.facebook.react.bridge.NativeModule;
import com.facebook.react.bridge.ReactApplicationContext;
import com.facebook.react.uimanager.UIManagerModule;
import com.facebook.react.uimanager.ViewManager;

import java.util.ArrayList;
import java.util.List;

public abstract class ReactActivity extends Activity {
    private ReactApplicationContext mReactContext;

    protected abstract List<ReactPackage> getPackages();

    public ReactApplicationContext getCurrentReactContext() {
        return mReactContext;
    }

    @Override
    protected void onCreate(Bundle savedInstanceState) {
        super.onCreate(savedInstanceState);
        mReactContext = new ReactApplicationContext(getApplicationContext());
        mReactContext.onHostResume(this);
        List<ViewManager> viewManagers = new ArrayList<>();
        for (ReactPackage reactPackage : getPackages()) {
            for (NativeModule module : reactPackage.createNativeModules(mReactContext)) {
                mReactContext.addNativeModule(module);
            }
            viewManagers.addAll(reactPackage.createViewManagers(mReactContext));
        }
        // Unlike React Native, where a core package supplies UIManagerModule, this stub adds it
        // itself after every package.
        mReactContext.addNativeModule(new UIManagerModule(viewManagers));
        setContentView(new FrameLayout(this));
    }
}
