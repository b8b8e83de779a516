package app.webview;

/**
 * Hilt entry point cast from the fragment's generated component; inject() performs the member
 * injection.
 */
public interface FragmentEntryPoint {
    void inject();
}
