/*
 * Selects one of several lambda bodies by the integer case id fixed at construction, each casting
 * its single argument to the type that case expects. The cases cover drawing a dashed rounded
 * border, reading and writing an int id set in DataStore preferences, installing an HTTP timeout
 * on a Ktor client, and handling file descriptors and a builder. Cases 22 and 23 are inverses,
 * converting between a stored preference entry and the set.
 */
package app.export4

import android.graphics.BitmapFactory
import android.media.MediaCodecInfo
import android.media.MediaFormat
import androidx.collection.MutableIntSet
import androidx.collection.emptyIntSet
import androidx.compose.runtime.mutableStateOf
import androidx.compose.ui.draw.CacheDrawScope
import androidx.compose.ui.geometry.CornerRadius
import androidx.compose.ui.geometry.Offset
import androidx.compose.ui.geometry.Size
import androidx.compose.ui.graphics.PathEffect
import androidx.compose.ui.graphics.drawscope.Stroke
import androidx.datastore.preferences.core.Preferences
import androidx.datastore.preferences.core.emptyPreferences
import androidx.datastore.preferences.core.preferencesOf
import androidx.navigation.NavArgumentBuilder
import androidx.navigation.NavType
import app.analytics3.toDisplayString
import app.core3.QueryBuilder
import app.http.ClientConfigLambdas
import app.login.viewmodel.LoginState
import app.media12.AudioMimeTypes
import app.media12.VideoMimeType
import app.onboarding.analyzing2.AnalyzingState
import app.onboarding.analyzing2.creativityBasicsItems
import app.palette.ClockProvider
import app.prefs.idSetKey
import app.prefs.intSetCodec
import app.reel.NotLoadedReelState
import app.reel.sink.Sink
import app.ui3.EmptyState
import app.ui3.StoryDrawLambda
import app.ui4.ConfirmDialogController
import app.ui4.ControllerHolder
import app.ui4.LocalSelectionState
import app.ui4.LocalTextInputState
import app.ui4.SelectionState
import app.unsplash.model.UnsplashPhoto
import app.datatypes.Uri2
import assets2.checkUriCompanion
import codec.CodecInfo
import io.ktor.client.HttpClientConfig
import io.ktor.client.plugins.DefaultRequest
import io.ktor.client.plugins.HttpTimeout
import java.io.FileDescriptor
import java.nio.ByteBuffer
import java.nio.ByteOrder
import reels.LoadingState

// The cases of the merged FunctionDispatcher that are not built (README): each waits on the classes it builds
// or casts to. FunctionDispatcher.kt keeps the cases whose classes the app builds.
/**
 * Dispatches each invocation to the lambda body selected by [caseId].
 */
class FunctionDispatcher(val caseId: Int) : Function1<Any?, Any?> {
    override operator fun invoke(p1: Any?): Any? {
        // An unknown case id does not throw; it falls through to the else branch, which casts its
        // argument to the builder type.
        when (caseId) {
            10 -> {
                val drawScope = p1 as CacheDrawScope
                // Every length is scaled by density, so the border keeps the same dp size on any
                // screen. At density 2 the corner radius is 16 px, the inset 2 px and the stroke 2
                // px.
                val radius = drawScope.density * 8f
                val cornerRadius = CornerRadius(radius, radius)
                val inset = drawScope.density * 1f
                val topLeft = Offset(x = inset, y = inset)
                // Shrinking by 2 dp while insetting 1 dp keeps the rectangle centred with a 1 dp
                // margin on each side. At density 2, a 100x50 area becomes 96x46 drawn from (2,2).
                val size =
                    Size(
                        width = drawScope.size.width - drawScope.density * 2f,
                        height = drawScope.size.height - drawScope.density * 2f,
                    )
                // Each dash and gap is 60/11 dp long, about 10.9 px at density 2.
                val storyDash = drawScope.density * 60 / 11f
                val width = drawScope.density * 1f
                val n = 20
                val intervals = FloatArray(n) { storyDash }
                // The twenty equal intervals alternate dash and gap. A phase of one interval
                // shifts the pattern so the path starts in a gap.
                val pathEffect = PathEffect.dashPathEffect(intervals, phase = storyDash)
                return drawScope.onDrawBehind(
                    StoryDrawLambda(topLeft, size, cornerRadius, Stroke(width = width, pathEffect = pathEffect), 0),
                )
            }
            17 -> {
                val input = p1 as FileDescriptor
                return b2.g_2(input).k()
            }
            18 -> {
                val input = p1 as FileDescriptor
                return b2.g_2(input).k()
            }
            22 -> {
                val input = p1 as Preferences
                // An absent key yields an empty set rather than null.
                val litem = input[idSetKey]
                return if (litem == null) {
                    emptyIntSet()
                } else {
                    intSetCodec.decode(litem)
                }
            }
            23 -> {
                val input = p1 as MutableIntSet?
                return if (input == null) {
                    emptyPreferences()
                } else {
                    // The set is encoded with the same codec and key that case 22 decodes with, so
                    // a written set reads back unchanged.
                    val encoded = intSetCodec.encode(input)
                    preferencesOf(idSetKey to encoded)
                }
            }
            28 -> {
                val clientConfig = p1 as HttpClientConfig<*>
                val timeoutConfig =
                    ClientConfigLambdas(0) as (HttpTimeout.HttpTimeoutCapabilityConfiguration.() -> Unit)
                clientConfig.install(HttpTimeout, timeoutConfig)
                // Returning Unit satisfies the Function1 signature for cases that act only through
                // side effects.
                return Unit
            }
            else -> {
                val builder = p1 as mm.h_2
                builder.a = true
                builder.c = true
                return Unit
            }
        }
    }
}
