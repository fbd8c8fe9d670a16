package com.google.android.gms.internal.play_billing

import android.content.Context
import android.net.Uri
import androidx.activity.compose.BackHandler
import androidx.compose.foundation.background
import androidx.compose.foundation.border
import androidx.compose.foundation.layout.Box
import androidx.compose.foundation.layout.aspectRatio
import androidx.compose.foundation.layout.fillMaxHeight
import androidx.compose.foundation.layout.fillMaxSize
import androidx.compose.foundation.shape.RoundedCornerShape
import androidx.compose.material.Icon
import androidx.compose.material.icons.Icons
import androidx.compose.material.icons.filled.Add
import androidx.compose.runtime.Composer
import androidx.compose.ui.Alignment
import androidx.compose.ui.draw.clip
import androidx.compose.ui.graphics.Color
import androidx.compose.ui.layout.ContentScale
import app.datatypes.isEmptyString
import app.reel.model.ReelFrame
import coil.compose.AsyncImage
import compat.compose
import androidx.compose.foundation.layout.padding
import androidx.compose.foundation.layout.systemBarsPadding
import androidx.compose.material.Scaffold
import androidx.compose.runtime.Composable
import androidx.compose.runtime.LaunchedEffect
import androidx.compose.runtime.remember
import androidx.compose.ui.viewinterop.AndroidView
import androidx.compose.ui.Modifier
import androidx.compose.ui.unit.dp
import android.graphics.SurfaceTexture
import app.analytics3.extractRaisedValue
import app.billing.subscriptionItem
import app.config.attributes.EglContext
import app.functional.Left
import app.functional.Raised
import app.functional.Right
import app.coroutine2.SafeResourceContinuation
import app.glrender.FrameSyncLambda
import app.glrender.GraphicsContext
import app.glrender.GraphicsContextSetup
import app.logging.Logger2
import app.glrender.SurfaceFrameSetup
import app.render.EventChannel
import app.render4.DrawableView
import app.render4.SurfaceState
import app.render4.loadTextureAsset
import app.ui.DispatchingLambda2
import android.view.TextureView
import arrow.fx.coroutines.resourceScope
import effect2.Releasable
import errors.ErrorReporter
import kotlinx.coroutines.CancellationException
import kotlinx.coroutines.coroutineScope
import kotlinx.coroutines.flow.collectLatest
import app.billing.topBar
import app.reel.sink.Sink
import app.signin.flow.ActionStatus
import app.signin.flow.CancelSubscriptionClicked
import app.signin.flow.ManagementBackClicked
import app.signin.flow.RestoreSubscriptionClicked
import app.signin.flow.SubscriptionManagementState
import app.text.TextResource
import com.landetia.android.app.R
import java.io.File
import java.io.InputStream

/**
 * The app's own helpers that its files call under this short name: the folder of the downloaded
 * assets (fonts, images) and an asset's file in it. The asset storage (ServiceModule's
 * createCacheDirectory) and the font loaders read both, so they agree on where a file lies; and
 * reading a content uri through a stream (the bitmap loaders read its EXIF rotation and pixels);
 * the subscription management screen (app.nav.ScreenContent 1) and its action button; the GL host's
 * surface loop and the composable that hosts it; a frame of the reels maker's frame strip.
 */
object C_2 {
    /**
     * The GL view of [context] (the reels maker's GraphicsContent; its restart is SubscriptionRouter kind 2): a
     * TextureView (DispatchingLambda2 27) with a remembered SurfaceState's listener, and while it is in the
     * composition the context's frame loop on it (SafeResourceContinuation over GraphicsContextSetup); a
     * failure raised outside the loop's own retries is logged. [keepScreenOn] keeps the screen on while the
     * view shows and paces the frames to the display.
     */
    @Composable
    @JvmStatic
    fun d(context: GraphicsContext, modifier: Modifier, keepScreenOn: Boolean) {
        val state = remember { SurfaceState(keepScreenOn) }
        LaunchedEffect(context, state) {
            SafeResourceContinuation({ GraphicsContextSetup(context, state).setup(it) }, { Logger2.error(it.toString(), tag = "GLTextureView") })(this)
        }
        @Suppress("UNCHECKED_CAST")
        AndroidView(DispatchingLambda2(27, state, state) as (android.content.Context) -> TextureView, modifier)
    }

    /**
     * The surface loop of a GL host's TextureView (ChoreographerStartJob, once [context] is set up): each
     * surface texture that [state]'s listener hears of gets a resource scope of its own (loadTextureAsset):
     * a window surface made current with [context] (SurfaceFrameSetup, mode 1), then for each size the
     * frames of [drawable] (SurfaceFactory, FrameDrawLoop), paced by [frameSync] and asked for through
     * [eventChannel]; a new texture ends the last one's. It runs until cancelled; a failure raised in
     * its own scope ends it as a Left, which the frame loop's schedule tries again.
     */
    @JvmStatic
    suspend fun n(state: SurfaceState, context: EglContext, drawable: DrawableView, eventChannel: EventChannel?, frameSync: FrameSyncLambda): Raised<Unit> {
        val source = Releasable()
        return try {
            coroutineScope {
                state.store.texture.collectLatest { texture: SurfaceTexture? ->
                    if (texture != null) resourceScope {
                        loadTextureAsset(this@coroutineScope, SurfaceFrameSetup(source, context, drawable, frameSync, eventChannel, 1), texture, state)
                    }
                }
            }
            source.release()
            Right(Unit)
        } catch (e: CancellationException) {
            source.release()
            Left(e.extractRaisedValue(source))
        } catch (t: Throwable) {
            source.release()
            ErrorReporter.rethrowIfFatal(t)
            throw t
        }
    }

    /**
     * A frame of the reels maker's frame strip (app.ui3.SlotItemContent: [frame], whether it is the selected one and
     * whether it is the active one, the first without media, where a tap adds), in [modifier] (the strip's size and
     * click): its media's picture; an empty frame is a grey box, the active one with an add sign; the selected one is
     * outlined.
     */
    @JvmStatic
    fun b(frame: ReelFrame, selected: Boolean, active: Boolean, modifier: Modifier, composer: Composer, changed: Int) =
        composer.compose { FrameCell(frame, selected, active, modifier) }

    @Composable
    private fun FrameCell(frame: ReelFrame, selected: Boolean, active: Boolean, modifier: Modifier) {
        val shape = RoundedCornerShape(8.dp)
        val outline = if (selected) Modifier.border(2.dp, Color(0xFF2F80ED), shape) else Modifier
        Box(
            modifier.fillMaxHeight().aspectRatio(9f / 16f).clip(shape).background(if (active) Color.White else Color.LightGray).then(outline),
            contentAlignment = Alignment.Center,
        ) {
            if (!frame.media.isEmptyString()) {
                AsyncImage(model = frame.media.value, contentDescription = null, modifier = Modifier.fillMaxSize(), contentScale = ContentScale.Crop)
            } else if (active) {
                Icon(Icons.Filled.Add, contentDescription = "Add", tint = Color.Black)
            }
        }
    }

    /** The root folder of the downloaded assets, under the app's files. */
    @JvmStatic
    fun E(context: Context): File = File(context.filesDir, "assets")

    /** The file of the asset at [path] (such as "fonts/serif/bold.ttf") under [E]. */
    @JvmStatic
    fun V(context: Context, path: String): File = File(E(context), path)

    /** [block] over the stream of [uri] opened by the content resolver; null when none opens. */
    @JvmStatic
    fun <T> K(uri: Uri, context: Context, block: (InputStream) -> T): T? =
        context.contentResolver.openInputStream(uri)?.use(block)

    /**
     * A subscription's management screen: the subscription as My subscriptions lists it and the
     * action its status offers; back and the top bar's arrow close it. Events go to [onAction].
     */
    @Composable
    fun l(state: SubscriptionManagementState, onAction: Sink) {
        BackHandler { onAction(ManagementBackClicked) }
        Scaffold(
            modifier = Modifier.systemBarsPadding(),
            topBar = { topBar(onBackClick = { onAction(ManagementBackClicked) }) },
            bottomBar = {
                // A retry repeats the action that failed, which the view model picks by the subscription.
                state.actionStatus?.let { status ->
                    Box(Modifier.padding(bottom = 40.dp)) {
                        e(status) { onAction(if (status == ActionStatus.RESTORE) RestoreSubscriptionClicked else CancelSubscriptionClicked) }
                    }
                }
            },
        ) { padding ->
            state.subscription?.let { subscriptionItem(it, showArrow = false, modifier = Modifier.padding(padding), enabled = false) }
        }
    }

    /** The button of the action [status] offers: cancel, restore or retry. */
    @Composable
    fun e(status: ActionStatus, onClick: () -> Unit) =
        android.support.v4.media.session.e(
            TextResource(
                when (status) {
                    ActionStatus.CANCEL -> R.string.subscription_settings_cancel_subscription
                    ActionStatus.RESTORE -> R.string.settings_item_restore_purchase
                    ActionStatus.RETRY -> R.string.subscription_management_retry
                }
            ),
            enabled = true,
            onClick = onClick,
        )
}
