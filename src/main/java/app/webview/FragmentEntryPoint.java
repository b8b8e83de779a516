package app.webview;

/**
 * Hilt entry point cast from the fragment's generated component; injectWebFragment() performs the member
 * injection.
 */
public interface FragmentEntryPoint {
    void injectWebFragment();
}
