package strings;

/**
 * The string-building helpers that toString and hashCode bodies call.
 */
public final class StringBuilderFactory {
    private StringBuilderFactory() {
    }

    /** A builder that starts with the given text. */
    public static StringBuilder create(String start) {
        return new StringBuilder(start);
    }

    public static StringBuilder newStringBuilder(String start) {
        return new StringBuilder(start);
    }

    /** One step of a hashCode: hash * multiplier plus the value's hash (0 for null). */
    public static int hashCombine(Object value, int hash, int multiplier) {
        // Overflow wraps, as hashCode arithmetic allows: hash 1, multiplier 31 and a value hash of
        // 5 give 36.
        return hash * multiplier + (value == null ? 0 : value.hashCode());
    }
}
