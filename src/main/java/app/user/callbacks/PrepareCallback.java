/*
 * Declares a prepare callback; AddPhonePrepareInjector casts a generated component to this type
 * and calls it.
 */
package app.user.callbacks;

public interface PrepareCallback {
    
    void prepare();
}
