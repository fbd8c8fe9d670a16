/*
 * Renders one of several composable bodies chosen by kind. first and second hold the inputs for
 * that body and are cast to the types it needs, so a wrong pairing throws ClassCastException
 * during composition. Kind 0 builds a reel tile. Its thumbnail stays up until a delayed flag lets
 * a player be created, prepared and tied to lifecycle and analytics, and its playback status goes
 * to an observer that holds the thumbnail's visibility. Kind 1 builds an image tile whose shimmer
 * follows a loading state given to two callbacks. Kinds 3 and 4 layer or gate supplied content,
 * and the other kinds forward first and second into single calls.
 */
package app.music.ui

import compat.compose
import android.content.Context
import android.net.Uri
import androidx.compose.foundation.background
import androidx.compose.foundation.layout.BoxScopeInstance
import androidx.compose.foundation.layout.fillMaxSize
import androidx.compose.foundation.layout.fillMaxWidth
import androidx.compose.foundation.layout.maybeCachedBoxMeasurePolicy
import androidx.compose.foundation.layout.padding
import androidx.compose.foundation.layout.wrapContentSize
import androidx.compose.runtime.Composable
import androidx.compose.runtime.Composer
import androidx.compose.runtime.MutableState
import androidx.compose.runtime.Updater
import androidx.compose.runtime.internal.ComposableLambda
import androidx.compose.runtime.movableContentOf
import androidx.compose.runtime.mutableStateOf
import androidx.compose.runtime.structuralEqualityPolicy
import androidx.compose.ui.Alignment
import androidx.compose.ui.Modifier
import androidx.compose.ui.draw.clip
import androidx.compose.ui.materialize
import androidx.compose.ui.node.ComposeUiNode
import androidx.compose.ui.platform.LocalContext
import androidx.compose.ui.unit.dp
import androidx.lifecycle.Lifecycle
import app.analytics.MediaErrorHandler
import app.config.AppConfigState
import app.config2.AppConfigViewModel
import app.config.LoadingIndicator
import app.gallery.ImageBadgeContent
import app.gallery.ItemSectionBuilder
import app.home.AppBottomBarContent
import app.home.CollectionIndex
import app.home.ColorSchemeListener
import app.media.ProvideInstagramLibraryWrapper
import app.media.VideoUrl
import app.media.isPlaybackReady
import app.media.rememberReelPlayer
import app.media.player.PlaybackStatus
import app.media6.PlayerState
import app.media.player.VideoPlayer
import app.overlay.OverlayContent
import app.preview.PreviewPane
import app.preview.data.PreviewData
import app.ui.animation.FadeVisibility
import app.ui.animation.rememberLifecycleState
import app.ui.loading.ShimmerPlaceholder
import app.ui.theme.ColorSchemeCollector
import app.ui4.ColorSchemeHolder
import app.ui.theme.ColorSchemeProvider
import app.ui.theme.LocalColorSchemeProvider
import app.ui.theme.OverlayVisibilityState
import app.ui.theme.withPlaceholder
import com.landetia.android.app.compose.components.LocalAnalyticsHandler
import kotlinx.coroutines.CoroutineScope

/**
 * kind picks the body in invoke and also fixes what first and second must be. The class keeps no
 * other state, so one instance always draws the same body.
 */
class ReelScreenContent(
    @JvmField val kind: Int,
    @JvmField val first: Any?,
    @JvmField val second: Any?,
) : Function2<Composer, Int, Unit> {

    /**
     * invoke takes a composer and a changed bitmask. The unchecked casts of remembered values and
     * of first and second to generic types such as MutableState<Boolean> are why the warning is
     * suppressed.
     */
    @Suppress("UNCHECKED_CAST")
    override fun invoke(composer: Composer, changed: Int) {
        when (kind) {
            0 -> {
                // When the low two bits of changed equal 2 and the composer allows skipping, the
                // whole body is skipped and its earlier output kept. Every kind repeats this
                // check.
                if ((changed and 3) == 2 && composer.skipping) {
                    composer.skipToGroupEnd()
                } else {
                    val modifier = Modifier
                    val fillElement = Modifier.fillMaxSize()
                    val topStart = Alignment.TopStart
                    // A top-start policy that does not propagate min constraints places children
                    // at the box origin unless they align themselves, as the badges and the
                    // caption below do.
                    val measurePolicy = maybeCachedBoxMeasurePolicy(topStart, false)
                    val compositeKeyHash = composer.compoundKeyHash
                    val localMap = composer.currentCompositionLocalMap
                    // Turns fillElement into the form that is set on the node. The same
                    // fillElement is reused later for the player and as the fill for the shimmer
                    // in kind 1.
                    val materialized = composer.materialize(fillElement)
                    val factory = ComposeUiNode.Constructor
                    // Box layout node
                    composer.startReusableNode()
                    // The layout node is created on first insertion and reused on recomposition.
                    // The matching endNode after the caption closes it.
                    if (composer.inserting) {
                        composer.createNode(factory)
                    } else {
                        composer.useNode()
                    }
                    Updater<ComposeUiNode>(composer).set(measurePolicy, ComposeUiNode.SetMeasurePolicy)
                    Updater<ComposeUiNode>(composer).set(localMap, ComposeUiNode.SetResolvedCompositionLocals)
                    val setCompositeKeyHash = ComposeUiNode.SetCompositeKeyHash
                    // The key hash is stored and applied only when inserting or when it differs
                    // from the remembered one, so an unchanged hash costs no node update.
                    if (composer.inserting || composer.rememberedValue() != compositeKeyHash) {
                        composer.updateRememberedValue(compositeKeyHash)
                        composer.apply(compositeKeyHash, setCompositeKeyHash)
                    }
                    Updater<ComposeUiNode>(composer).set(materialized, ComposeUiNode.SetModifier)
                    val boxScope = BoxScopeInstance
                    // For this kind first must be a ReelItem. Its url, overlay flag, badge flag
                    // and caption data feed the children below.
                    val reel = first as ReelItem
                    // shared between both branches so it keeps its state when playback starts
                    val thumbnailContent = b0.d_2.c(1370332728, ReelThumbnailContent(reel, 0), composer)
                    // The movable wrapper is rebuilt only when the thumbnail lambda instance
                    // changes. On the first pass the Empty sentinel forces it to be created.
                    val thumbnailChanged = composer.changed(thumbnailContent)
                    var placeholderValue = composer.rememberedValue()
                    if (thumbnailChanged || placeholderValue === Composer.Empty) {
                        placeholderValue = movableContentOf(thumbnailContent)
                        composer.updateRememberedValue(placeholderValue)
                    }
                    val placeholderContent = placeholderValue as @Composable () -> Unit
                    // second is the go-ahead for playback. While its value is false only the
                    // thumbnail is composed, and no readiness state, effect object or player
                    // exists.
                    if ((second as MutableState<*>).value as Boolean) {
                        composer.startReplaceGroup(-230731672)
                        val videoUrl = reel.videoUrl
                        composer.startReplaceGroup(-225693397)
                        composer.startReplaceGroup(751962757)
                        // isReady is remembered without a key, so a url change does not reset it.
                        // It starts false and is set to true only by DelayedFlagCoroutine, 600 ms
                        // after that object runs.
                        var readyValue = composer.rememberedValue()
                        val empty = Composer.Empty
                        val policy = structuralEqualityPolicy<Boolean>()
                        if (readyValue === empty) {
                            readyValue = mutableStateOf(false, policy)
                            composer.updateRememberedValue(readyValue)
                        }
                        val isReady = readyValue as MutableState<Boolean>
                        composer.endReplaceGroup()
                        val urlKey = VideoUrl(videoUrl)
                        composer.startReplaceGroup(751964694)
                        var delayValue = composer.rememberedValue()
                        if (delayValue === empty) {
                            // The delay object is remembered once and never rebuilt, because all
                            // it holds is isReady, which is the same state object for the life of
                            // this group.
                            delayValue = DelayedFlagCoroutine(isReady)
                            composer.updateRememberedValue(delayValue)
                        }
                        val delayEffect = delayValue as suspend (CoroutineScope) -> Unit
                        composer.endReplaceGroup()
                        T.M_2.d(composer, urlKey, delayEffect)
                        val player: VideoPlayer
                        // Until the flag turns true, player is VideoPlayer.Empty and no reel
                        // player is remembered. After that, rememberReelPlayer runs and the
                        // objects bound to the player below are created.
                        if (isReady.value) {
                            val reelPlayer: PlayerState = rememberReelPlayer(videoUrl, null, false, composer, 0, 14)
                            player = reelPlayer
                            val unit = Unit
                            composer.startReplaceGroup(751969599)
                            val playerChanged = composer.changed(player)
                            var prepareValue = composer.rememberedValue()
                            // PlayerPrepareCoroutine is rebuilt only when the player changes, so
                            // each new player gets its own prepare object while the Unit key stays
                            // the same.
                            if (playerChanged || prepareValue === empty) {
                                prepareValue = PlayerPrepareCoroutine(reelPlayer)
                                composer.updateRememberedValue(prepareValue)
                            }
                            val prepareEffect = prepareValue as suspend (CoroutineScope) -> Unit
                            composer.endReplaceGroup()
                            T.M_2.d(composer, unit, prepareEffect)
                            com.google.android.gms.internal.play_billing.C_2.m(reelPlayer, 0, 0, fillElement, composer, 3072, 6)
                            // The current lifecycle state is read here so the choice between stop
                            // and release can follow it.
                            val lifecycleState: Lifecycle.State = rememberLifecycleState(composer)
                            composer.startReplaceGroup(751977238)
                            // LifecycleResumeCoroutine keeps the state it was built with, so it is
                            // rebuilt whenever that state or the player changes. With RESUMED it
                            // stops the player, and with STARTED it releases it.
                            val lifecycleChanged = composer.changed(lifecycleState) or composer.changed(player)
                            var lifecycleValue = composer.rememberedValue()
                            if (lifecycleChanged || lifecycleValue === empty) {
                                lifecycleValue = LifecycleResumeCoroutine(lifecycleState, reelPlayer)
                                composer.updateRememberedValue(lifecycleValue)
                            }
                            val lifecycleEffect = lifecycleValue as suspend (CoroutineScope) -> Unit
                            composer.endReplaceGroup()
                            T.M_2.d(composer, lifecycleState, lifecycleEffect)
                            // The handler is cast to app.analytics.MediaErrorHandler, a different
                            // type from the aliased Analytics class that ErrorEventCollector uses
                            // under the same name.
                            val analyticsHandler = composer.consume(LocalAnalyticsHandler) as MediaErrorHandler
                            composer.startReplaceGroup(751986326)
                            // changedInstance compares the handler by reference, while the player
                            // is compared with changed. A difference in either one rebuilds
                            // PlayerAnalyticsEffect.
                            val analyticsChanged = composer.changed(player) or composer.changedInstance(analyticsHandler)
                            var analyticsValue = composer.rememberedValue()
                            if (analyticsChanged || analyticsValue === empty) {
                                analyticsValue = PlayerAnalyticsEffect(reelPlayer, analyticsHandler)
                                composer.updateRememberedValue(analyticsValue)
                            }
                            val analyticsEffect = analyticsValue as suspend (CoroutineScope) -> Unit
                            composer.endReplaceGroup()
                            T.M_2.f(player, analyticsHandler, analyticsEffect, composer)
                            // Closes the group opened just before isReady was remembered. The else
                            // arm closes the same group, so each arm must keep exactly this one
                            // call.
                            composer.endReplaceGroup()
                        } else {
                            // Without the ready flag, the shared code below reads its status from
                            // VideoPlayer.Empty.
                            player = VideoPlayer.Empty
                            composer.endReplaceGroup()
                        }
                        composer.startReplaceGroup(-838724146)
                        var placeholderVisibleValue = composer.rememberedValue()
                        // Remembered without a key, so its first value is computed on the first
                        // pass through this branch. isReady is still false on that pass, so the
                        // value always comes from VideoPlayer.Empty's state, and later changes
                        // depend on PlaybackStateObserver.
                        if (placeholderVisibleValue === empty) {
                            placeholderVisibleValue = mutableStateOf(!isPlaybackReady(player.state), policy)
                            composer.updateRememberedValue(placeholderVisibleValue)
                        }
                        val isPlaceholderVisible = placeholderVisibleValue as MutableState<Boolean>
                        composer.endReplaceGroup()
                        val playbackStatus: PlaybackStatus = player.state
                        composer.startReplaceGroup(-838720578)
                        val statusPlayerChanged = composer.changed(player)
                        var observerValue = composer.rememberedValue()
                        // The observer is rebuilt when player switches from VideoPlayer.Empty to
                        // the reel player, and each instance gets the same isPlaceholderVisible
                        // state.
                        if (statusPlayerChanged || observerValue === empty) {
                            observerValue = PlaybackStateObserver(player, isPlaceholderVisible)
                            composer.updateRememberedValue(observerValue)
                        }
                        val observerEffect = observerValue as suspend (CoroutineScope) -> Unit
                        composer.endReplaceGroup()
                        // playbackStatus, read from the same player, goes along with the observer
                        // on every pass.
                        T.M_2.d(composer, playbackStatus, observerEffect)
                        // When isPlaceholderVisible turns false, the thumbnail leaves the
                        // composition while the player output stays in the box.
                        if (isPlaceholderVisible.value) {
                            composer.compose { placeholderContent() }
                        }
                        composer.endReplaceGroup()
                    } else {
                        composer.startReplaceGroup(-230197511)
                        composer.compose { placeholderContent() }
                        composer.endReplaceGroup()
                    }
                    // The center overlay fades with reel.isCenterOverlayVisible and is aligned to
                    // the box center, overriding the box's top-start default.
                    FadeVisibility(
                        reel.isCenterOverlayVisible,
                        boxScope.align(modifier, Alignment.Center),
                        b0.d_2.c(-240715213, ReelBadgeContent(0), composer),
                        composer,
                        384,
                        0,
                    )
                    val isBadgeVisible = reel.details.isBadgeVisible
                    val topStartModifier = boxScope.align(modifier, topStart)
                    val padding = 8.dp
                    // The badge sits at top start with 8 dp padding on every side and fades with
                    // reel.details.isBadgeVisible.
                    FadeVisibility(
                        isBadgeVisible,
                        topStartModifier.padding(padding),
                        b0.d_2.c(-2133136484, ReelBadgeContent(1), composer),
                        composer,
                        384,
                        0,
                    )
                    // The caption area spans the full width and wraps its height before it is
                    // aligned to the bottom center.
                    val scrimModifier = modifier.fillMaxWidth(1.0f).wrapContentSize()
                    val baseColor = m0.u_2.c
                    // Two stops pair positions 0 and 1 with colors built from baseColor, each
                    // converted to ULong to construct a Color.
                    val colorStops = arrayOf(
                        0.0f to androidx.compose.ui.graphics.Color((m0.u_2.b(0.0f, baseColor)).toULong()),
                        1.0f to androidx.compose.ui.graphics.Color((m0.u_2.b(0.8f, baseColor)).toULong()),
                    )
                    // The background comes before the padding, so it also covers the 8 dp sides,
                    // the 16 dp top and the 8 dp bottom around the caption.
                    ReelCaption(
                        reel,
                        boxScope.align(
                            scrimModifier
                                .background(gb.w0_2.v(colorStops))
                                .padding(horizontal = padding)
                                .padding(top = 16.dp, bottom = padding),
                            Alignment.BottomCenter,
                        ),
                        0L,
                        composer,
                        0,
                        4,
                    )
                    // Closes the Box node. Everything emitted since startReusableNode becomes its
                    // children, and later children draw above earlier ones.
                    composer.endNode()
                }
            }
            1 -> {
                if ((changed and 3) == 2 && composer.skipping) {
                    composer.skipToGroupEnd()
                } else {
                    val modifier = Modifier
                    val fillElement = Modifier.fillMaxSize()
                    val topStart = Alignment.TopStart
                    // This uses the same box setup as kind 0, also filling the available size.
                    val measurePolicy = maybeCachedBoxMeasurePolicy(topStart, false)
                    val compositeKeyHash = composer.compoundKeyHash
                    val localMap = composer.currentCompositionLocalMap
                    val materialized = composer.materialize(fillElement)
                    val factory = ComposeUiNode.Constructor
                    // Box layout node
                    composer.startReusableNode()
                    if (composer.inserting) {
                        composer.createNode(factory)
                    } else {
                        composer.useNode()
                    }
                    Updater<ComposeUiNode>(composer).set(measurePolicy, ComposeUiNode.SetMeasurePolicy)
                    Updater<ComposeUiNode>(composer).set(localMap, ComposeUiNode.SetResolvedCompositionLocals)
                    val setCompositeKeyHash = ComposeUiNode.SetCompositeKeyHash
                    if (composer.inserting || composer.rememberedValue() != compositeKeyHash) {
                        composer.updateRememberedValue(compositeKeyHash)
                        composer.apply(compositeKeyHash, setCompositeKeyHash)
                    }
                    Updater<ComposeUiNode>(composer).set(materialized, ComposeUiNode.SetModifier)
                    val boxScope = BoxScopeInstance
                    // The image request is rebuilt on every composition from the current Context
                    // and is not remembered. It gets item.imageUrl both parsed as a Uri and as the
                    // raw string.
                    val requestBuilder = I4.g_2(composer.consume(LocalContext) as Context)
                    // For this kind first must be an ItemSectionBuilder. It supplies the url, the
                    // label used as the description, and both badge flags.
                    val item = first as ItemSectionBuilder
                    val imageUrl = item.imageUrl
                    requestBuilder.c = Uri.parse(imageUrl)
                    requestBuilder.v = 1
                    requestBuilder.c(300)
                    requestBuilder.s = 2
                    requestBuilder.d(item.imageUrl)
                    val request = requestBuilder.a()
                    val description = item.label.asString()
                    val contentScale = C0.o_2.a
                    composer.startReplaceGroup(1833494069)
                    var loadingCallbackValue = composer.rememberedValue()
                    val empty = Composer.Empty
                    val isLoading = second as MutableState<Boolean>
                    // Both callbacks are remembered with no key, so they keep the state object
                    // passed on the first composition. Callers must pass the same MutableState
                    // every time.
                    if (loadingCallbackValue === empty) {
                        // The same class is built twice with different kinds: 3 for the loading
                        // callback and 4 for the finished callback, and each one is given
                        // isLoading.
                        loadingCallbackValue = ImageLoadingCallback(isLoading, 3)
                        composer.updateRememberedValue(loadingCallbackValue)
                    }
                    val loadingCallback = loadingCallbackValue as Function1<Any?, Unit>
                    composer.endReplaceGroup()
                    composer.startReplaceGroup(1833495670)
                    var finishedCallbackValue = composer.rememberedValue()
                    if (finishedCallbackValue === empty) {
                        finishedCallbackValue = ImageLoadingCallback(isLoading, 4)
                        composer.updateRememberedValue(finishedCallbackValue)
                    }
                    val finishedCallback = finishedCallbackValue as Function1<Any?, Unit>
                    composer.endReplaceGroup()
                    y4.p_2.c(
                        request,
                        description,
                        fillElement,
                        null,
                        null,
                        null,
                        loadingCallback,
                        finishedCallback,
                        contentScale,
                        composer,
                        14156160,
                        15160,
                    )
                    composer.startReplaceGroup(1833499097)
                    // The shimmer fills the clipped tile only while isLoading is true. It is
                    // emitted after the image, so it draws on top of it.
                    if (isLoading.value) {
                        ShimmerPlaceholder(composer, withPlaceholder(7, fillElement.clip(I.e_2.a(8)), false))
                    }
                    composer.endReplaceGroup()
                    // The top badge sits at top start with 8 dp padding and fades with
                    // item.showTopBadge. The center badge fades with item.showCenterBadge.
                    val topStartModifier = boxScope.align(modifier, topStart).padding(8.dp)
                    val topBadge = b0.d_2.c(-1240259429, ImageBadgeContent(0), composer)
                    FadeVisibility(item.showTopBadge, topStartModifier, topBadge, composer, 384, 0)
                    val centerModifier = boxScope.align(modifier, Alignment.Center)
                    val centerBadge = b0.d_2.c(795612804, ImageBadgeContent(1), composer)
                    FadeVisibility(item.showCenterBadge, centerModifier, centerBadge, composer, 384, 0)
                    composer.endNode()
                }
            }
            2 -> {
                if ((changed and 3) == 2 && composer.skipping) {
                    composer.skipToGroupEnd()
                } else {
                    // first must be a CollectionIndex and second a Function1. Both go into
                    // AppBottomBarContent, whose content object is handed to this wrapper call.
                    ProvideInstagramLibraryWrapper(
                        null,
                        null,
                        false,
                        b0.d_2.c(
                            -683460882,
                            AppBottomBarContent(first as CollectionIndex, second as Function1<*, *>),
                            composer,
                        ),
                        composer,
                        3072,
                        7,
                    )
                }
            }
            3 -> {
                if ((changed and 3) == 2 && composer.skipping) {
                    composer.skipToGroupEnd()
                } else {
                    val modifier = Modifier
                    val measurePolicy = maybeCachedBoxMeasurePolicy(Alignment.TopStart, false)
                    val compositeKeyHash = composer.compoundKeyHash
                    val localMap = composer.currentCompositionLocalMap
                    // Unlike kinds 0 and 1, this box gets only a plain Modifier, so it sizes
                    // itself to its children.
                    val materialized = composer.materialize(modifier)
                    val factory = ComposeUiNode.Constructor
                    // Box layout node
                    composer.startReusableNode()
                    if (composer.inserting) {
                        composer.createNode(factory)
                    } else {
                        composer.useNode()
                    }
                    Updater<ComposeUiNode>(composer).set(measurePolicy, ComposeUiNode.SetMeasurePolicy)
                    Updater<ComposeUiNode>(composer).set(localMap, ComposeUiNode.SetResolvedCompositionLocals)
                    val setCompositeKeyHash = ComposeUiNode.SetCompositeKeyHash
                    if (composer.inserting || composer.rememberedValue() != compositeKeyHash) {
                        composer.updateRememberedValue(compositeKeyHash)
                        composer.apply(compositeKeyHash, setCompositeKeyHash)
                    }
                    Updater<ComposeUiNode>(composer).set(materialized, ComposeUiNode.SetModifier)
                    (first as ComposableLambda).invoke(composer, 0)
                    // The content from first has already been composed, so it lies beneath. The
                    // overlay fades in above it according to overlayState.isVisible, cast to
                    // Boolean.
                    val overlayState = second as OverlayVisibilityState
                    FadeVisibility(
                        overlayState.isVisible.value as Boolean,
                        null,
                        b0.d_2.c(-1480015033, OverlayContent(overlayState, 8), composer),
                        composer,
                        384,
                        2,
                    )
                    composer.endNode()
                }
            }
            4 -> {
                if ((changed and 3) == 2 && composer.skipping) {
                    composer.skipToGroupEnd()
                } else {
                    val providerLocal = LocalColorSchemeProvider
                    val provider = composer.consume(providerLocal) as ColorSchemeProvider
                    composer.startReplaceGroup(-1874483763)
                    var schemeValue = composer.rememberedValue()
                    val empty = Composer.Empty
                    if (schemeValue === empty) {
                        // scheme starts null, and this kind emits nothing until something sets it.
                        schemeValue = mutableStateOf<ColorSchemeHolder?>(null, structuralEqualityPolicy())
                        composer.updateRememberedValue(schemeValue)
                    }
                    val scheme = schemeValue as MutableState<ColorSchemeHolder?>
                    composer.endReplaceGroup()
                    val unit = Unit
                    composer.startReplaceGroup(-1874481068)
                    // The listener and the collector are each rebuilt only when the provider
                    // instance changes. first must be a String and is captured in the listener.
                    val providerChanged = composer.changedInstance(provider)
                    var listenerValue = composer.rememberedValue()
                    if (providerChanged || listenerValue === empty) {
                        listenerValue = ColorSchemeListener(2, scheme, provider, first as String)
                        composer.updateRememberedValue(listenerValue)
                    }
                    val listener = listenerValue as Function1<*, *>
                    composer.endReplaceGroup()
                    T.M_2.b(unit, listener, composer)
                    composer.startReplaceGroup(-1874475038)
                    val collectorProviderChanged = composer.changedInstance(provider)
                    var collectorValue = composer.rememberedValue()
                    if (collectorProviderChanged || collectorValue === empty) {
                        collectorValue = ColorSchemeCollector(provider)
                        composer.updateRememberedValue(collectorValue)
                    }
                    val collector = collectorValue as suspend (CoroutineScope) -> Unit
                    composer.endReplaceGroup()
                    T.M_2.d(composer, unit, collector)
                    // Only a non-null scheme is handed to the content in second as its first
                    // argument. A null value leaves the body empty.
                    val value = scheme.value
                    if (value != null) {
                        (second as ComposableLambda).invoke(value, composer, 0)
                    }
                }
            }
            5 -> {
                if ((changed and 3) == 2 && composer.skipping) {
                    composer.skipToGroupEnd()
                } else {
                    // For this kind first must be PreviewData and second a Modifier, and the pane
                    // is the only output.
                    PreviewPane(first as PreviewData, second as Modifier, composer, 0)
                }
            }
            else -> {
                if ((changed and 3) == 2 && composer.skipping) {
                    composer.skipToGroupEnd()
                } else {
                    // Every kind from 6 up, and any negative kind, lands here. second must be a
                    // MutableState holding an AppConfigState, and first must be an
                    // AppConfigViewModel whose initialState is passed along.
                    LoadingIndicator(
                        (second as MutableState<*>).value as AppConfigState,
                        (first as AppConfigViewModel).initialState,
                        composer,
                        0,
                    )
                }
            }
        }
    }
}
