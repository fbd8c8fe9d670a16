package app.gallery;

import androidx.compose.runtime.Composer;
import androidx.compose.ui.Modifier;
import kotlinx.coroutines.flow.Flow;

/** The reels maker's media picker destination's screen (ScreenComposable 1), in the compiled form its caller calls. */
public final class MediaPickerScreen {
    private MediaPickerScreen() {}

    public static void content(StateSource state, Modifier modifier, Flow<?> events, Composer composer, int changed) {
        MediaPickerLayoutKt.MediaPickerLayout(state, modifier, events, composer, changed);
    }
}
