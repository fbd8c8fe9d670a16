package app.ui4;

import androidx.compose.runtime.Composer;
import kotlin.Unit;
import kotlin.jvm.functions.Function3;

/** The content the system UI's host (ComposeContentLambda 0) draws its message with (MessageBar.kt). */
public final class ButtonKeys {
    private ButtonKeys() {}

    public static final Function3<Object, Composer, Integer, Unit> primaryKey = MessageBarKt.getMessageBar();
}
