/*
 * Composable progress bar host plus a shared spring spec. renderProgressIndicator wraps the
 * modifier into a full-width surface with a fixed ARGB colour and a ButtonShapes.rounded(32)
 * shape. It fills that surface with an EditorContentLambda over the PluginHost and both callbacks.
 * It then registers a restart block so that Compose can rerun it with the same arguments.
 */
package app.ui.progress;

import androidx.compose.foundation.layout.SizeKt;
import animation.AnimationSpec3;
import animation.AnimationSpecs;
import dispatch.BatchLambda;
import corners.ButtonShapes;
import app.ui.EditorContentLambda;
import app.egl.PluginHost;
import graphics.ColorUtils;
import lambdas.ComposableLambdas;
import app.ui.paywall.IconPainter;

import runtime.ComposeRecomposeScope;

import kotlin.jvm.functions.Function0;

public abstract class ProgressIndicatorHost {
    /**
     * Built once when the class loads and shared by every caller.
     */
    public static final AnimationSpec3 springSpec = AnimationSpecs.spring(0.75f, 200.0f, null, 4);

    public static final void renderProgressIndicator(androidx.compose.ui.Modifier modifier, PluginHost pluginHost, Function0 function0, Function0 function02, androidx.compose.runtime.Composer composer, int i) {
        androidx.compose.runtime.Composer composerImpl = (androidx.compose.runtime.Composer) composer;
        composerImpl.startRestartGroup(-1784949997);
        // change flags of each parameter, used to skip recomposition
        int $dirty = i;
        if ((i & 6) == 0) {
            $dirty |= composerImpl.changed(modifier) ? 4 : 2;
        }
        if ((i & 48) == 0) {
            // When bit 64 of the incoming flags is set, the host is compared by instance;
            // otherwise it is compared with changed().
            $dirty |= ((i & 64) == 0 ? composerImpl.changed(pluginHost) : composerImpl.changedInstance(pluginHost)) ? 32 : 16;
        }
        if ((i & 384) == 0) {
            $dirty |= composerImpl.changedInstance(function0) ? 256 : 128;
        }
        if ((i & 3072) == 0) {
            $dirty |= composerImpl.changedInstance(function02) ? 2048 : 1024;
        }
        // Mask 1171 takes each parameter's low change bit plus bit 0. The result 1170
        // (2+16+128+1024) means all four parameters are reported unchanged with bit 0 clear, and
        // only then may the body be skipped.
        if (($dirty & 1171) == 1170 && composerImpl.getSkipping()) {
            composerImpl.skipToGroupEnd();
        } else {
            composerImpl.startDefaults();
            if ((i & 1) != 0 && !composerImpl.getDefaultsInvalid()) {
                composerImpl.skipToGroupEnd();
            }
            composerImpl.endDefaults();
            IconPainter.renderSurface(androidx.compose.foundation.a_2.b(SizeKt.fillMaxWidth(androidx.compose.foundation.layout.d_2.d(modifier, 64), 1.0f), ColorUtils.toColor(4293980400L), ButtonShapes.rounded(32)), null, false, ComposableLambdas.rememberLambda(221531645, new EditorContentLambda(pluginHost, function0, function02, 7), composerImpl), composerImpl, 3072, 6);
        }
        ComposeRecomposeScope scope = composerImpl.endRestartGroup();
        if (scope != null) {
            // The restart block reruns this composable with the same arguments and flags when its
            // scope is invalidated.
            scope.block = new BatchLambda(modifier, pluginHost, function0, function02, i, 17);
        }
    }
}
