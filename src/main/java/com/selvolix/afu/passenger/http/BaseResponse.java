/*
 * Wraps a server reply as a success flag, a numeric code, a message and a payload of type T, with
 * plain getters and setters and no checks. A new instance has success false, code 0, and null data
 * and message.
 */
package com.selvolix.afu.passenger.http;

public class BaseResponse<T> {
    private boolean Success;
    private int Code;

    public int getCode() {
        return Code;
    }

    public void setCode(int code) {
        Code = code;
    }

    public T getData() {
        return Data;
    }

    public void setData(T data) {
        Data = data;
    }

    private T Data;

    public String getMsg() {
        return Msg;
    }

    public void setMsg(String msg) {
        Msg = msg;
    }

    private String Msg;

    public boolean isSuccess() {
        return Success;
    }

    public void setSuccess(boolean success) {
        Success = success;
    }
}
