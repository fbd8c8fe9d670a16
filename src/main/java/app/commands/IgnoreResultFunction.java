/*
 * A stateless singleton Function1 over Layer that ignores its argument and returns Unit, for
 * callers that need a no-op layer callback.
 */
package app.commands;

import app.datatypes.Layer;

import kotlin.Unit;
import kotlin.jvm.functions.Function1;

import org.jetbrains.annotations.NotNull;

public final class IgnoreResultFunction implements Function1<Layer, Unit> {

    public static final IgnoreResultFunction INSTANCE = new IgnoreResultFunction();

    @Override
    public final Unit invoke(@NotNull Layer layer) {
        return Unit.INSTANCE;
    }
}
