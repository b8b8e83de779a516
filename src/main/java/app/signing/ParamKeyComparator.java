/*
 * Orders kotlin Pair entries by their first element cast to String, so request parameters sort by
 * key; compareValues puts a null key first.
 */
package app.signing;

import java.util.Comparator;

import kotlin.Pair;
import kotlin.comparisons.ComparisonsKt;

public final class ParamKeyComparator<T> implements Comparator {

    @Override
    public final int compare(Object first, Object second) {
        Pair firstPair = (Pair) first;
        Pair secondPair = (Pair) second;
        return ComparisonsKt.compareValues((String) firstPair.getFirst(), (String) secondPair.getFirst());
    }
}
