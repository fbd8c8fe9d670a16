/*
 * A continuation frame for ReelsMakerController.sendOpacity. When resumed, it saves the incoming
 * result, flags label and calls sendOpacity again with itself as the continuation. The 0.0F
 * argument is a filler, because the frame carries the state needed to continue.
 */
package app.commands;

import kotlin.coroutines.jvm.internal.ContinuationImpl;

import org.jetbrains.annotations.NotNull;
import org.jetbrains.annotations.Nullable;

// The public fields hold the suspend state machine's state between resumptions.
public final class CContinuation extends ContinuationImpl {

    @NotNull
    public final ReelsMakerController owner;

    @Nullable
    public Object result;

    @Nullable
    public ReelsMakerController ownerRef;

    public int label;

    public CContinuation(@NotNull ReelsMakerController owner, @Nullable ContinuationImpl continuation) {
        super(continuation);
        this.owner = owner;
    }

    @Nullable
    @Override
    public final Object invokeSuspend(@NotNull Object result) {
        this.result = result;
        // The sign bit of label is set before re-entry, marking this frame as a resumption for the
        // state machine that reads it.
        this.label |= Integer.MIN_VALUE;
        return this.owner.sendOpacity(0.0F, this);
    }
}
