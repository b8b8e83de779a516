/*
 * Component interface whose single initialize method EqualizerActivityInjector calls on the
 * generated component.
 */
package app.jaltavik.ui;

public interface EqualizerActivityComponent {

    void initialize();
}
