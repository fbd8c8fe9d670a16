package B3;

import androidx.compose.runtime.Composer;

/** A step of the compiled-form Compose code: ends the open replace group, opens the next one and checks a value. */
public final class a_2 {
    private a_2() {}

    public static boolean p(Composer composer, boolean isNode, int key, Object value) {
        if (isNode) {
            composer.endNode();
        } else {
            composer.endReplaceGroup();
        }
        composer.startReplaceGroup(key);
        return composer.changed(value);
    }
}
