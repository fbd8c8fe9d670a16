/*
 * Draws a pill-shaped clickable row whose colors come from the sign-in color scheme and drop to
 * half alpha when disabled. Both colors go through the same spring animation, so toggling enabled
 * fades the button instead of snapping it. The ContentItem decides whether an icon is drawn before
 * the label.
 */
package ui.content

import androidx.compose.animation.animateColorAsState
import androidx.compose.animation.core.spring
import androidx.compose.foundation.background
import androidx.compose.foundation.clickable
import androidx.compose.foundation.interaction.MutableInteractionSource
import androidx.compose.foundation.layout.Arrangement
import androidx.compose.foundation.layout.Row
import androidx.compose.foundation.layout.RowScope
import androidx.compose.foundation.layout.padding
import androidx.compose.foundation.shape.RoundedCornerShape
import androidx.compose.material3.Text
import androidx.compose.material3.ripple
import androidx.compose.runtime.Composable
import androidx.compose.runtime.getValue
import androidx.compose.runtime.remember
import androidx.compose.ui.Modifier
import androidx.compose.ui.draw.clip
import androidx.compose.ui.graphics.Color
import androidx.compose.ui.semantics.Role
import androidx.compose.ui.unit.dp
import app.signin.style.SignInColorDefaults
import androidx.compose.ui.Alignment

@Composable
fun Button(
    data: ContentItem,
    modifier: Modifier,
    backgroundColor: Color = SignInColorDefaults.colorSchemeHolder.current.background.value,
    enabled: Boolean = true,
    onClick: () -> Unit
) {
    val foregroundColor = with(SignInColorDefaults.colorSchemeHolder.current) {
        if (enabled)
            surface.value
        else
            surface.value.copy(alpha = 0.5f)
    }

    // copy sets alpha to 0.5 rather than multiplying it, so a caller color at alpha 0.8 also ends
    // at 0.5 when disabled.
    val backgroundColorWithUsedAlpha = if (enabled)
        backgroundColor
    else
        backgroundColor.copy(alpha = 0.5f)

    // Each recomposition retargets the animation, so a change of enabled fades the color over the
    // spring instead of switching at once.
    val animatedForegroundColor by animateColorAsState(
        targetValue = foregroundColor,
        animationSpec = buttonAnimationSpec,
        label = "buttonForeground"
    )

    val animatedBackgroundColor by animateColorAsState(
        targetValue = backgroundColorWithUsedAlpha,
        animationSpec = buttonAnimationSpec,
        label = "buttonBackground"
    )

    // Shared by both content branches so the label always follows the animated foreground color.
    val textContent: @Composable RowScope.(String) -> Unit = { text ->
        Text(
            text = text,
            color = animatedForegroundColor
        )
    }

    // Clip comes before background so the fill is rounded, and 50 percent corners turn it into a
    // pill; padding comes after clickable so the ripple and touch area include it.
    Row(
        modifier = modifier
            .clip(RoundedCornerShape(50))
            .background(animatedBackgroundColor)
            .clickable(
                interactionSource = remember { MutableInteractionSource() },
                indication = ripple(color = animatedForegroundColor),
                enabled = enabled,
                role = Role.Button,
                onClick = { onClick() }
            )
            .padding(horizontal = 24.dp, vertical = 16.dp),
        horizontalArrangement = Arrangement.Center,
        verticalAlignment = Alignment.CenterVertically
    ) {
        // With an icon, the painter is placed left of the label and the pair is centered by the
        // row's arrangement.
        when (data) {
            is TextOnly -> {
                textContent(data.text)
            }
            is TextWithIcon -> {
                PainterIconContent(data.painter)
                textContent(data.text)
            }
        }
    }
}

/**
 * One spec shared by both color animations keeps foreground and background in step.
 */
private val buttonAnimationSpec = spring<Color>(stiffness = 400f)
