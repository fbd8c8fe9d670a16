/*
 * A placement callback that places the held `Placeable` at (0, 0) in the `PlacementScope` passed
 * in, choosing the call by `kind`. Kind 4 places with a layer, kinds 5, 6, 8, 9 and 10 use plain
 * `place`, and every other kind uses `placeRelative`.
 */
package app.format

import kotlin.Unit
import kotlin.jvm.internal.Lambda
import layout.Placeable
import layout.PlacementScope

class StateActionLambda(
    val scope: Placeable,
    val kind: Int,
) : Lambda<Any?>(1),
    Function1<Any?, Any?> {
    override fun invoke(p1: Any?): Any? {
        when (kind) {
            4 -> PlacementScope.placeRelativeWithLayer(p1 as PlacementScope, scope, 0, 0)
            5, 6, 8, 9, 10 -> PlacementScope.place(p1 as PlacementScope, scope, 0, 0)
            else -> PlacementScope.placeRelative(p1 as PlacementScope, scope, 0, 0)
        }
        return Unit
    }
}
