/*
 * Adapts a Kotlin Function1 to java.util.function.Function, with kind choosing how apply uses it.
 */
package app.asset;

import timing.Timestamp2;

import io.ktor.util.collections.ConcurrentMap;

import java.util.function.Function;

import kotlin.jvm.functions.Function1;

public final class MappingFunction implements Function {
    public final int kind;
    public final Function1 function;
    public MappingFunction(int kind, Function1 function) {
        this.kind = kind;
        this.function = function;
    }
    @Override
    public final Object apply(Object obj) {
        Function1 function = this.function;
        switch (this.kind) {
            // Kind 0 invokes the function directly and casts its result to Timestamp2.
            case 0:
                return (Timestamp2) function.invoke(obj);
            // Any other kind hands the argument and the function to ConcurrentMap.a.
            default:
                return ConcurrentMap.a(obj, function);
        }
    }
}
