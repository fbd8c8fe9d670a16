/*
 * Wraps a one-argument callback and its argument so the call can run later as a no-argument
 * function. When skip was true at construction it does nothing and just returns Unit.
 */
package app.compose2;

import music.LibraryMusicTrack;
import music.Track;

import kotlin.Unit;
import kotlin.jvm.functions.Function0;
import kotlin.jvm.functions.Function1;

public final class DeferredAction implements Function0 {
    /**
     * 0 casts arg to Track. Any other value casts it to LibraryMusicTrack, so an arg of the wrong
     * type throws ClassCastException when invoked rather than when constructed.
     */
    public final int kind;
    public final boolean skip;
    public final Function1 callback;
    public final Object arg;

    public DeferredAction(boolean z, Function1 function1, int i, Object obj) {
        this.kind = i;
        this.skip = z;
        this.callback = function1;
        this.arg = obj;
    }

    @Override // kotlin.jvm.functions.Function0
    public final Object invoke() {
        switch (this.kind) {
            case 0:
                if (!this.skip) {
                    this.callback.invoke((Track) this.arg);
                }
                return Unit.INSTANCE;
            default:
                if (!this.skip) {
                    this.callback.invoke((LibraryMusicTrack) this.arg);
                }
                return Unit.INSTANCE;
        }
    }
}
