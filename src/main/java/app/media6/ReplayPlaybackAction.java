/*
 * Stores the arguments of one C_2.m call so it can be repeated with a given Composer, passing the
 * player state, two ints, modifier and source through unchanged and only adjusting the flags.
 */
package app.media6;

import com.google.android.gms.internal.play_billing.C_2;

import kotlin.Unit;
import kotlin.jvm.functions.Function2;
import runtime.ComposerUtils;

public final class ReplayPlaybackAction implements Function2 {
    public final PlayerState host;
    public final int id;
    public final androidx.compose.ui.Modifier mode;
    public final int reason;
    public final int source;
    public final int volume;

    public ReplayPlaybackAction(PlayerState playerState, int i, int i2, androidx.compose.ui.Modifier modifier2, int i3, int i4) {
        this.host = playerState;
        this.id = i;
        this.volume = i2;
        this.mode = modifier2;
        this.reason = i3;
        this.source = i4;
    }

    @Override // kotlin.jvm.functions.Function2
    public final Object invoke(Object obj, Object obj2) {
        // The second invoke argument is ignored.
        androidx.compose.runtime.Composer composer2 = (androidx.compose.runtime.Composer) obj;
        // reason gets its lowest bit set before updateChangedFlags, so 4 becomes 5.
        int updateChangedFlags = ComposerUtils.updateChangedFlags(this.reason | 1);
        androidx.compose.ui.Modifier modifier2 = this.mode;
        int i = this.source;
        C_2.m(this.host, this.id, this.volume, modifier2, composer2, updateChangedFlags, i);
        return Unit.INSTANCE;
    }
}
