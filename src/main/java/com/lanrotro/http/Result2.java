package com.lanrotro.http;

/**
 * Reply of the report server: code 0 means success.
 */
public class Result2 {

    private int code;
    private String msg;

    public int getCode() {
        return code;
    }

    @Override
    public String toString() {
        return "Result2{code=" + code + ", msg='" + msg + "'}";
    }
}
