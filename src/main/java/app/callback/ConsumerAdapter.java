/*
 * Adapts a Kotlin Function1 to java.util.function.Consumer. Each accepted value is forwarded to
 * the wrapped function after the function is cast to LambdaDispatcher. The kind chosen at
 * construction selects a switch branch, but every branch makes the same call.
 */
package app.callback;

import java.util.function.Consumer;

import app.debugdump.LambdaDispatcher;
import kotlin.jvm.functions.Function1;

public final class ConsumerAdapter implements Consumer {

    public final Function1
            function;

    /**
     * Can be any int. Values other than 0 to 3 fall to the default branch, which behaves the same
     * as the numbered ones.
     */
    public final int kind;

    public ConsumerAdapter(int kind, Function1 function) {
        this.kind = kind;
        this.function = function;
    }

    @Override
    public final void accept(Object arg) {
        // Every branch casts function to LambdaDispatcher, so a Function1 of another type throws
        // ClassCastException on the first accept, whatever kind is.
        switch (kind) {
            case 0:
                ((LambdaDispatcher)
                        function).invoke(arg);
                break;
            case 1:
                ((LambdaDispatcher)
                        function).invoke(arg);
                break;
            case 2:
                ((LambdaDispatcher)
                        function).invoke(arg);
                break;
            case 3:
                ((LambdaDispatcher)
                        function).invoke(arg);
                break;
            default:
                ((LambdaDispatcher)
                        function).invoke(arg);
                break;
        }
    }
}
