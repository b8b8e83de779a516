/*
 * Single-method reload contract; HiltFragmentBaseAlt casts its generated component to it to
 * inject.
 */
package app.user.callbacks;

public interface Reloadable2 {
   void reload();
}
