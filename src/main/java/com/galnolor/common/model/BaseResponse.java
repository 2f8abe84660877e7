/*
 * Data holder for a response that carries a numeric result code and a message, with a state and a
 * throwable kept beside them. The state and throwable fields are transient, so Java serialization,
 * and field-based serializers that skip transient fields, only carry res_code and message.
 */
package com.galnolor.common.model;

import com.galnolor.common.base.ResponseState;
import com.galnolor.common.network.ResponseThrowable;

public class BaseResponse {
    private int res_code;
    private String message;

    private transient ResponseState state;
    private transient ResponseThrowable throwable;

    public String getMessage() { return message; }

    public int getRes_code() {
        return res_code;
    }

    public ResponseState getState() {
        return state;
    }

    public ResponseThrowable getThrowable() {
        return throwable;
    }

    public void setMessage(String message) {
        this.message = message;
    }

    public void setRes_code(int res_code) {
        this.res_code = res_code;
    }

    public void setState(ResponseState state) {
        this.state = state;
    }

    public void setThrowable(ResponseThrowable throwable) {
        this.throwable = throwable;
    }

    public BaseResponse() {}
    /**
     * Stores only the throwable; res_code stays 0 while message and state stay null.
     */
    public BaseResponse(ResponseThrowable throwable){
        this.throwable = throwable;
    }
}
