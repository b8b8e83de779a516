package com.garlavio.data;

/**
 * Result a repository returns when the call threw instead of answering. It carries the app's
 * local network-error code -100001, the same code RequestSigning.buildErrorResponse gives.
 */
public final class ExceptionBaseResult extends BaseResult {

    public ExceptionBaseResult() {
        // Negative, so it never equals the success code 1; msg stays null.
        setRc(-100001);
    }
}
