package app.core3

import android.content.Context
import androidx.compose.animation.fadeOut
import androidx.compose.animation.core.spring
import androidx.media3.common.Player
import androidx.media3.exoplayer.ExoPlayer
import app.categories.Template
import app.datatypes.Layer
import app.datatypes.Uri2
import app.media13.Background
import app.media13.Gif
import app.media13.Gradient
import app.media13.Image
import app.media13.LocalFile
import app.media13.Overlay
import app.media13.OverlayColor
import app.media13.Photo
import app.media13.RemoteFile
import app.media13.ShapeMediaType
import app.media13.StickerMediaType
import app.media13.TextMedia
import app.media13.VideoClip
import app.reel.model.Reel

/**
 * A one-argument function chosen by kind, numbered as [BannerFactory]'s profiles, under the
 * argument and result types its callers give it. It holds the kinds its callers take from it: the
 * navigation graph's exit transition (0, a fade out on a spring of stiffness 400) and the video
 * players' (10 builds a player that repeats its item, 11 pauses, 12 mutes, 13 plays), and the asset
 * uris the image cache's clean-up keeps (23 a reel's frames, 24 to 26 a template category's
 * templates, their layers and each layer's media); the other
 * kinds stay in [BannerFactory] until their callers come in.
 */
class ActionSwitch<in A, out R>(val kind: Int) : (A) -> R {
    @Suppress("UNCHECKED_CAST")
    override fun invoke(input: A): R = when (kind) {
        0 -> fadeOut(spring(stiffness = 400f))
        10 -> ExoPlayer.Builder(input as Context).build().apply { repeatMode = Player.REPEAT_MODE_ONE }
        11 -> (input as ExoPlayer).pause()
        12 -> (input as ExoPlayer).run { if (volume != 0f) volume = 0f }
        13 -> (input as ExoPlayer).play()
        23 -> (input as Reel).run {
            // One Uri2 per frame, in frame order.
            frames.map { reelFrame -> reelFrame.media }
        }

        24 -> ((input as Map.Entry<*, *>).value as Iterable<*>).asSequence()

        25 -> (input as Template).run {
            scene.layers
        }

        // Collects the asset references used by the layer's media
        26 -> (input as Layer).run {
            // Photo contributes two references, baseUri then uri; Background content other
            // than local or remote files contributes none.
            when (val media = mediaItem.type) {
                is Photo -> listOf<Uri2>(
                    Uri2(media.baseUri),
                    Uri2(media.uri),
                )

                is ShapeMediaType -> listOf<Uri2>(
                    // no assets
                )

                is TextMedia -> listOf<Uri2>(
                    // no assets
                )

                is VideoClip -> listOf<Uri2>(
                    Uri2(media.uri),
                )

                is Background -> when (val content = media.content) {
                    is LocalFile -> listOf<Uri2>(
                        Uri2(content.uri),
                    )

                    is RemoteFile -> listOf<Uri2>(
                        Uri2(content.uri),
                    )

                    else -> listOf<Uri2>(
                        // no assets
                    )
                }

                is StickerMediaType -> listOf<Uri2>(
                    Uri2(media.uri)
                )

                is Overlay -> when (val content = media.content) {
                    is OverlayColor -> listOf<Uri2>(
                        // no assets
                    )

                    is Gradient -> listOf<Uri2>(
                        // no assets
                    )

                    is Gif -> listOf<Uri2>(
                        Uri2(content.uri)
                    )

                    is Image -> listOf<Uri2>(
                        Uri2(content.uri)
                    )
                }
            }
        }
        else -> throw IllegalArgumentException("ActionSwitch kind $kind is not in the build")
    } as R
}
