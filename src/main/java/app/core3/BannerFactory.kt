/*
 * Acts as one function whose job is picked by the integer profile fixed at construction. invoke
 * switches on that profile and runs a single branch, with no state kept between calls. The
 * branches do unrelated work: building an exit transition, choosing a delay, adding query
 * placeholders, logging, creating and driving an ExoPlayer, and extracting lists from reels,
 * templates and layers. Profiles 11 to 13 take an ExoPlayer, such as the one profile 10 returns.
 */
package app.core3

import android.content.Context
import androidx.compose.animation.fadeOut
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
import app.reel.sink.NoopAction
import kotlin.time.DurationUnit
import kotlin.time.toDuration
import logging.Logger2

/**
 * Function bodies selected by [profile].
 */
class BannerFactory(val profile: Int) : (Any?) -> Any? {
    /**
     * Each profile casts input to one fixed type, so a mismatched input throws ClassCastException.
     * Profiles 0, 1, 7, 10-13, 18-20, 23-26 and 28 are built (ActionSwitch hands on to them); the others wait in BannerFactoryRoles.kt.
     */
    override fun invoke(input: Any?): Any? {
        // The last expression of each branch is the returned value; branches that only act end
        // with Unit.
        @Suppress("UNCHECKED_CAST")
        return when (profile) {
            0 -> {
                input as androidx.compose.animation.AnimatedContentTransitionScope<*>
                // The scope is cast but not used; the result is a fadeOut exit transition.
                fadeOut(v.e_2.r(0f, 400f, null, 5))
            }

            18 -> {
                val remove = (input as String?).run {
                    // A null string gives a zero duration and any non-null string gives one
                    // second, so null gives 0s and "ad" gives 1s.
                    if (this == null) 0.toDuration(DurationUnit.SECONDS)
                    else 1.toDuration(DurationUnit.SECONDS)
                }
                remove
            }

            1 -> {
                // Adds the three placeholders in order, and each stores "{name}" through the
                // builder, so launch_context gets the value {launch_context}.
                val url = (input as QueryBuilder)
                url.addPlaceholder("launch_context")
                url.addPlaceholder("export_context")
                url.addPlaceholder("premium_template")
                Unit
            }

            7 -> {
                input as String
                // Logs the string under the fixed tag BillingDataSource; a null input fails the
                // non-null cast before anything is logged.
                Logger2.logMessage(input, "BillingDataSource")
                Unit
            }

            10 -> {
                val remove = (input as Context).run {
                    // The player is returned without being released here, so the receiver owns it;
                    // REPEAT_MODE_ONE makes it replay the current item.
                    ExoPlayer.Builder(this).build()
                }.apply { repeatMode = Player.REPEAT_MODE_ONE }
                remove
            }

            11 -> {
                (input as ExoPlayer).run {
                    pause()
                }
                Unit
            }

            12 -> {
                // Mutes the player; the setter writes and notifies only on an actual change.
                (input as ExoPlayer).run {
                    if (volume != 0f) volume = 0f
                }
                Unit
            }

            13 -> {
                (input as ExoPlayer).run {
                    play()
                }
                Unit
            }

            19 -> {
                // The empty run block yields Unit, so the throwable is only type-checked and then
                // dropped.
                val remove = (input as Throwable).run {

                }
                remove
            }

            // There is no cast, so any input, null included, returns Unit.
            20 -> Unit

            23 -> (input as Reel).run {
                // Keeps frame order, and a reel with no frames gives an empty list.
                frames.map { reelFrame -> reelFrame.media }
            }

            // The sequence is lazy, so the elements are read only when the caller iterates them.
            24 -> ((input as Map.Entry<*, *>).value as Iterable<*>).asSequence()

            25 -> (input as Template).run {
                scene.layers
            }

            // Collects the asset references used by the layer's media
            26 -> (input as Layer).run {
                // Photo yields baseUri then uri, with duplicates kept; video and sticker yield one
                // reference, shape and text none; background and overlay yield one only for file
                // or Gif/Image content.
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

            // Returns the shared NoopAction instance for any input.
            28 -> NoopAction.INSTANCE

            // The other profiles are not built yet (BannerFactoryRoles.kt).
            else -> throw NoWhenBranchMatchedException()
        }
    }
}
