package androidx.datastore.preferences.protobuf;

import androidx.compose.runtime.Composer;

/** A step of the compiled-form Compose code: ends the open replace group, opens the next one and reads its slot. */
public final class b0_2 {
    private b0_2() {}

    public static Object f(int key, Composer composer, boolean isNode) {
        if (isNode) {
            composer.endNode();
        } else {
            composer.endReplaceGroup();
        }
        composer.startReplaceGroup(key);
        return composer.rememberedValue();
    }
}
