/*
 * Abstract type with no members of its own; ViewModelCImpl extends it to supply the view model map
 * that Hilt's factory reads.
 */
package app.user.ui;

public abstract class ViewModelComponentBase implements dagger.hilt.android.internal.lifecycle.HiltViewModelFactory.ViewModelFactoriesEntryPoint, dagger.hilt.android.components.ViewModelComponent, dagger.hilt.internal.GeneratedComponent {
}
