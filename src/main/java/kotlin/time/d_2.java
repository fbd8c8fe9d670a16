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
    private static final MethodHandle MARK_NOW;

    static {
        try {
            ELAPSED_NOW = MethodHandles.publicLookup().findStatic(TimeSource.Monotonic.ValueTimeMark.class,
                    "elapsedNow-UwyO8pc", MethodType.methodType(long.class, long.class));
            MARK_NOW = MethodHandles.publicLookup().findVirtual(TimeSource.Monotonic.class, "markNow-z9LOYto",
                    MethodType.methodType(long.class)).bindTo(TimeSource.Monotonic.INSTANCE);
        } catch (ReflectiveOperationException e) {
            throw new ExceptionInInitializerError(e);
        }
    }

    /** TimeSource.Monotonic.markNow(): the mark (raw) taken now. */
    public static long markNow() {
        return (Long) a_2.call(MARK_NOW);
    }

    /** mark.elapsedNow(): the Duration (raw) since the mark was taken. */
    public static long a(long mark) {
        return (Long) a_2.call(ELAPSED_NOW, mark);
    }
}
