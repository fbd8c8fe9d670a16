/*
 * Captures every argument of one b_2.f call so the call can be run again with a given Composer;
 * invoke passes the stored values through in their original order, adding the Composer and
 * adjusted flags.
 */
package app.media6;

import app.range.ClosedFloatRange;
import kotlin.Pair;
import kotlin.Unit;
import kotlin.jvm.functions.Function0;
import kotlin.jvm.functions.Function1;
import kotlin.jvm.functions.Function2;
import runtime.ComposerUtils;

public final class ReplayAction implements Function2 {
    public final Function0 block;
    public final Function1 callback;
    public final androidx.compose.ui.Modifier host;
    public final long id;
    public final Function1 listener;
    public final int mode;
    public final long pair;
    public final Pair range;
    public final int size;
    public final int source;
    public final ClosedFloatRange state;

    public ReplayAction(androidx.compose.ui.Modifier modifier2, long j, Function0 function0, long j2, int i, Pair pair, Function1 function1, ClosedFloatRange closedFloatRange, Function1 function12, int i2, int i3) {
        this.host = modifier2;
        this.id = j;
        this.block = function0;
        this.pair = j2;
        this.source = i;
        this.range = pair;
        this.listener = function1;
        this.state = closedFloatRange;
        this.callback = function12;
        this.size = i2;
        this.mode = i3;
    }

    @Override // kotlin.jvm.functions.Function2
    public final Object invoke(Object obj, Object obj2) {
        // Only the first argument is used and has to be a Composer; the second is ignored.
        androidx.compose.runtime.Composer composer2 = (androidx.compose.runtime.Composer) obj;
        // Sets the lowest bit of size before ComposerUtils.updateChangedFlags; a stored 6 goes in
        // as 7, and an odd value goes in unchanged.
        int updateChangedFlags = ComposerUtils.updateChangedFlags(this.size | 1);
        ClosedFloatRange closedFloatRange = this.state;
        Function1 function1 = this.callback;
        int i = this.mode;
        android.support.v4.media.session.b_2.f(this.host, this.id, this.block, this.pair, this.source, this.range, this.listener, closedFloatRange, function1, composer2, updateChangedFlags, i);
        return Unit.INSTANCE;
    }
}
