/*
 * initHttp installs into OkHttpUtils an OkHttp client with 10-second connect and read timeouts.
 */
package com.pritania.http;

import com.zhy.http.okhttp.OkHttpUtils;

import java.util.concurrent.TimeUnit;

import okhttp3.OkHttpClient;

/**
 * The HTTP client every request goes through.
 */
public class HttpConfig {

    public void initHttp() {
        OkHttpClient client = new OkHttpClient.Builder()
                .connectTimeout(10, TimeUnit.SECONDS)
                .readTimeout(10, TimeUnit.SECONDS)
                .build();
        // Requests built after this through OkHttpUtils use this client.
        OkHttpUtils.initClient(client);
    }
}
