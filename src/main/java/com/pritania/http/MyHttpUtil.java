package com.pritania.http;

import com.lanrotro.cache.user.SpUser;
import com.zhy.http.okhttp.OkHttpUtils;
import com.zhy.http.okhttp.request.RequestCall;

import java.util.Map;

/**
 * Requests to the app API. The user's uid goes in the token header.
 */
public class MyHttpUtil {

    private static final String BASE_URL = "https://www.api.example/";

    public static RequestCall getWithToken(String path, Map<String, String> params) {
        return OkHttpUtils.get()
                .url(BASE_URL + path)
                .params(params)
                .addHeader("token", SpUser.getUserInfo().getUid())
                .build();
    }
}
