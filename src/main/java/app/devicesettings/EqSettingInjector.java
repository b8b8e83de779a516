/*
 * Entry point that the EQ settings activity's generated component is cast to before injection.
 */
package app.devicesettings;

public interface EqSettingInjector {
    void injectEqSetting();
}
