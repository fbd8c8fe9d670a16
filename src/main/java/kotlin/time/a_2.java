package kotlin.time;

import java.lang.invoke.MethodHandle;
import java.lang.invoke.MethodHandles;
import java.lang.invoke.MethodType;

/**
 * The served kotlin.time.Duration (a value class over a raw long) under the short name that the
 * compiled-form Java calls. Duration's static members carry JVM names that Java cannot write
 * (toString-impl, compareTo-LRDsOJo, ...), so they are reached through method handles; box and
 * unbox turn a raw long into the served Duration object and back.
 */
public final class a_2 {
    private a_2() {}

    private static final MethodHandle TO_STRING = find("toString-impl", String.class, long.class);
    private static final MethodHandle EQUALS = find("equals-impl0", boolean.class, long.class, long.class);
    private static final MethodHandle COMPARE = find("compareTo-LRDsOJo", int.class, long.class, long.class);
    private static final MethodHandle PLUS = find("plus-LRDsOJo", long.class, long.class, long.class);
    private static final MethodHandle MINUS = find("minus-LRDsOJo", long.class, long.class, long.class);
    private static final MethodHandle TO_DOUBLE = find("toDouble-impl", double.class, long.class, DurationUnit.class);
    private static final MethodHandle WHOLE_MILLIS = find("getInWholeMilliseconds-impl", long.class, long.class);
    private static final MethodHandle BOX = find("box-impl", Duration.class, long.class);
    private static final MethodHandle UNBOX;

    static {
        try {
            UNBOX = MethodHandles.publicLookup().findVirtual(Duration.class, "unbox-impl", MethodType.methodType(long.class));
        } catch (ReflectiveOperationException e) {
            throw new ExceptionInInitializerError(e);
        }
    }

    static MethodHandle find(String name, Class<?> returns, Class<?>... params) {
        try {
            return MethodHandles.publicLookup().findStatic(Duration.class, name, MethodType.methodType(returns, params));
        } catch (ReflectiveOperationException e) {
            throw new ExceptionInInitializerError(e);
        }
    }

    static Object call(MethodHandle handle, Object... args) {
        try {
            return handle.invokeWithArguments(args);
        } catch (RuntimeException | Error e) {
            throw e;
        } catch (Throwable t) {
            throw new IllegalStateException(t);
        }
    }

    /** duration.toString() */
    public static String u(long duration) {
        return (String) call(TO_STRING, duration);
    }

    /** first == second */
    public static boolean g(long first, long second) {
        return (Boolean) call(EQUALS, first, second);
    }

    /** first.compareTo(second) */
    public static int d(long first, long second) {
        return (Integer) call(COMPARE, first, second);
    }

    /** first + second */
    public static long q(long first, long second) {
        return (Long) call(PLUS, first, second);
    }

    /** first - second */
    public static long p(long first, long second) {
        return (Long) call(MINUS, first, second);
    }

    /** duration.toDouble(unit) */
    public static double s(long duration, DurationUnit unit) {
        return (Double) call(TO_DOUBLE, duration, unit);
    }

    /** duration.inWholeMilliseconds */
    public static long i(long duration) {
        return (Long) call(WHOLE_MILLIS, duration);
    }

    /** The Duration object of a raw value. */
    public static Duration box(long duration) {
        return (Duration) call(BOX, duration);
    }

    /** The raw value of a Duration object. */
    public static long unbox(Object duration) {
        return (Long) call(UNBOX, duration);
    }
}
