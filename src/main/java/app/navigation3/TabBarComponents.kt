/*
 * Draws a row of tabs from a TabBarState, where each element becomes an icon over a label. The
 * color of each tab animates between the active and inactive colors. Selection lives in the
 * state's selectedIndex, and a tap on an unselected tab writes the new index there and then calls
 * onSelected. The row recomposes from that state and tints the tab whose index matches.
 */
package app.navigation3

import androidx.compose.animation.animateColorAsState
import androidx.compose.animation.core.spring
import androidx.compose.foundation.clickable
import androidx.compose.foundation.layout.Arrangement
import androidx.compose.foundation.layout.Column
import androidx.compose.foundation.layout.Row
import androidx.compose.foundation.layout.size
import androidx.compose.material3.Icon
import androidx.compose.material3.Text
import androidx.compose.runtime.Composable
import androidx.compose.runtime.getValue
import androidx.compose.ui.Alignment
import androidx.compose.ui.Modifier
import androidx.compose.ui.graphics.painter.Painter
import androidx.compose.ui.res.painterResource
import androidx.compose.ui.text.font.FontWeight
import androidx.compose.ui.text.style.TextAlign
import androidx.compose.ui.unit.dp
import androidx.compose.ui.unit.sp
import app.adjust.activeColor
import app.adjust.inactiveColor
import raw.CategoryTitle

object TabBarComponents {
    val selectedColor = activeColor
    val unselectedColor = inactiveColor

    const val defaultIndex = 0

    @Composable
    fun renderTabBar(
        state: TabBarState,
        modifier: Modifier,
    ) {
        Row(
            modifier = modifier,
            horizontalArrangement = Arrangement.SpaceEvenly,
            verticalAlignment = Alignment.CenterVertically,
        ) {
            // Reading elements.value subscribes the row to the list state, so assigning a new list
            // redraws the tabs.
            state.elements.value.forEachIndexed { index, element ->
                val selected = index == state.selectedIndex.intValue
                renderTabItem(
                    name = element.name,
                    icon = painterResource(element.icon),
                    selected = selected,
                    // Tapping an already selected tab does nothing.
                    onClick = {
                        if (!selected) {
                            // The index is written before onSelected runs, so the callback and the
                            // next recomposition already see the new selection.
                            state.selectedIndex.intValue = index
                            state.onSelected(index)
                        }
                    },
                )
            }
        }
    }

    @Composable
    fun renderTabItem(
        name: CategoryTitle,
        icon: Painter,
        selected: Boolean,
        modifier: Modifier = Modifier,
        onClick: () -> Unit,
    ) {
        // A stiffness of 50 is very low, so the color fades slowly between the two colors instead
        // of switching at once.
        val color by animateColorAsState(
            targetValue = if (selected) selectedColor else unselectedColor,
            animationSpec = spring(stiffness = 50f),
        )
        Column(
            modifier =
                modifier
                    .clickable(onClick = onClick),
            verticalArrangement = Arrangement.Center,
            horizontalAlignment = Alignment.CenterHorizontally,
        ) {
            // The label doubles as the icon's content description, so screen readers announce the
            // tab name, and the icon and text share the animated color.
            Icon(
                painter = icon,
                contentDescription = name.asString(),
                modifier = Modifier.size(44.dp),
                tint = color,
            )
            Text(
                text = name.asString(),
                color = color,
                fontSize = 10.sp,
                fontWeight = FontWeight.Medium,
                textAlign = TextAlign.Center,
            )
        }
    }
}
