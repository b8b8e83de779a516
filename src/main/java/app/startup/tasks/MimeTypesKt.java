/*
 * Returns the major type of a MIME string, meaning the text before its first slash.
 */
package app.startup.tasks;

import java.util.regex.Pattern;

import kotlin.jvm.internal.Intrinsics;

import kotlin.text.StringsKt;

public final class MimeTypesKt {
    public static final MimeTypesKt INSTANCE = null;

    static {
        Pattern.compile("^mp4a\\.([a-zA-Z0-9]{2})(?:\\.([0-9]{1,2}))?$");
    }

    public static final String getMajorType(String str) {
        if (str == null) {
            return null;
        }
        int indexOf = StringsKt.indexOf(str, '/', 0, false);
        // For "video/mp4", indexOf is 5 and the result is "video". With no slash, or with null
        // input, the result is null, and "/x" gives an empty string.
        String substring = indexOf != -1 ? str.substring(0, indexOf) : null;
        if (indexOf != -1) {
            Intrinsics.checkNotNullExpressionValue(substring, "this as java.lang.String…ing(startIndex, endIndex)");
        }
        return substring;
    }
}
