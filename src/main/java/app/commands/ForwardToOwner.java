/*
 * A Function1 callback that hands each value it receives to a callback that
 * ReelsMakerController.resumeCallback builds for one stored continuation, then returns Unit. The
 * owner and target are fixed at construction, so a given instance always forwards to the same
 * continuation's callback.
 */
package app.commands;

import kotlin.Unit;
import kotlin.jvm.functions.Function1;

import kotlin.coroutines.Continuation;

import org.jetbrains.annotations.NotNull;

public final class ForwardToOwner implements Function1<Object, Unit> {

    public final int kind;

    @NotNull
    public final ReelsMakerController owner;

    @NotNull
    public final Continuation target;

    public ForwardToOwner(@NotNull ReelsMakerController owner, @NotNull Continuation target, int kind) {
        this.kind = kind;
        this.owner = owner;
        this.target = target;
    }

    @Override
    public final Unit invoke(Object layer) {
        // Every kind resumes target through the owner's resumeCallback; kind only tells
        // instances apart.
        switch (this.kind) {
            case 0:
                // resumeCallback is called again on every invoke, so a fresh callback is built
                // each time rather than kept.
                this.owner.resumeCallback(this.target).invoke(layer);
                break;
            case 1:
                this.owner.resumeCallback(this.target).invoke(layer);
                break;
            default:
                this.owner.resumeCallback(this.target).invoke(layer);
        }
        return Unit.INSTANCE;
    }
}
