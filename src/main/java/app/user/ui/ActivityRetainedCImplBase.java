package app.user.ui;

/**
 * Interfaces for the retained activity component. ActivityRetainedCImpl implements their methods.
 */
public abstract class ActivityRetainedCImplBase implements ge.a_2, dagger.hilt.android.internal.managers.a_2.a_3, dagger.hilt.android.internal.managers.c_2.c_3, le.a_2 {
}
