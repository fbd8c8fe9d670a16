package com.google.android.gms.internal.measurement;

import app.assets2.DirectoryBuilder;
import kotlin.jvm.internal.Intrinsics;

/**
 * Stand-in for Play services' measurement class Q (not served by any registry): only the members
 * the asset directory lists call, which add file entries to a {@link DirectoryBuilder} after the
 * null check of the receiver parameter.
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
}
