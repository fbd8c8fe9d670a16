/*
 * A singleton two-argument function that takes two DataSize values, reads the byte count of each
 * and always returns Unit.
 */
package app.download2;

import app.datatypes.DataSize;

import kotlin.Unit;
import kotlin.jvm.functions.Function2;

public final class SizeComparator implements Function2 {
    public static final SizeComparator INSTANCE = new SizeComparator();

    @Override
    public final Object invoke(Object obj, Object obj2) {
        long left = ((DataSize) obj).getBytes();
        long right = ((DataSize) obj2).getBytes();
        return Unit.INSTANCE;
    }
}
