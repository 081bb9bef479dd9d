// Stand-in for the shrunk Kotlin runtime's kotlin.text functions: hands on to kotlin.text.StringsKt.
package com.welvivo.pnchh.Ha;

import kotlin.text.StringsKt;

public final class f {
    private f() {
    }

    public static boolean a(String a, String b, boolean ignoreCase) {
        return StringsKt.equals(a, b, ignoreCase);
    }

    public static boolean a(CharSequence a, CharSequence b, boolean ignoreCase) {
        return StringsKt.contains(a, b, ignoreCase);
    }

    // startsWith in its default-argument form: mask & 2 means ignoreCase takes its default, false.
    public static boolean a(String a, String prefix, boolean ignoreCase, int mask, Object marker) {
        return StringsKt.startsWith(a, prefix, (mask & 2) == 0 && ignoreCase);
    }
}
