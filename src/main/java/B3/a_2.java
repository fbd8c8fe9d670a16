package B3;

import androidx.compose.runtime.Composer;
import kotlin.NoWhenBranchMatchedException;

/** Steps of the compiled-form Compose code: ends the open replace group, opens the next one and checks a value (p); a when that no branch matched (h). */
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

    /** The end of a when over a sealed state that no branch matched: the branch's group opened and closed, and the exception to throw. */
    public static NoWhenBranchMatchedException h(int key, Composer composer, boolean isNode) {
        composer.startReplaceGroup(key);
        if (isNode) {
            composer.endNode();
        } else {
            composer.endReplaceGroup();
        }
        return new NoWhenBranchMatchedException();
    }
}
