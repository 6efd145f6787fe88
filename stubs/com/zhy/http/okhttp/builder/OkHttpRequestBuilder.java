/*
 * Part of the working replacement for the okhttputils request library: collects url, query
 * params, headers and a string body, and builds the OkHttp request.
 */
package com.zhy.http.okhttp.builder;

import com.zhy.http.okhttp.request.RequestCall;

import java.util.Map;

import okhttp3.HttpUrl;
import okhttp3.MediaType;
import okhttp3.Request;
import okhttp3.RequestBody;

/**
 * okhttputils builds GET and string-POST requests with separate builder classes that can also set
 * an id and a tag; this one class serves both and offers neither.
 */
public class OkHttpRequestBuilder {

    private final String method;
    private final Request.Builder request = new Request.Builder();
    private String url;
    private Map<String, String> params;
    private String content = "";
    private MediaType mediaType = MediaType.parse("text/plain;charset=utf-8");

    public OkHttpRequestBuilder(String method) {
        this.method = method;
    }

    public OkHttpRequestBuilder url(String url) {
        this.url = url;
        return this;
    }

    public OkHttpRequestBuilder params(Map<String, String> params) {
        this.params = params;
        return this;
    }

    public OkHttpRequestBuilder addHeader(String name, String value) {
        request.addHeader(name, value);
        return this;
    }

    public OkHttpRequestBuilder content(String content) {
        this.content = content;
        return this;
    }

    public OkHttpRequestBuilder mediaType(MediaType mediaType) {
        this.mediaType = mediaType;
        return this;
    }

    public RequestCall build() {
        HttpUrl.Builder httpUrl = HttpUrl.get(url).newBuilder();
        if (params != null) {
            for (Map.Entry<String, String> param : params.entrySet()) {
                httpUrl.addQueryParameter(param.getKey(), param.getValue());
            }
        }
        request.url(httpUrl.build());
        request.method(method, "GET".equals(method) ? null : RequestBody.create(mediaType, content));
        return new RequestCall(request.build());
    }
}
