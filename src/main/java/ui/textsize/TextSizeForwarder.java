/*
 * Maps a Float position through ErrorReporter.mapToRange with the start and end ranges, and
 * forwards the result as a TextSizeEvent to the callback.
 */
package ui.textsize;

import app.range.ClosedFloatRange;
import errors.ErrorReporter;

import kotlin.Unit;
import kotlin.jvm.functions.Function1;

public final class TextSizeForwarder implements Function1 {
    public final int mode;
    public final Function1 callback;
    public final ClosedFloatRange start;
    public final ClosedFloatRange end;

    public TextSizeForwarder(Function1 function1, ClosedFloatRange stringRange, ClosedFloatRange stringRange2, int i) {
        this.mode = i;
        this.callback = function1;
        this.start = stringRange;
        this.end = stringRange2;
    }

    @Override
    public final Object invoke(Object obj) {
        // mode 0 reports intermediate sizes, any other mode the final one
        switch (this.mode) {
            case 0: {
                // The unboxing cast throws when the argument is null or is not a Float.
                float position = (Float) obj;
                TextSizeEvent event = new TextSizeEvent(ErrorReporter.mapToRange(position, this.start, this.end), true);
                this.callback.invoke(event);
                return Unit.INSTANCE;
            }
            default: {
                float position2 = (Float) obj;
                TextSizeEvent event2 = new TextSizeEvent(ErrorReporter.mapToRange(position2, this.start, this.end), false);
                this.callback.invoke(event2);
                return Unit.INSTANCE;
            }
        }
    }
}
