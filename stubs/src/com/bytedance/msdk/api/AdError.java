/*
 * Stand-in for the GroMore mediation SDK (com.bytedance.msdk), an ad service that is not rebuilt
 * here: a failed request: its code and message.
 */
package com.bytedance.msdk.api;

public class AdError {
    public final int code;
    public final String message;

    public AdError(int code, String message) {
        this.code = code;
        this.message = message;
    }

    @Override
    public String toString() {
        return "AdError{code=" + code + ", message='" + message + "'}";
    }
}
