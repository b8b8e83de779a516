/*
 * Entry point that the settings activity's generated component is cast to before injection.
 */
package app.devicesettings;

public interface SettingInjector {
    void injectSetting();
}
