package com.lanrotro.http;

/**
 * Reply of the app API: resultCode 1 means success, data holds the payload.
 */
public class Result<T> {

    private int resultCode;
    private T data;

    public int getResultCode() {
        return resultCode;
    }

    public T getData() {
        return data;
    }
}
