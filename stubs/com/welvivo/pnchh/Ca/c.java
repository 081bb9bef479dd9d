// Stand-in for the shrunk Kotlin runtime's null-check helper: hands on to kotlin.jvm.internal.Intrinsics.throwNpe.
package com.welvivo.pnchh.Ca;

import kotlin.jvm.internal.Intrinsics;

public final class c {
    private c() {
    }

    public static void a() {
        Intrinsics.throwNpe();
    }
}
