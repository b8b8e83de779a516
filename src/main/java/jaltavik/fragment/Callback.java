/*
 * Declares a one-method action hook with no arguments and no result.
 */
package jaltavik.fragment;

public interface Callback {

    void onAction();

}
