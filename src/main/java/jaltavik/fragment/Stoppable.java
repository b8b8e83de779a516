/*
 * Declares a one-method hook, dismiss, with no arguments and no result.
 */
package jaltavik.fragment;

public interface Stoppable {

    void dismiss();

}
