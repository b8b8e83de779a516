/*
 * A transition that never touches the target and reports false, together with a factory that
 * returns the shared NO_OP instance for any data source.
 */
package app.transition;

import app.image.core.DataSource;

public final class NoTransition<R> implements Transition<R> {

    /**
     * Holds no state, so one instance serves every caller.
     */
    public static final NoTransition<?> NO_OP = new NoTransition<Object>();
    public static final NoTransitionFactory FACTORY = new NoTransitionFactory<Object>();

    @Override
    public final boolean transition(Object currentResource, TransitionTarget target) {
        return false;
    }

    public static final class NoTransitionFactory<R> implements TransitionFactory<R> {

        @Override
        public final Transition build(DataSource dataSource) {
            return NoTransition.NO_OP;
        }
    }
}
