/*
 * Composable content lambda that renders one of two screens from a MutableState: switchingField 0
 * draws DashboardContent filling the maximum size, and any other value draws StoriesPreview. Both
 * branches apply the same skip rule, then read the state's current value and pass it in as the
 * screen's input.
 */
package app.flow13;


import androidx.compose.foundation.layout.SizeKt;
import androidx.compose.ui.Modifier;
import app.navigation3.DashboardScreenKt;
import app.navigation3.ScreenState;

import app.dradelix.StateProvider;
import app.dradelix.StoriesPreviewKt;


import kotlin.Unit;
import kotlin.jvm.functions.Function2;

public final class ComposeScreenContent implements Function2 {
    public final int switchingField;
    public final androidx.compose.runtime.MutableState state;

    public ComposeScreenContent(androidx.compose.runtime.MutableState state, int switchingField) {
        this.switchingField = switchingField;
        this.state = state;
    }

    @Override  // kotlin.jvm.functions.Function2
    public final Object invoke(Object composerObject, Object changedObject) {
        switch(this.switchingField) {
            case 0: {
                androidx.compose.runtime.Composer composer = (androidx.compose.runtime.Composer)composerObject;
                // Skips only when the low two bits of the changed value equal 2 and the composer
                // allows skipping. For example, changed 2 can skip, while changed 0 or 3 always
                // renders.
                if((((Number)changedObject).intValue() & 3) == 2 && composer.getSkipping()) {
                    composer.skipToGroupEnd();
                }
                else {
                    // Reading state.getValue during composition subscribes this lambda to that
                    // state, so a new value causes recomposition. The 0x30 passed here is a fixed
                    // flag value.
                    DashboardScreenKt.DashboardContent(((ScreenState)this.state.getValue()), SizeKt.fillMaxSize(Modifier.Companion, 1.0F), composer, 0x30);
                }
                return Unit.INSTANCE;
            }
            default: {
                androidx.compose.runtime.Composer composer = (androidx.compose.runtime.Composer)composerObject;
                if((((Number)changedObject).intValue() & 3) == 2 && composer.getSkipping()) {
                    composer.skipToGroupEnd();
                }
                else {
                    StoriesPreviewKt.StoriesPreview(((StateProvider)this.state.getValue()), composer, 0);
                }
                return Unit.INSTANCE;
            }
        }
    }
}
