/*
 * Adapts a stored Function2 in one of two ways, chosen by kind. Kind 0 unboxes a ColorValue and an
 * int and forwards them as a new ColorValue and a boxed Integer. Any other kind treats the pair as
 * a Composer and changed flags, and either skips the group or invokes the stored function with the
 * composer and 6.
 */
package app.background;

import app.color.ColorValue;

import kotlin.Unit;
import kotlin.jvm.functions.Function2;

public final class RestartableWrapper implements Function2 {
    public final int kind;
    public final Function2 value;

    public RestartableWrapper(Function2 function2, int i) {
        this.kind = i;
        this.value = function2;
    }

    @Override // kotlin.jvm.functions.Function2
    public final Object invoke(Object obj, Object obj2) {
        switch (this.kind) {
            case 0:
                // Reads the raw long and wraps it in a new ColorValue holding the same value.
                long j = ((ColorValue) obj).value;
                int intValue = ((Number) obj2).intValue();
                this.value.invoke(new ColorValue(j), Integer.valueOf(intValue));
                return Unit.INSTANCE;
            default:
                androidx.compose.runtime.Composer composer = (androidx.compose.runtime.Composer) obj;
                androidx.compose.runtime.Composer composerImpl;
                // Skips the content when nothing changed and the composer may skip.
                if ((((Number) obj2).intValue() & 3) == 2 && (composerImpl = (androidx.compose.runtime.Composer) composer).getSkipping()) {
                    // Only reached when the low two flag bits equal 2. For example, flags 6
                    // (binary 110) give 2 and skip, while 7 gives 3 and runs the content.
                    composerImpl.skipToGroupEnd();
                } else {
                    this.value.invoke(composer, 6);
                }
                return Unit.INSTANCE;
        }
    }
}
