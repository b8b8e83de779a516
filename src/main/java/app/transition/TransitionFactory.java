/*
 * Contract for choosing a Transition according to the DataSource a resource was loaded from.
 */
package app.transition;

import app.image.core.DataSource;

/**
 * Transition工厂
 */
public interface TransitionFactory<R> {
    Transition build(DataSource dataSource);
}
