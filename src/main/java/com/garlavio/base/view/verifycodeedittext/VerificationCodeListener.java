package com.garlavio.base.view.verifycodeedittext;

/**
 * Told by VerifyCodeEditText about its code: every change, a full code (its six characters) and an
 * emptied field. The pages override the hooks they use: the full-code hook under the names
 * onCodeComplete, onCodeCompleted and onInputComplete, all three called together.
 */
public interface VerificationCodeListener {
    /**
     * All hooks are empty defaults, so a page implements only the ones it needs. The three
     * full-code hooks fire one after another for the same code.
     */
    default void onCodeChanged() {
    }

    default void onCodeComplete() {
    }

    default void onCodeCompleted() {
    }

    default void onInputComplete() {
    }

    default void onCodeCleared() {
    }
}
