/*
 * A stateless static forwarder: each call hands its color, composer and both bit masks unchanged
 * to DialogHostKt.rememberDialogController and returns that controller.
 */
package app.tracking;

import androidx.compose.runtime.Composer;
import androidx.compose.ui.graphics.Color;
import app.ui4.CountingDialogController;
import app.ui4.DialogHostKt;

/** DialogHostKt.rememberDialogController under the name the compiled destinations call. */
public final class HostStates {
    /**
     * Private, so the class is reached only through its static method.
     */
    private HostStates() {}

    public static CountingDialogController rememberHostState(Color defaultColor, Composer composer, int changed, int defaults) {
        return DialogHostKt.rememberDialogController(defaultColor, composer, changed, defaults);
    }
}
