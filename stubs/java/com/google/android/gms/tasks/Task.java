/*
 * Stand-in for Play services' Task (play-services-tasks): the outcome of a call, a result or an exception.
 * Only finished tasks are made here (see Tasks).
 */
package com.google.android.gms.tasks;

public abstract class Task<TResult> {
    /** The result; throws the failure if it is an exceptionType, else wraps it in a RuntimeException. */
    public abstract <X extends Throwable> TResult getResult(Class<X> exceptionType) throws X;
}
