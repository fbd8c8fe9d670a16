/*
 * Supplies composable content for two slots, picked by the constructor: the body of a
 * subscriptions screen and a top bar. The body reads the loading flag and the list from
 * MySubscriptionsState and sends selections to the sink held in the given state. The bar draws two
 * icon buttons and a centered title, and one enabled flag controls both buttons.
 */
package app.billing

import androidx.compose.ui.text.font.FontWeight
import androidx.compose.foundation.layout.Box
import androidx.compose.foundation.layout.PaddingValues
import androidx.compose.foundation.layout.RowScope
import androidx.compose.foundation.layout.fillMaxSize
import androidx.compose.foundation.layout.padding
import androidx.compose.material.IconButton
import androidx.compose.material.Text
import androidx.compose.runtime.Composable
import androidx.compose.runtime.remember
import androidx.compose.ui.Alignment
import androidx.compose.ui.Modifier
import androidx.compose.ui.text.TextStyle
import androidx.compose.ui.text.style.TextAlign
import androidx.compose.ui.unit.sp
import app.theme.TitleColor
import app.toolbar.ToolbarIcons

class ScreenContentLambda private constructor(
    private val mode: Int,
    private val first: Any?,
    private val second: Any?,
    private val flag: Boolean,
    private val third: Any?,
) : @Composable (Any) -> Unit {

    /**
     * flag reaches SubscriptionList inverted, and state must hold a UiEventSink for selections.
     */
    constructor(
        subscriptions: MySubscriptionsState,
        modifier: Modifier,
        flag: Boolean,
        state: T.b1<*>,
    ) : this(0, subscriptions, modifier, flag, state)

    /**
     * Stores onEnd in the second slot, enabled in flag and the title in the third, an order that
     * differs from the parameter order.
     */
    constructor(
        onStart: () -> Unit,
        enabled: Boolean,
        onEnd: () -> Unit,
        title: String,
    ) : this(1, onStart, onEnd, enabled, title)

    @Suppress("UNCHECKED_CAST")
    @Composable
    override operator fun invoke(argument: Any) {
        when (mode) {
            // Screen body inside the scaffold padding
            0 -> {
                val paddingValues = argument as PaddingValues
                val subscriptions = first as MySubscriptionsState
                // While the list is loading nothing is drawn, not even the box.
                if (!subscriptions.isSubscriptionListLoading) {
                    Box((second as Modifier).fillMaxSize().padding(paddingValues)) {
                        if (subscriptions.subscriptions.isEmpty()) {
                            EmptySubscriptions(Modifier.align(Alignment.Center))
                        } else {
                            // Remembered without keys, so the first state object passed in is
                            // kept; it reads that state's value on each selection.
                            val onSelect = remember {
                                StateReadLambda(
                                    third as T.b1<*>,
                                    0,
                                )
                            }
                            // For example, flag true passes false to the list.
                            SubscriptionList(subscriptions, !flag, onSelect)
                        }
                    }
                }
            }

            // Top bar: two icon buttons with a centered title
            else -> {
                // The cast only checks that the lambda runs in a row, and the scope is not used
                // otherwise.
                argument as RowScope
                Box(Modifier.fillMaxSize()) {
                    val onStart = first as () -> Unit
                    // The leading icon is pinned to the start of the full-size box and the
                    // trailing one to its end.
                    IconButton(
                        onClick = { onStart() },
                        modifier = Modifier.align(Alignment.CenterStart),
                        enabled = flag,
                        content = ToolbarIcons.leading,
                    )
                    val onEnd = second as () -> Unit
                    IconButton(
                        onClick = { onEnd() },
                        modifier = Modifier.align(Alignment.CenterEnd),
                        enabled = flag,
                        content = ToolbarIcons.trailing,
                    )
                    // Drawn last, so the title sits above the buttons wherever they overlap.
                    Text(
                        text = third as String,
                        modifier = Modifier.align(Alignment.Center),
                        textAlign = TextAlign.Center,
                        style = TextStyle(
                            color = TitleColor,
                            fontSize = 16.sp,
                            fontWeight = FontWeight.SemiBold,
                        ),
                    )
                }
            }
        }
    }
}
