package modules;

import android.app.Application;

/**
 * Gives the app's modules their context at start-up ("init module context").
 */
public final class ModuleLoader {
    public static final ModuleLoader instance = new ModuleLoader();

    /**
     * Null until init runs.
     */
    public Application application;

    private ModuleLoader() {
    }

    /**
     * config is not read; only the application is kept.
     */
    public void init(Application application, Object config) {
        this.application = application;
    }
}
