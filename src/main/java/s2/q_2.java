package s2;

import androidx.compose.foundation.interaction.InteractionSourceKt;
import androidx.compose.foundation.interaction.MutableInteractionSource;
import androidx.compose.runtime.Composer;
import kotlin.jvm.functions.Function2;

/** The node's compound key hash update of the compiled-form layout code (Updater.set's body). */
public final class q_2 {
    private q_2() {}

    @SuppressWarnings({"unchecked", "rawtypes"})
    public static void k(int remembered, Composer composer, int value, Function2 block) {
        composer.updateRememberedValue(remembered);
        composer.apply(value, block);
    }

    /** remember { MutableInteractionSource() }'s first run: a new source, stored as the remembered value. */
    public static MutableInteractionSource e(Composer composer) {
        MutableInteractionSource source = InteractionSourceKt.MutableInteractionSource();
        composer.updateRememberedValue(source);
        return source;
    }
}
