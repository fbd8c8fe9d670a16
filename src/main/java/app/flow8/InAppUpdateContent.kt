/*
 * Builds the in-app update banner in Compose: a container that fades and slides in or out, and a
 * rounded card whose content depends on the step held in InAppUpdateBannerState. A Transition
 * built from the state's stepTransitionState drives AnimatedContent inside a
 * SharedTransitionLayout. The white pill keyed "Action button" and the title keyed "Description
 * text" therefore morph between the call-to-action, download and install layouts. Outside the CTA
 * step, the state's isDownloading flag picks download or install content. Taps are not acted on
 * here; they go to the caller as InAppUpdateAction values through a single callback.
 */
@file:OptIn(ExperimentalSharedTransitionApi::class)

package app.flow8

import androidx.compose.animation.AnimatedContent
import androidx.compose.animation.AnimatedVisibility
import androidx.compose.animation.AnimatedVisibilityScope
import androidx.compose.animation.BoundsTransform
import androidx.compose.animation.Crossfade
import androidx.compose.animation.ExperimentalSharedTransitionApi
import androidx.compose.animation.SharedTransitionLayout
import androidx.compose.animation.SharedTransitionScope
import androidx.compose.animation.SharedTransitionScope.ResizeMode.Companion.ScaleToBounds
import androidx.compose.animation.core.Spring
import androidx.compose.animation.core.animate
import androidx.compose.animation.core.rememberTransition
import androidx.compose.animation.core.spring
import androidx.compose.animation.core.tween
import androidx.compose.animation.fadeIn
import androidx.compose.animation.fadeOut
import androidx.compose.animation.slideInVertically
import androidx.compose.animation.slideOutVertically
import androidx.compose.animation.togetherWith
import androidx.compose.foundation.Image
import androidx.compose.foundation.background
import androidx.compose.foundation.clickable
import androidx.compose.foundation.interaction.MutableInteractionSource
import androidx.compose.foundation.layout.Arrangement
import androidx.compose.foundation.layout.Box
import androidx.compose.foundation.layout.Row
import androidx.compose.foundation.layout.Spacer
import androidx.compose.foundation.layout.fillMaxWidth
import androidx.compose.foundation.layout.heightIn
import androidx.compose.foundation.layout.offset
import androidx.compose.foundation.layout.padding
import androidx.compose.foundation.layout.size
import androidx.compose.foundation.layout.width
import androidx.compose.foundation.layout.widthIn
import androidx.compose.foundation.shape.RoundedCornerShape
import androidx.compose.material.icons.Icons
import androidx.compose.material3.Icon
import androidx.compose.material3.Text
import androidx.compose.material3.ripple
import androidx.compose.runtime.Composable
import androidx.compose.runtime.LaunchedEffect
import androidx.compose.runtime.mutableFloatStateOf
import androidx.compose.runtime.mutableStateOf
import androidx.compose.runtime.remember
import androidx.compose.ui.Alignment
import androidx.compose.ui.Modifier
import androidx.compose.ui.draw.clip
import androidx.compose.ui.draw.drawBehind
import androidx.compose.ui.graphics.Color
import androidx.compose.ui.graphics.SolidColor
import androidx.compose.ui.graphics.StrokeCap
import androidx.compose.ui.graphics.StrokeJoin
import androidx.compose.ui.graphics.drawscope.translate
import androidx.compose.ui.graphics.graphicsLayer
import androidx.compose.ui.graphics.vector.ImageVector
import androidx.compose.ui.graphics.vector.PathNode
import androidx.compose.ui.graphics.vector.rememberVectorPainter
import androidx.compose.ui.layout.ContentScale
import androidx.compose.ui.res.painterResource
import androidx.compose.ui.res.stringResource
import androidx.compose.ui.text.font.FontWeight
import androidx.compose.ui.unit.dp
import androidx.compose.ui.unit.sp
import app.theme.textPrimary
import com.landetia.android.app.R

/**
 * Background color for update banner components.
 */
private val bannerBackground = Color(0xFFEBF6F4)

/**
 * Tint color for close icon.
 */
private val closeIconTint = Color(0xFFCBCBCB)

/**
 * Renders an animated update banner with enter/exit transitions.
 */
@Composable
fun AnimatedUpdateBanner(
    updateBannerState: InAppUpdateBannerState,
    modifier: Modifier,
    visible: Boolean,
    onDismiss: (InAppUpdateAction) -> Unit,
) {
    // The slide lambdas receive the banner's full height, so it enters from one full height below
    // its resting place and exits the same way. For example, a 72 px tall banner starts 72 px
    // lower and rises while fading in.
    AnimatedVisibility(
        visible = visible,
        modifier = modifier,
        enter = fadeIn() +
            slideInVertically(initialOffsetY = { it }),
        exit = fadeOut() +
            slideOutVertically(targetOffsetY = { it }),
    ) {
        // The caller's modifier is already applied to AnimatedVisibility, so the banner itself
        // gets a bare Modifier.
        CtaUpdateBanner(updateBannerState, Modifier, onDismiss)
    }
}

/**
 * Renders the download state content, animating between its values.
 */
@Composable
fun UpdateStatusContent(state: InAppUpdateBannerState) {
    // The content lambda ignores the target value and reads isDownloading instead. Each change of
    // downloadState only fades the icon out and back in, with the enabled flag taken from the
    // state at that moment.
    AnimatedContent(
        targetState = state.downloadState.value,
        transitionSpec = { fadeIn() togetherWith fadeOut() },
    ) { _ ->
        AppLogoIcon(enabled = state.isDownloading.value)
    }
}

/**
 * Renders the animated download icon: an arrow moving above a tray.
 */
@Composable
fun AppLogoIcon(modifier: Modifier = Modifier, enabled: Boolean) {
    // Seeded from enabled only on first composition; later changes of enabled reach this flag
    // through the effect below, after the recomposition that brings them.
    val isAnimating = remember { mutableStateOf(enabled) }
    // Fraction of the arrow's travel: 0 at the top and 1 just above the tray. It is read inside
    // drawBehind, so changes redraw without recomposing.
    val arrowOffset = remember { mutableFloatStateOf(0f) }

    // Stopping also resets the offset, so an idle icon shows the arrow at the top.
    LaunchedEffect(enabled) {
        if (enabled) {
            isAnimating.value = true
        } else {
            isAnimating.value = false
            arrowOffset.floatValue = 0f
        }
    }

    // Keyed on the flag, this effect is cancelled at the recomposition after the flag turns false;
    // a frame of the running pass can come first, so it writes only while the flag is true and
    // the reset to 0 stays.
    // Each pass restarts at 0, so the arrow jumps back to the top every 800 ms rather than
    // bouncing.
    LaunchedEffect(isAnimating.value) {
        while (isAnimating.value) {
            // animate suspends until the 800 ms tween finishes, so each loop iteration is one full
            // pass from 0 to 1, and the while condition is checked between passes.
            animate(initialValue = 0f, targetValue = 1f, animationSpec = tween(durationMillis = 800)) { value, _ ->
                if (isAnimating.value) arrowOffset.floatValue = value
            }
        }
    }

    // Downward arrow
    val arrowVector = remember {
        // Viewport units match the dp defaults, so one path unit is one dp. The first path is an
        // open chevron drawn by stroke only; the second is a one-unit-wide shaft from y 1 to 11
        // with rounded ends, both filled and stroked.
        ImageVector.Builder(
            name = "AppIcons.AppLogoCircle",
            defaultWidth = 12.dp,
            defaultHeight = 15.dp,
            viewportWidth = 12f,
            viewportHeight = 15f,
        ).addPath(
            pathData = listOf(
                PathNode.MoveTo(10.243f, 8.757f),
                PathNode.LineTo(6f, 13f),
                PathNode.LineTo(1.757f, 8.75f),
            ),
            fill = SolidColor(Color(0)),
            fillAlpha = 1f,
            stroke = SolidColor(Color(0xFF666666)),
            strokeAlpha = 1f,
            strokeLineWidth = 2f,
            strokeLineCap = StrokeCap.Round,
            strokeLineJoin = StrokeJoin.Miter,
            strokeLineMiter = 4f,
        ).addPath(
            pathData = listOf(
                PathNode.MoveTo(6.5f, 11f),
                PathNode.LineTo(6.5f, 1f),
                PathNode.ArcTo(0.5f, 0.5f, 47.268f, false, false, 6f, 0.5f),
                PathNode.LineTo(6f, 0.5f),
                PathNode.ArcTo(0.5f, 0.5f, 47.268f, false, false, 5.5f, 1f),
                PathNode.LineTo(5.5f, 11f),
                PathNode.ArcTo(0.5f, 0.5f, 47.268f, false, false, 6f, 11.5f),
                PathNode.LineTo(6f, 11.5f),
                PathNode.ArcTo(0.5f, 0.5f, 47.268f, false, false, 6.5f, 11f),
                PathNode.Close,
            ),
            fill = SolidColor(Color(0xFF666666)),
            fillAlpha = 1f,
            stroke = SolidColor(Color(0xFF666666)),
            strokeAlpha = 1f,
            strokeLineWidth = 1f,
            strokeLineCap = StrokeCap.Butt,
            strokeLineJoin = StrokeJoin.Miter,
            strokeLineMiter = 4f,
        ).build()
    }
    // The painter's intrinsic size is the 12 by 15 dp default converted to pixels, which the draw
    // code uses to place the arrow.
    val arrowPainter = rememberVectorPainter(arrowVector)

    // Tray below the arrow
    val trayVector = remember {
        // An open U stroked 2 units wide, running from (1,1) down to y 5 with rounded bottom
        // corners and back up at x 19.
        ImageVector.Builder(
            name = "AppIcons.AppLogoCircle",
            defaultWidth = 20.dp,
            defaultHeight = 6.dp,
            viewportWidth = 20f,
            viewportHeight = 6f,
        ).addPath(
            pathData = listOf(
                PathNode.MoveTo(1f, 1f),
                PathNode.VerticalTo(4f),
                PathNode.CurveTo(1f, 4.552f, 1.448f, 5f, 2f, 5f),
                PathNode.HorizontalTo(18f),
                PathNode.CurveTo(18.552f, 5f, 19f, 4.552f, 19f, 4f),
                PathNode.VerticalTo(1f),
            ),
            fill = SolidColor(Color(0)),
            fillAlpha = 1f,
            stroke = SolidColor(Color(0xFF666666)),
            strokeAlpha = 1f,
            strokeLineWidth = 2f,
            strokeLineCap = StrokeCap.Round,
            strokeLineJoin = StrokeJoin.Miter,
            strokeLineMiter = 4f,
        ).build()
    }
    val trayPainter = rememberVectorPainter(trayVector)

    // A Spacer has no content, so drawBehind does all the drawing. Because padding comes before
    // drawBehind, drawing happens in the inner 24 by 24 dp area.
    Spacer(
        modifier = modifier
            .size(48.dp)
            .padding(12.dp)
            .drawBehind {
                val arrowSize = arrowPainter.intrinsicSize
                val traySize = trayPainter.intrinsicSize
                // Room left for the arrow to move between the top and the tray. At density 1 the
                // area is 24 px high, so travel is 24 - 6 - 15 = 3 px. Clamping at 0 keeps a
                // too-small area from moving the arrow upward.
                val travel = (size.height - traySize.height - arrowSize.height).coerceAtLeast(0f)
                // Centered horizontally: at density 1, left is (24 - 12) / 2 = 6 px, and top goes
                // from 0 to travel as the offset goes from 0 to 1.
                translate(
                    left = (size.width - arrowSize.width) / 2f,
                    top = arrowOffset.floatValue * travel,
                ) {
                    with(arrowPainter) { draw(arrowSize) }
                }
                // The tray sits on the bottom edge; at density 1, left is (24 - 20) / 2 = 2 px and
                // top is 24 - 6 = 18 px.
                translate(
                    left = (size.width - traySize.width) / 2f,
                    top = size.height - traySize.height,
                ) {
                    with(trayPainter) { draw(traySize) }
                }
            },
    )
}

/**
 * Renders the update banner, switching its content with the current step.
 */
@Composable
fun CtaUpdateBanner(
    state: InAppUpdateBannerState,
    modifier: Modifier,
    onClick: (InAppUpdateAction) -> Unit,
) {
    // The transition follows stepTransitionState, so a change to that state's target elsewhere is
    // what starts a step animation here; the banner never changes the step itself.
    val transition = rememberTransition(state.stepTransitionState)
    Box(
        modifier = modifier
            .background(color = bannerBackground, shape = RoundedCornerShape(12.dp))
            .clickable(enabled = transition.targetState == InAppUpdateStep.CTA) {
                onClick(InAppUpdateAction.StartUpdate)
            },
    ) {
        // Shared keys are matched between the outgoing and incoming step layouts, so the pill and
        // title move between their positions in each layout during a step change.
        SharedTransitionLayout {
            transition.AnimatedContent { step ->
                when {
                    step == InAppUpdateStep.CTA ->
                        UpdateDialogContent(this, state) { onClick(InAppUpdateAction.Dismiss) }
                    // isDownloading is read only here, so a change to it within the same non-CTA
                    // step swaps download and install content in place rather than through a step
                    // transition.
                    state.isDownloading.value ->
                        DownloadBannerContent(this, state)
                    else ->
                        InstallBannerContent(this) { onClick(InAppUpdateAction.Install) }
                }
            }
        }
    }
}

/**
 * Renders the call-to-action row with the app logo and a close button.
 */
@Composable
fun SharedTransitionScope.UpdateDialogContent(
    animatedVisibilityScope: AnimatedVisibilityScope,
    state: InAppUpdateBannerState,
    onClose: () -> Unit,
) {
    Box(modifier = Modifier.fillMaxWidth(fraction = 1f)) {
        Row(
            verticalAlignment = Alignment.CenterVertically,
            modifier = Modifier
                .padding(
                    start = 12.dp,
                    top = 12.dp,
                    end = 16.dp,
                    bottom = 12.dp,
                ),
        ) {
            // Uses the same key as the pill in the download and install layouts, so the logo
            // circle grows into that pill on a step change.
            Box(
                modifier = Modifier
                    .sharedElement(
                        rememberSharedContentState(key = "Action button"),
                        animatedVisibilityScope,
                    )
                    .background(color = Color.White, shape = RoundedCornerShape(60.dp))
                    .clip(RoundedCornerShape(60.dp)),
                contentAlignment = Alignment.Center,
            ) {
                Image(
                    imageVector = Icons.AppLogo,
                    contentDescription = null,
                    modifier = Modifier.size(48.dp),
                )
            }

            Spacer(modifier = Modifier.width(16.dp))

            // Switching isDownloading crossfades between a still and an animating download icon
            // next to the logo.
            Crossfade(targetState = state.isDownloading.value) { downloading ->
                AppLogoIcon(enabled = downloading)
            }
        }

        val interactionSource = remember { MutableInteractionSource() }
        // The 12 dp offset pushes the 48 dp touch target past the card's top and end edges, while
        // the ripple stays 16 dp in radius.
        Box(
            modifier = Modifier
                .size(48.dp)
                .align(Alignment.TopEnd)
                .offset(x = 12.dp, y = (-12).dp)
                .clickable(
                    interactionSource = interactionSource,
                    indication = ripple(radius = 16.dp),
                    onClick = { onClose() },
                ),
            contentAlignment = Alignment.Center,
        ) {
            Icon(
                painter = painterResource(R.drawable.ic_close),
                contentDescription = "Close",
                modifier = Modifier.size(24.dp),
                tint = closeIconTint,
            )
        }
    }
}

/**
 * Renders content for the download state.
 */
@Composable
fun SharedTransitionScope.DownloadBannerContent(
    animatedVisibilityScope: AnimatedVisibilityScope,
    state: InAppUpdateBannerState,
) {
    Row(
        verticalAlignment = Alignment.CenterVertically,
        horizontalArrangement = Arrangement.SpaceBetween,
        modifier = Modifier
            .fillMaxWidth(fraction = 1f)
            .padding(
                start = 16.dp,
                top = 12.dp,
                end = 12.dp,
                bottom = 12.dp,
            ),
    ) {
        // FillWidth scales the shared title to the width of the animated bounds during a step
        // change.
        Text(
            text = stringResource(R.string.in_app_update_download_title),
            modifier = Modifier.sharedBounds(
                rememberSharedContentState(key = "Description text"),
                animatedVisibilityScope,
                resizeMode = ScaleToBounds(ContentScale.FillWidth, Alignment.Center),
            ),
            color = Color.textPrimary,
            fontSize = 16.sp,
            fontWeight = FontWeight.SemiBold,
        )

        Spacer(modifier = Modifier.width(16.dp))

        // The pill's bounds animate on a medium-low stiffness spring here, instead of the tween
        // used by the install layout.
        Box(
            modifier = Modifier
                .sharedElement(
                    rememberSharedContentState(key = "Action button"),
                    animatedVisibilityScope,
                    boundsTransform = BoundsTransform { _, _ ->
                        spring(stiffness = Spring.StiffnessMediumLow)
                    },
                )
                .background(color = Color.White, shape = RoundedCornerShape(60.dp))
                .clip(RoundedCornerShape(60.dp)),
            contentAlignment = Alignment.Center,
        ) {
            // The download icon inside the pill fades each time downloadState changes.
            UpdateStatusContent(state)
        }
    }
}

/**
 * Renders content for the install state.
 */
@Composable
fun SharedTransitionScope.InstallBannerContent(
    animatedVisibilityScope: AnimatedVisibilityScope,
    onInstall: () -> Unit,
) {
    Row(
        verticalAlignment = Alignment.CenterVertically,
        horizontalArrangement = Arrangement.SpaceBetween,
        modifier = Modifier
            .fillMaxWidth(fraction = 1f)
            .padding(
                start = 16.dp,
                top = 12.dp,
                end = 12.dp,
                bottom = 12.dp,
            ),
    ) {
        // Inside scales the shared title down when its bounds are smaller than the text, and never
        // scales it up.
        Text(
            text = stringResource(R.string.in_app_update_install_title),
            modifier = Modifier.sharedBounds(
                rememberSharedContentState(key = "Description text"),
                animatedVisibilityScope,
                resizeMode = ScaleToBounds(ContentScale.Inside, Alignment.Center),
            ),
            color = Color.textPrimary,
            fontSize = 16.sp,
            fontWeight = FontWeight.SemiBold,
        )

        Spacer(modifier = Modifier.width(16.dp))

        // The 300 ms tween on the pill's bounds matches the label's slide below, and the 100 by 48
        // dp minimum keeps the install target large.
        Box(
            modifier = Modifier
                .sharedElement(
                    rememberSharedContentState(key = "Action button"),
                    animatedVisibilityScope,
                    boundsTransform = BoundsTransform { _, _ ->
                        tween(durationMillis = 300)
                    },
                )
                .widthIn(min = 100.dp)
                .heightIn(min = 48.dp)
                .background(color = Color.White, shape = RoundedCornerShape(60.dp))
                .clip(RoundedCornerShape(60.dp))
                .clickable { onInstall() },
            contentAlignment = Alignment.Center,
        ) {
            // Starting at -100, the label is drawn above its place from the first frame, before
            // the effect starts. translationY is in pixels, and the pill's clip hides the label
            // while it lies outside the shape.
            val textOffset = remember { mutableFloatStateOf(-100f) }

            // Slides the action label into place when it first appears
            LaunchedEffect(Unit) {
                // Runs once each time this content enters composition, so every switch to the
                // install layout replays the slide. graphicsLayer moves only the drawing, so
                // layout is not redone on each frame.
                animate(initialValue = -100f, targetValue = 0f, animationSpec = tween(durationMillis = 300)) { value, _ ->
                    textOffset.floatValue = value
                }
            }

            Text(
                text = stringResource(R.string.in_app_update_install_action),
                modifier = Modifier.graphicsLayer { translationY = textOffset.floatValue },
                color = Color.textPrimary,
                fontSize = 16.sp,
                fontWeight = FontWeight.Medium,
            )
        }
    }
}
