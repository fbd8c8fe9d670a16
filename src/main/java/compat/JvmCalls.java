package compat;

import java.lang.invoke.MethodHandle;
import java.lang.invoke.MethodHandles;
import java.lang.reflect.Method;

/**
 * Calls a served library method by its JVM name where Java source cannot name it: the Kotlin compiler
 * gives functions that take inline value classes (Color, Dp, TextUnit, ...) names such as
 * {@code Text--4IGK_g}, which the compiled-form code's short names stand for.
 */
public final class JvmCalls {
    private JvmCalls() {}

    /** The public static method {@code name} of {@code owner} that takes {@code params}. */
    public static MethodHandle find(Class<?> owner, String name, Class<?>... params) {
        try {
            Method method = owner.getMethod(name, params);
            return MethodHandles.publicLookup().unreflect(method);
        } catch (ReflectiveOperationException e) {
            throw new LinkageError(owner.getName() + "." + name, e);
        }
    }

    public static Object call(MethodHandle handle, Object... args) {
        try {
            return handle.invokeWithArguments(args);
        } catch (RuntimeException | Error e) {
            throw e;
        } catch (Throwable e) {
            throw new RuntimeException(e);
        }
    }
}
