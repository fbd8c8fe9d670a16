/*
 * Converts a measured IntSize into a Dp through the held Density and writes it into a
 * MutableState. It takes the width for kind 0 and the height for any other kind. Each call
 * replaces the state's value, so the state follows the latest size passed in.
 */
package app.compose2;


import androidx.compose.ui.unit.Density;
import androidx.compose.ui.unit.Dp;
import androidx.compose.ui.unit.IntSize;
import kotlin.Unit;
import kotlin.jvm.functions.Function1;

public final class FloatStateUpdater implements Function1 {
    /**
     * Kind 0 reads the width. Kind 1 and every other value read the height, so those cases behave
     * the same.
     */
    public final int kind;
    public final Density source;
    public final androidx.compose.runtime.MutableState state;

    public FloatStateUpdater(Density density, androidx.compose.runtime.MutableState shadowElevation, int i) {
        this.kind = i;
        this.source = density;
        this.state = shadowElevation;
    }

    @Override // kotlin.jvm.functions.Function1
    public final Object invoke(Object obj) {
        int i = this.kind;
        IntSize intSize = (IntSize) obj;
        switch (i) {
            case 0:
                // The packed long holds the width in its upper 32 bits. For a = (300L << 32) |
                // 120, shifting right by 32 gives 300.
                int packed = (int) (intSize.a >> 32);
                float dp = this.source.S(packed);
                // A new Dp is stored on every call, even when the size is unchanged.
                this.state.setValue(new Dp(dp));
                break;
            case 1:
                // Masking with 0xFFFFFFFF keeps the lower 32 bits, the height. The same a = (300L
                // << 32) | 120 gives 120.
                int packed2 = (int) (intSize.a & 4294967295L);
                float dp2 = this.source.S(packed2);
                this.state.setValue(new Dp(dp2));
                break;
            default:
                int packed3 = (int) (intSize.a & 4294967295L);
                float dp3 = this.source.S(packed3);
                this.state.setValue(new Dp(dp3));
                break;
        }
        return Unit.INSTANCE;
    }
}
