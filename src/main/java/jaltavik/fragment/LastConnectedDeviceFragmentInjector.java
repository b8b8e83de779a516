package jaltavik.fragment;

/**
 * The generated component is cast to this. BaseFragment2 calls it at most once per instance, for
 * LastConnectedDeviceFragment.
 */
public interface LastConnectedDeviceFragmentInjector {
    /**
     * Runs the injection for one LastConnectedDeviceFragment; callers must not call it twice.
     */
    void injectLastConnectedDeviceFragment();
}
