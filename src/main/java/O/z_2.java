package O;

import androidx.compose.material.ButtonColors;
import androidx.compose.material.ButtonDefaults;
import androidx.compose.runtime.Composer;
import compat.JvmCalls;
import java.lang.invoke.MethodHandle;

/** Material's ButtonDefaults under the short name that the compiled-form code reads. */
public final class z_2 {
    private static final MethodHandle BUTTON_COLORS = JvmCalls.find(ButtonDefaults.class, "buttonColors-ro_MJ88",
            long.class, long.class, long.class, long.class, Composer.class, int.class, int.class).bindTo(ButtonDefaults.INSTANCE);

    private z_2() {}

    /** buttonColors(backgroundColor, contentColor); the disabled colors keep their defaults (bits 2 and 3). */
    public static ButtonColors a(long backgroundColor, long contentColor, Composer composer, int changed, int defaults) {
        return (ButtonColors) JvmCalls.call(BUTTON_COLORS, backgroundColor, contentColor, 0L,
                0L, composer, changed, defaults | 12);
    }
}
