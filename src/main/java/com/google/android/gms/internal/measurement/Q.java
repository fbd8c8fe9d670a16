package com.google.android.gms.internal.measurement;

import app.assets2.DirectoryBuilder;
import effect2.Releasable;
import kotlin.jvm.internal.Intrinsics;

/**
 * The asset directory lists' shared steps, outlined by the app's shrinker into a class of this
 * package (Play services' measurement library holds no class Q): each adds file entries to a
 * {@link DirectoryBuilder}, the first after the null check of the receiver parameter.
 */
public final class Q {
    private Q() {}

    public static void u(DirectoryBuilder dir, String name, String a, String b) {
        Intrinsics.checkNotNullParameter(dir, name);
        dir.addFile(a);
        dir.addFile(b);
    }

    public static void C(DirectoryBuilder dir, String name, String a, String b, String c) {
        u(dir, name, a, b);
        dir.addFile(c);
    }

    public static void v(DirectoryBuilder dir, String a, String b, String c, String d) {
        dir.addFile(a);
        dir.addFile(b);
        dir.addFile(c);
        dir.addFile(d);
    }

    /**
     * A new raise scope for one either-style block; the caller releases it on every exit (the
     * argument, null at every call, is not read).
     */
    public static Releasable o(Object unused) {
        return new Releasable();
    }
}
