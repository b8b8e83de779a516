package app.util;

/** Two values set together (PrivacyCheckBinding's single-value form keeps its result here). */
public final class ResultPair<A, B> {
    /**
     * Both fields are public and start null until assigned.
     */
    public A first;
    public B second;
}
