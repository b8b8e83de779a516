package jaltavik.fragment;

/**
 * The generated component is cast to this. BaseFragment calls it at most once per instance, for
 * JaltavikFragment.
 */
public interface ContentFragmentInjector {
    /**
     * Runs the injection for one JaltavikFragment; callers must not call it twice.
     */
    void injectContentFragment();
}
