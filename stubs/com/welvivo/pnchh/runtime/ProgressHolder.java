// Stand-in for the shrunk Kotlin runtime's value holder (kotlin.jvm.internal.Ref.ObjectRef) that the progress callbacks take.
package com.welvivo.pnchh.runtime;

public final class ProgressHolder<T> {
    public T hud;
}
