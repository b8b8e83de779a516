/*
 * Entry point that the fragment's generated component is cast to in HiltFragment.inject.
 */
package app.devicesettings;

public interface FragmentInjector {
    void injectFragment();
}
