package app.user.ui;

/**
 * Interfaces for the view model component. ViewModelCImpl supplies the provider map.
 */
public abstract class ViewModelComponentBase implements je.b_2.b_3, le.a_2 {
}
