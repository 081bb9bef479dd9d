// Stand-in for the shrunk Kotlin runtime's kotlin.text equals / contains: hands on to kotlin.text.StringsKt.
package com.welvivo.pnchh.text;

import kotlin.text.StringsKt;

public final class StringUtils {
    private StringUtils() {
    }

    public static boolean equalsIgnoreCase(String a, String b, boolean ignoreCase) {
        return StringsKt.equals(a, b, ignoreCase);
    }

    public static boolean contains(CharSequence a, CharSequence b, boolean ignoreCase) {
        return StringsKt.contains(a, b, ignoreCase);
    }
}
