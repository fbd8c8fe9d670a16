package app.wrappers;

import androidx.compose.runtime.MovableContentKt;
import kotlin.jvm.functions.Function2;

/** Compose's movableContentOf under the name the compiled destinations call. */
public final class LambdaWrappers {
    private LambdaWrappers() {}

    public static Function2 wrap(Function2 content) {
        return MovableContentKt.movableContentOf(content);
    }
}
