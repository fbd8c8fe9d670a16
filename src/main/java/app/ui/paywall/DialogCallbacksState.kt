package app.ui.paywall

import androidx.compose.runtime.Composer
import app.ui4.DialogCallbacks

/** The screen's leave dialog callbacks ([DialogCallbacks]), remembered once for the composition. */
fun rememberWebViewState(composer: Composer): DialogCallbacks {
    composer.startReplaceGroup(-1396357186)
    var callbacks = composer.rememberedValue()
    if (callbacks === Composer.Empty) {
        callbacks = DialogCallbacks()
        composer.updateRememberedValue(callbacks)
    }
    composer.endReplaceGroup()
    return callbacks as DialogCallbacks
}
