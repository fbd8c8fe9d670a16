package app.commands;

import app.datatypes.Layer;

import kotlin.Unit;
import kotlin.jvm.functions.Function1;

import mk.d_2;

import org.jetbrains.annotations.NotNull;

public final class ForwardToOwner implements Function1<Layer, Unit> {

    public final int kind;

    @NotNull
    public final ReelsMakerController owner;

    @NotNull
    public final d_2 target;

    public ForwardToOwner(@NotNull ReelsMakerController owner, @NotNull d_2 target, int kind) {
        this.kind = kind;
        this.owner = owner;
        this.target = target;
    }

    @Override
    public final Unit invoke(@NotNull Layer layer) {
        // Every kind makes the same wrapCallback call with owner and target; kind only tells
        // instances apart.
        switch (this.kind) {
            case 0:
                ReelsMakerController.wrapCallback(this.owner, this.target);
                break;
            case 1:
                ReelsMakerController.wrapCallback(this.owner, this.target);
                break;
            default:
                ReelsMakerController.wrapCallback(this.owner, this.target);
        }
        return Unit.INSTANCE;
    }
}
