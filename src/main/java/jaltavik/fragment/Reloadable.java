/*
 * Declares a one-method hook that asks an implementer to reload.
 */
package jaltavik.fragment;

public interface Reloadable {

    void reload();

}
