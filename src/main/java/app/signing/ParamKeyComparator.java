package app.signing;

import androidx.activity.k_2;

import java.util.Comparator;

import qe.g_2;

public final class ParamKeyComparator<T> implements Comparator {

    @Override
    public final int compare(Object first, Object second) {
        g_2 firstPair = (g_2) first;
        g_2 secondPair = (g_2) second;
        return k_2.v((String) firstPair.u, (String) secondPair.u);
    }
}
