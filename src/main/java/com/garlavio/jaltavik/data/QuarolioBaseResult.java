/*
 * Holds the fields common to server replies; isSucceed judges success from the code alone, so a
 * reply counts as succeeded only when code is 200, whatever the success flag says.
 */
package com.garlavio.jaltavik.data;

public class QuarolioBaseResult {

    private int code;
    private boolean success;
    private String msg;
    private String traceId;

    public final int getCode() {
        return code;
    }

    public final boolean getSuccess() {
        return success;
    }

    public final String getMsg() {
        return msg;
    }

    public final String getTraceId() {
        return traceId;
    }

    public boolean isSucceed() {
        return code == 200;
    }
}
