/*
 * Hosts the React Native screen and supplies the native pieces the JS side can reach: the stock
 * MainReactPackage, plus an inline package holding the UmengUtils and DatePickerModule native
 * modules and the RCTWebViewManager view manager. React calls getPackages, then asks each package
 * for its modules and view managers.
 */
package com.sydatia;

import com.facebook.react.ReactActivity;
import com.facebook.react.ReactPackage;
import com.facebook.react.bridge.NativeModule;
import com.facebook.react.bridge.ReactApplicationContext;
import com.facebook.react.shell.MainReactPackage;
import com.facebook.react.uimanager.ViewManager;
import com.sydatia.react.util.UmengUtils;
import com.sydatia.react.view.datepicker.DatePickerModule;
import com.sydatia.react.view.webview.RCTWebViewManager;

import java.util.Arrays;
import java.util.List;

public class MainActivity extends ReactActivity {

    @Override
    protected List<ReactPackage> getPackages() {
        return Arrays.<ReactPackage>asList(new MainReactPackage(), new ReactPackage() {
            @Override
            public List<NativeModule> createNativeModules(ReactApplicationContext reactContext) {
                // MainActivity.this is needed because a plain this here would be the anonymous
                // package, not the activity.
                return Arrays.<NativeModule>asList(
                        new UmengUtils(reactContext),
                        new DatePickerModule(reactContext, MainActivity.this));
            }

            @Override
            public List<ViewManager> createViewManagers(ReactApplicationContext reactContext) {
                return Arrays.<ViewManager>asList(new RCTWebViewManager());
            }
        });
    }
}
