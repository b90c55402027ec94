// Stand-in for React Native's OkHttpClientProvider.
package com.facebook.react.modules.network;

import com.squareup.okhttp.OkHttpClient;

public class OkHttpClientProvider {
    private static final OkHttpClient sClient = new OkHttpClient();

    public static OkHttpClient getOkHttpClient() {
        return sClient;
    }
}
