/*
 * Shows a screen that offers three choices: quit the app, check the server for a newer Android
 * build, or go back to MainActivity. The update check reads a host, an admin id and the installed
 * version from the "share_data" preferences. It fetches the latest version with OkHttp on a
 * background thread, then hands the body to a Handler so parsing and navigation run on the main
 * thread. A newer version opens its own download address, and any other outcome opens a fallback
 * address built from the same preferences. Both paths then end the app through CustomApplication.
 */
package com.sydatia;

import android.content.Context;
import android.content.Intent;
import android.content.SharedPreferences;
import android.net.Uri;
import android.os.Bundle;
import android.os.Handler;
import android.os.Message;
import android.support.v7.app.AppCompatActivity;
import android.util.Log;
import android.view.View;
import android.widget.Button;

import com.facebook.react.bridge.ReadableMap;
import com.facebook.react.bridge.WritableMap;
import com.facebook.react.modules.network.OkHttpClientProvider;
import com.microsoft.codepush.react.CodePushUtils;
import com.squareup.okhttp.Call;
import com.squareup.okhttp.OkHttpClient;
import com.squareup.okhttp.Request;
import com.squareup.okhttp.Response;
import com.umeng.analytics.MobclickAgent;

import java.io.IOException;

import org.json.JSONException;
import org.json.JSONObject;

public class CrashHandleActivity extends AppCompatActivity {
    public static final int RESPONSE = 100;
    public static final int REQUEST = 101;
    /**
     * The no-argument Handler binds to the looper of the thread that builds the activity, which is
     * the main thread. That is how the network callback gets its result back onto the UI thread.
     */
    private Handler mHandler = new MyHandler();
    private class MyHandler extends Handler {
        /**
         * REQUEST starts the version check. RESPONSE carries the response body in msg.obj, and a
         * null body is dropped with no navigation.
         */
        public void handleMessage(Message msg) {   //处理消息
            switch(msg.what)
            {
                case REQUEST:
                    checkUpdate();
                    break;
                case RESPONSE:{
                    if (msg.obj!=null)
                        handleResponse((String)msg.obj);
                }
                break;
            }
        }
    }

    @Override
    protected void onCreate(Bundle savedInstanceState) {
        super.onCreate(savedInstanceState);
        setContentView(R.layout.crash);
        // Registers with the application so that CustomApplication.exit() can reach this activity.
        CustomApplication.getInstance().addActivity(this);


        Button backBtn = findViewById(R.id.backBtn);
        backBtn.setOnClickListener(
                new View.OnClickListener() {
                    @Override
                    public void onClick(View v) {
                        CustomApplication.getInstance().exit();
                    }
                }
        );
        Button downloadBtn = findViewById(R.id.downloadBtn);
        downloadBtn.setOnClickListener(
                new View.OnClickListener() {
                    @Override
                    public void onClick(View v) {
                        Message msg = new Message();
                        msg.what = REQUEST;
                        mHandler.sendMessage(msg);
                    }
                }
        );
        Button continueBtn = findViewById(R.id.continueBtn);
        continueBtn.setOnClickListener(
                new View.OnClickListener() {
                    @Override
                    public void onClick(View v) {
                        Intent intent = new Intent(CrashHandleActivity.this, MainActivity.class); //意图
                        CrashHandleActivity.this.startActivity(intent);
                        CustomApplication.getInstance().removeActivity(CrashHandleActivity.this);
                        CrashHandleActivity.this.finish();
                    }
                }
        );
    }

    /**
     * Fetches url asynchronously, using the client shared with React Native. The callbacks run off
     * the main thread, so the body is posted to mHandler as a RESPONSE message rather than handled
     * here. A failed request does nothing, and the screen stays as it was.
     */
    public void sendRequest(String url)
    {
        OkHttpClient httpClient = OkHttpClientProvider.getOkHttpClient();
        Request.Builder builder = new Request.Builder().url(url);
        Call call = httpClient.newCall(builder.build());

        //异步调用方式
        //请求加入调度
        call.enqueue(new com.squareup.okhttp.Callback() {
            @Override
            public void onFailure(Request request, IOException e) {
            }

            @Override
            public void onResponse(Response response) throws IOException {

                String res = response.body().string();
                Log.d("CrashHandleActivity"," response = "+ res);

                Message msg = new Message();
                msg.what = RESPONSE;
                msg.obj = res;
                mHandler.sendMessage(msg);
            }
        });
    }
    private void checkUpdate() {
        String url = "%1s/getNewVersion?parentId=%2$s";
        SharedPreferences sp = getSharedPreferences("share_data", Context.MODE_PRIVATE);
        String host = sp.getString("Host", "http://api.shop.example");
        String adminId = sp.getString("AdminId", "");
        url = String.format(url, host, adminId);
        sendRequest(url);

    }
    private void goDownload()
    {
        String url = "http://api.shop.example";
        SharedPreferences sp = getSharedPreferences("share_data", Context.MODE_PRIVATE);
        String host = sp.getString("Host", "");
        if (host!=null&&host.length()>0)url=host;
        String adminId = sp.getString("AdminId", "");
        if (adminId!=null&&adminId.length()>0)url+="/"+adminId;
        doDownload(url);
    }
    /**
     * Hands the address to whichever app handles ACTION_VIEW for it, then exits the whole app.
     */
    private void doDownload(String url)
    {
        Uri uri=Uri.parse(url);
        Intent intent=new Intent(Intent.ACTION_VIEW,uri);
        this.startActivity(intent);
        CustomApplication.getInstance().exit();
    }
    @Override
    protected void onPause() {
        super.onPause();
        MobclickAgent.onPause(this);
    }

    @Override
    protected void onResume() {
        super.onResume();
        MobclickAgent.onResume(this);

    }

    /**
     * Expects a body such as
     * {"result":"ok","data":{"androidNewVersion":...,"androidNewVersionAdd":...}}. It opens
     * androidNewVersionAdd only when result is "ok" in any case and the new version sorts after
     * the stored one. Missing data, any other result, an equal or older version and unparsable
     * JSON all fall back to goDownload.
     */
    private void handleResponse(String jsonStr)
    {
        SharedPreferences sp = getSharedPreferences("share_data", Context.MODE_PRIVATE);
        String oldVersion = sp.getString("Version", "");
        // 将 null 替换为空字符串
        if (jsonStr.contains("null")) {
            jsonStr = jsonStr.replaceAll("null", "\"\"");
        }
        Log.d("CrashHandlerActivity",jsonStr);
        try {
            JSONObject json = new JSONObject(jsonStr);
            if (json != null) {
                WritableMap retMap = CodePushUtils.convertJsonObjectToWriteable(json);
                if (retMap != null) {
                    // 处理retMap 属性
                    String result = retMap.getString("result");
                    if (result != null && result.equalsIgnoreCase("ok")) {
                        ReadableMap dataMap = retMap.getMap("data");
                        if (dataMap != null) {
                            String androidNewVersion = dataMap.getString("androidNewVersion");
                            String androidNewVersionAdd = dataMap.getString("androidNewVersionAdd");
                            // This is a lexicographic String comparison. A new "1.2" against a
                            // stored "1.1" gives a positive value and starts the download, while
                            // an equal version gives 0 and falls through.
                            if(androidNewVersion.compareTo(oldVersion)>0)
                            {
                                doDownload(androidNewVersionAdd);
                                return;
                            }
                        }
                    }
                }
            }
            goDownload();
        }
        catch (JSONException ex) {
            goDownload();
            Log.e("JSONException",jsonStr);
        }
    }
}
