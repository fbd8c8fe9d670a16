/*
 * Composable wrapper that forwards its captured editor state, scene, duration, color, Sink, scope,
 * MediaLoader and two callbacks to AppUtilsKt.ImageWithResolution. It ignores the changed flags
 * the caller passes in and uses its own stored flags instead.
 */
package app.editor.action2;

import graphics.ColorValue;
import kotlin.Unit;
import kotlin.jvm.functions.Function1;
import kotlin.jvm.functions.Function2;
import kotlinx.coroutines.CoroutineScope;
import material.MediaLoader;
import app.removebg.model.RemoveBgScene;
import app.review.AppUtilsKt;
import runtime.ComposerUtils;
import app.reel.sink.Sink;

public final class RemoveBgScreenContent
    implements Function2 {

    /**
     * Changed flags captured at construction; invoke ORs in 1 and runs the result through
     * updateChangedFlags before every call.
     */
    public final int flags;

    public final RemoveBgEditorState viewModel;

    public final RemoveBgScene bitmapCache;

    public final long animationDuration;

    public final ColorValue colorState;

    public final Sink onEffect;

    public final CoroutineScope scope;

    public final MediaLoader padding;

    public final Function1 onDismiss;

    public final Function1 onExport;

    public RemoveBgScreenContent(
            RemoveBgEditorState viewModel,
            RemoveBgScene bitmapCache,
            long animationDuration,
            ColorValue colorState,
            Sink onEffect,
            CoroutineScope scope,
            MediaLoader padding,
            Function1 onDismiss,
            Function1 onExport,
            int flags) {
        this.viewModel = viewModel;
        this.bitmapCache = bitmapCache;
        this.animationDuration = animationDuration;
        this.colorState = colorState;
        this.onEffect = onEffect;
        this.scope = scope;
        this.padding = padding;
        this.onDismiss = onDismiss;
        this.onExport = onExport;
        this.flags = flags;
    }

    @Override
    public final Object invoke(
            final Object value,
            final Object frame) {
        final var $composer = (androidx.compose.runtime.Composer) value;
        ((Integer) frame).intValue();
        AppUtilsKt.ImageWithResolution(
            this.viewModel,
            this.bitmapCache,
            this.animationDuration,
            this.colorState,
            this.onEffect,
            this.scope,
            this.padding,
            this.onDismiss,
            this.onExport,
            $composer,
            ComposerUtils.updateChangedFlags(this.flags | 1));

        return Unit.INSTANCE;
    }
}
