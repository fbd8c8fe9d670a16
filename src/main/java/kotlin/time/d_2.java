package kotlin.time;

import java.lang.invoke.MethodHandle;
import java.lang.invoke.MethodHandles;
import java.lang.invoke.MethodType;

/**
 * The served TimeSource.Monotonic's time mark (a value class over a raw long) under the short
 * name that the compiled-form Java calls; its elapsedNow carries a JVM name that Java cannot write.
 */
public final class d_2 {
    private d_2() {}

    private static final MethodHandle ELAPSED_NOW;

    static {
        try {
            ELAPSED_NOW = MethodHandles.publicLookup().findStatic(TimeSource.Monotonic.ValueTimeMark.class,
                    "elapsedNow-UwyO8pc", MethodType.methodType(long.class, long.class));
        } catch (ReflectiveOperationException e) {
            throw new ExceptionInInitializerError(e);
        }
    }

    /** mark.elapsedNow(): the Duration (raw) since the mark was taken. */
    public static long a(long mark) {
        return (Long) a_2.call(ELAPSED_NOW, mark);
    }
}
