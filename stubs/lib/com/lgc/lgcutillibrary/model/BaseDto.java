package com.lgc.lgcutillibrary.model;

/**
 * Stand-in for com.lgc.lgcutillibrary (a private utility library that no registry serves): the envelope
 * of every server answer, read by Gson. result 1 is success; any other result carries msg.
 */
public class BaseDto<T> {
    private int result;
    private String msg;
    private T data;

    public int getResult() {
        return result;
    }

    public String getMsg() {
        return msg;
    }

    public T getData() {
        return data;
    }
}
