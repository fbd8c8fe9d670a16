/*
 * Draws a pill-shaped button. The enabled flag drives one updateTransition, and both the
 * background and the label colour animate from it with the same spring. The click handler and
 * enabled flag are read through rememberUpdatedState, so recompositions with new lambdas do not
 * reset the clickable modifier. While loading, the label stays in the layout but is fully
 * transparent, and a progress indicator fades in over it in the centre.
 */
package app.ui4

import androidx.compose.animation.animateColor
import androidx.compose.animation.core.SpringSpec
import androidx.compose.animation.core.spring
import androidx.compose.animation.core.updateTransition
import androidx.compose.foundation.background
import androidx.compose.foundation.border
import androidx.compose.foundation.clickable
import androidx.compose.foundation.interaction.MutableInteractionSource
import androidx.compose.foundation.layout.Box
import androidx.compose.foundation.layout.PaddingValues
import androidx.compose.foundation.layout.padding
import androidx.compose.foundation.shape.RoundedCornerShape
import androidx.compose.material3.CircularProgressIndicator
import androidx.compose.material3.Text
import androidx.compose.material3.ripple
import androidx.compose.runtime.Composable
import androidx.compose.runtime.getValue
import androidx.compose.runtime.remember
import androidx.compose.runtime.rememberUpdatedState
import androidx.compose.ui.Alignment
import androidx.compose.ui.Modifier
import androidx.compose.ui.draw.alpha
import androidx.compose.ui.draw.clip
import androidx.compose.ui.graphics.Color
import androidx.compose.ui.semantics.Role
import androidx.compose.ui.text.TextStyle
import androidx.compose.ui.unit.dp
import app.ui.FadeInVisibility

/**
 * Pill-shaped onboarding button whose container and content colors animate
 * between the enabled and disabled state. While [render]'s `loading` is set the
 * label is hidden, clicks are ignored and the loading content is shown instead.
 */
object OnboardingButton {

    @Composable
    fun render(
        text: String,
        modifier: Modifier,
        enabled: Boolean = true,
        colors: ColorPalette2 = PrimaryShimmerColors,
        style: TextStyle = OnBoardingTextStyles.button,
        loading: Boolean = false,
        padding: PaddingValues = PaddingValues(18.dp, 18.dp, 18.dp, 18.dp),
        showBorder: Boolean = false,
        onClick: () -> Unit,
    ) {
        // The clickable lambda calls through this state, so it always runs the newest onClick even
        // if the clickable was set up with an older one.
        val currentOnClick by rememberUpdatedState(onClick)
        val currentEnabled by rememberUpdatedState(enabled)
        val transition = updateTransition(currentEnabled, label = "OnBoardingButton.transition")
        // Each colour comes from the palette as a packed Long and is turned into Color through
        // toULong. The container uses contentColor() when enabled and enabledContentColor() when
        // not. Both animate with the stiffness-1500 spring in animationSpec.
        val containerColor by transition.animateColor(transitionSpec = { animationSpec }) { isEnabled ->
            Color(if (isEnabled) colors.contentColor().toULong() else colors.enabledContentColor().toULong())
        }
        val contentColor by transition.animateColor(transitionSpec = { animationSpec }) { isEnabled ->
            Color(if (isEnabled) colors.surfaceColor().toULong() else colors.disabledAlphaColor().toULong())
        }
        // The border uses the animated content colour, so it fades together with the label. Its
        // RoundedCornerShape(50) matches the clip.
        val borderModifier = if (showBorder) {
            Modifier.border(1.dp, contentColor, RoundedCornerShape(50))
        } else {
            Modifier
        }
        // clip comes before background and clickable, so both the fill and the ripple stay inside
        // the pill shape.
        Box(
            modifier = modifier
                .clip(RoundedCornerShape(50))
                .background(containerColor)
                .then(borderModifier)
                .clickable(
                    interactionSource = remember { MutableInteractionSource() },
                    indication = ripple(color = contentColor),
                    enabled = enabled && !loading,
                    role = Role.Button,
                    onClick = { currentOnClick() },
                ),
            contentAlignment = Alignment.Center,
        ) {
            // The label's alpha is set to 0 and the label is not removed, so it still sets the
            // box's size. The button therefore keeps its width and height while the indicator
            // shows.
            Text(
                text = text,
                modifier = Modifier
                    .padding(padding)
                    .alpha(if (!loading) 1.0f else 0.0f),
                color = contentColor,
                style = style,
            )
            // The box's centre alignment puts the indicator over the hidden label. It uses the
            // same animated content colour.
            FadeInVisibility(visible = loading) {
                CircularProgressIndicator(color = contentColor)
            }
        }
    }

    // Animation constants
    val animationSpec: SpringSpec<Color> = spring(stiffness = 1500.0f)
}
