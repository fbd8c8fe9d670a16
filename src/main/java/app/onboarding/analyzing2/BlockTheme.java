/*
 * Restart block that redraws one animated layer from a captured MutableState. When kind is 0 it
 * draws AnimatedTopLayer, and for any other kind it draws AnimatedMiddleLayer.
 */
package app.onboarding.analyzing2;


import androidx.compose.runtime.Composer;

import androidx.compose.runtime.RecomposeScopeImplKt;
import kotlin.Unit;
import kotlin.jvm.functions.Function2;

public final class BlockTheme implements Function2 {
    public final int kind;
    public final androidx.compose.runtime.MutableState theme;
  
    public final int flags;
    /**
     * The second argument is the flags and the third is the kind.
     */
    public BlockTheme(androidx.compose.runtime.MutableState mutableState, int i, int i2) {

        this.kind = i2;
        this.theme = mutableState;
      
        this.flags = i;
    }

    @Override
    public final Object invoke(Object obj, Object obj2) {
        Unit unit;
        Composer composer = (Composer) obj;
        switch (this.kind) {

          
            // The default label comes first in the source, but Java still matches case 0 before
            // falling back, so the order does not change which layer is drawn.
            default: {
                int changed = RecomposeScopeImplKt.updateChangedFlags(this.flags | 1);
                unit = Unit.INSTANCE;
                AnalyzingScreenKt.AnimatedMiddleLayer(this.theme, composer, changed);
                return unit;
            }
            case 0: {

                int changed = RecomposeScopeImplKt.updateChangedFlags(this.flags | 1);
                unit = Unit.INSTANCE;
                AnalyzingScreenKt.AnimatedTopLayer(this.theme, composer, changed);
                return unit;
            }
        }
    }
}
