/*
 * Restart callback that recomposes the trim handles: when invoked with a composer, it calls
 * AppUtils2.TrimHandles again with every value captured at construction, so each call reuses the
 * same states, callbacks and colors. The two captured flag words go through
 * ComposerUtils.updateChangedFlags first.
 */
package app.pipeline;

import compose.ComposerUtils;
import compose.Composer2;
import compose.DensityScope;
import compose.MutableState2;

import app.util4.AppUtils2;

import kotlin.Unit;
import kotlin.jvm.functions.Function0;
import kotlin.jvm.functions.Function1;
import kotlin.jvm.functions.Function2;

public final class SliderContent implements Function2 {
    public final DensityScope trackState;
    public final float startOffset;
    public final float endOffset;
    public final DensityScope valueState;
    public final long unit;
    public final int steps;
    public final Function1 onValueChange;
    public final Function1 onValueChangeFinished;
    public final MutableState2 colors;
    public final Function0 onDragStart;
    public final Function2 content;
    /**
     * Captured flag words, replayed on each call rather than recomputed.
     */
    public final int flagsA;
    public final int flagsB;

    public SliderContent(DensityScope trackState, float startOffset, float endOffset, DensityScope valueState,
                         long unit, int steps, Function1 onValueChange, Function1 onValueChangeFinished, MutableState2 colors,
                         Function0 onDragStart, Function2 content, int flagsA, int flagsB) {
        this.trackState = trackState;
        this.startOffset = startOffset;
        this.endOffset = endOffset;
        this.valueState = valueState;
        this.unit = unit;
        this.steps = steps;
        this.onValueChange = onValueChange;
        this.onValueChangeFinished = onValueChangeFinished;
        this.colors = colors;
        this.onDragStart = onDragStart;
        this.content = content;
        this.flagsA = flagsA;
        this.flagsB = flagsB;
    }

    @Override
    public Object invoke(Object composer, Object flags) {
        // The incoming flags value is unboxed, which throws for a non-Integer, but the call below
        // is driven by the captured flags.
        Composer2 composer2 = (Composer2) composer;
        ((Integer) flags).intValue();
        // ORing 1 sets the lowest bit before the update, so flagsA 6 becomes 7; flagsB goes into
        // its update unchanged.
        int mergedFlags1 = ComposerUtils.updateChangedFlags(this.flagsA | 1);
        int mergedFlags2 = ComposerUtils.updateChangedFlags(this.flagsB);

        // Argument order must match TrimHandles exactly, since several parameters share types and
        // a swap would still compile.
        AppUtils2.TrimHandles(
                this.trackState,
                this.startOffset,
                this.endOffset,
                this.valueState,
                this.unit,
                this.steps,
                this.onValueChange,
                this.onValueChangeFinished,
                this.colors,
                this.onDragStart,
                this.content,
                composer2,
                mergedFlags1,
                mergedFlags2
        );

        return Unit.INSTANCE;
    }
}
