package app.util;

import android.content.res.TypedArray;

/** Reading styled attributes. */
public final class StyledAttrs {
    private StyledAttrs() {
    }

    /** The colour at {@code index}, or null when the attribute set gives none. */
    public static Integer getColorOrNull(TypedArray array, int index) {
        // hasValue tells an unset attribute apart from one set to colour 0. A default of 0 alone
        // could not make that distinction.
        return array.hasValue(index) ? Integer.valueOf(array.getColor(index, 0)) : null;
    }
}
