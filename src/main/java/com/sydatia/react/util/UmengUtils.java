/*
 * Exposes two methods to JavaScript under the name "UmengUtils". One forwards named analytics
 * events to Umeng for the current activity. The other saves the admin id, host and version into
 * the "share_data" preferences, which the crash screen reads to build its update and download
 * addresses.
 */
package com.sydatia.react.util;

import android.content.Context;
import android.content.SharedPreferences;
import android.util.Log;

import com.facebook.react.bridge.ReactApplicationContext;
import com.facebook.react.bridge.ReactContextBaseJavaModule;
import com.facebook.react.bridge.ReactMethod;
import com.umeng.analytics.MobclickAgent;

public class UmengUtils extends ReactContextBaseJavaModule {

    public UmengUtils(ReactApplicationContext reactContext) {
        super(reactContext);
    }

    @Override
    public String getName() {
        return "UmengUtils";
    }

    @ReactMethod
    public void onEvent(String eventId) {
        Log.d("UmengUtils","******onEvent : " + eventId);
        MobclickAgent.onEvent(getCurrentActivity(),eventId);
    }
    @ReactMethod
    public void onParentIdGot(String adminId,String host,String version) {
        SharedPreferences sp =  getCurrentActivity().getSharedPreferences("share_data", Context.MODE_PRIVATE);
        SharedPreferences.Editor editor = sp.edit();
        editor.putString("AdminId",adminId);
        editor.putString("Host",host);
        editor.putString("Version",version);
        // commit writes synchronously, so the three values are stored before the method returns.
        editor.commit();
        Log.d("UmengUtils","******onParentIdGot : " + adminId+","+host+","+version);
    }
}
