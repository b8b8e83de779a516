package com.garlavio.data;

/**
 * Common envelope of every cloud API result: the result code {@code rc} (1 is success) and the
 * server's message {@code msg}. The typed results extend it with their {@code data}.
 */
public class BaseResult {
    private int rc;
    private String msg;

    public final int getRc() {
        return this.rc;
    }

    public final void setRc(int rc) {
        this.rc = rc;
    }

    public final String getMsg() {
        return this.msg;
    }

    public final void setMsg(String msg) {
        this.msg = msg;
    }

    /**
     * Any rc other than 1 fails, including ExceptionBaseResult's -100001.
     */
    public final boolean isSucceed() {
        return this.rc == 1;
    }

    /**
     * The server's message as shown in toasts; null when the server sent none.
     */
    public final String msgForUi() {
        return this.msg;
    }

    /**
     * Prints rc and msg only; the data of subclasses is left out.
     */
    public String toString() {
        return "BaseResult(rc=" + this.rc + ", msg=" + this.msg + ')';
    }
}
