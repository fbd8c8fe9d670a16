/*
 * Provides one shared CounterBase built from PropertyFunction.INSTANCE; INSTANCE is created once,
 * when the class is loaded.
 */
package app.event;

import counter.CounterBase;
import kotlin.jvm.functions.Function1;

public final class FunctionProperty extends CounterBase {
    public static final FunctionProperty INSTANCE =
            new FunctionProperty(PropertyFunction.INSTANCE);

    public FunctionProperty(
            Function1 function
    ) {
        super(function);
    }

}
