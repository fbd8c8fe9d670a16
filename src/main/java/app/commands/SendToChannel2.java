/*
 * A Function1 callback that pushes each value it receives into a ProducerScope via offer. It casts
 * the value by kind: 0 to Duration, 1 and 2 to Boolean, and any other kind to Reel. Scope and kind
 * are fixed at construction.
 */
package app.commands;

import app.reel.model.Reel;

import kotlin.Unit;
import kotlin.jvm.functions.Function1;

import kotlin.time.Duration;

import kotlinx.coroutines.channels.ProducerScope;

import org.jetbrains.annotations.NotNull;
import org.jetbrains.annotations.Nullable;

public final class SendToChannel2 implements Function1<Object, Unit> {

    public final int kind;

    @NotNull
    public final ProducerScope scope;

    public SendToChannel2(@NotNull ProducerScope scope, int kind) {
        this.kind = kind;
        this.scope = scope;
    }

    @Override
    public final Unit invoke(@Nullable Object value) {
        // A value of the wrong type for its kind throws ClassCastException before offer runs,
        // while null passes any of these casts.
        switch (this.kind) {
            case 0:
                scope.offer((Duration) value);
                break;
            case 1:
                scope.offer((Boolean) value);
                break;
            case 2:
                scope.offer((Boolean) value);
                break;
            default:
                scope.offer((Reel) value);
        }
        // offer (trySend as Java sees it) does not suspend, so this callback returns at once.
        return Unit.INSTANCE;
    }
}
