/*
 * Provides one shared CounterBase built from WrapIntFunction's constructor reference cast to
 * Function1; INSTANCE is created once, at class load.
 */
package app.wrap;

import counter.CounterBase;
import kotlin.jvm.functions.Function1;

public final class SizeProperty extends CounterBase {
    public static final SizeProperty INSTANCE = new SizeProperty((Function1) WrapIntFunction.INSTANCE.getConstructorRef());

    public SizeProperty(
            Function1 function
    ) {
        super(function);
    }

}
