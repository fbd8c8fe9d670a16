/*
 * Reads a state's current value on each call and uses it according to mode: it sends a selection,
 * passes a float to a graphics layer, or returns an offset.
 */
package app.billing

import androidx.compose.ui.graphics.GraphicsLayerScope
import androidx.compose.ui.unit.Density
import androidx.compose.ui.unit.IntOffset
import app.export.UiEventSink

class StateReadLambda(
    private val state: T.b1<*>,
    private val mode: Int,
) : (Any) -> Any {
    override operator fun invoke(argument: Any): Any {
        when (mode) {
            0 -> {
                val item = argument as SubscriptionUI
                (state.value as UiEventSink).invoke(SubscriptionSelected(item))
            }
            // The value may be any Number and is converted to Float first.
            1 -> (argument as GraphicsLayerScope).u((state.value as Number).toFloat())
            2 -> (argument as GraphicsLayerScope).i((state.value as Number).toFloat())
            3 -> {
                argument as Density
                // Modes 3 and 4 ignore the density and return the stored offset, while other modes
                // return Unit.
                return state.value as IntOffset
            }
            4 -> {
                argument as Density
                return state.value as IntOffset
            }
            else -> (argument as GraphicsLayerScope).i((state.value as Number).toFloat())
        }
        return Unit
    }
}
