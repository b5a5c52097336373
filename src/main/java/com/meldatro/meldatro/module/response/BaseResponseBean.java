package com.meldatro.meldatro.module.response;

/** 云端响应公共字段：错误码 error_code（0 为成功）与消息 message */
public class BaseResponseBean {

    public int error_code;
    public String message;

    public int getError_code() {
        return error_code;
    }

    public void setError_code(int error_code) {
        this.error_code = error_code;
    }

    public String getMessage() {
        return message;
    }

    public void setMessage(String message) {
        this.message = message;
    }
}
