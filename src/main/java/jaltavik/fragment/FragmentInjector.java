/*
 * Declares the injection call that InjectableFragmentBase makes on its component when a
 * StatusFragment attaches.
 */
package jaltavik.fragment;

public interface FragmentInjector {
    void injectStatusFragment();
}
