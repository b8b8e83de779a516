/*
 * Declares one callback with no arguments and no result, which implementers supply to be notified.
 */
package app.jaltavik.ui;

public interface ActionListener {
	public abstract void onAction();
}
