/*
 * Declares one callback with no arguments and no result, which implementers supply to be told of
 * completion.
 */
package app.jaltavik.ui;

public interface CompletionListener {
	public abstract void onComplete();
}
