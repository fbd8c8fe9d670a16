package app.dradelix

import android.support.v4.media.session.b
import androidx.compose.foundation.layout.aspectRatio
import androidx.compose.foundation.layout.fillMaxSize
import androidx.compose.runtime.Composable
import androidx.compose.ui.Modifier
import androidx.compose.ui.unit.IntSize
import app.datatypes.Resolution
import app.glrender.GraphicsContext
import util.DistanceUtil

// showScene's GL view (StoriesPreviewKt.kt): android.support.v4.media.session.b (the GL texture view over the
// preview's GraphicsContext) and util.DistanceUtil.aspectRatio stand in no file. This file stays on the
// left-out list.
@Composable
internal fun showSceneView(renderer: GraphicsContext, resolution: Resolution) {
    b(
        renderer,
        Modifier
            .aspectRatio(DistanceUtil.aspectRatio(resolution))
            .fillMaxSize(),
        IntSize(resolution.width, resolution.height),
        false,
    )
}
