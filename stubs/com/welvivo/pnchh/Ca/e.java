// Stand-in for the shrunk Kotlin runtime's value holder (kotlin.jvm.internal.Ref.ObjectRef): one public field.
package com.welvivo.pnchh.Ca;

public final class e<T> {
    public T a;
}
