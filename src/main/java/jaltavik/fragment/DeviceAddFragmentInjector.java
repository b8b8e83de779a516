package jaltavik.fragment;

/**
 * The generated component is cast to this. InjectableActivity calls it at most once per instance,
 * for DeviceAddFragment.
 */
public interface DeviceAddFragmentInjector {
    /**
     * Runs the injection for one DeviceAddFragment; callers must not call it twice.
     */
    void injectDeviceAddFragment();
}
