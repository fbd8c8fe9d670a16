package app.debugdump

import app.richtext.FontInfo
import app.rules.RuleFactory
import app.scene.ComputedVisibility
import app.scene.ConfigState
import tree.Children
import tree.Parent

/**
 * Each instance runs only the branch chosen by lambdaId. The argument is cast to the type that
 * branch expects, so a wrong argument type throws ClassCastException. Built here: the font paths'
 * filter (15, FontRegistration) and the visibility rule (27, SystemDispatch). The merged class's
 * other ids stand in LambdaDispatcherRoles.kt, which is not built (README).
 */
class LambdaDispatcher(
	val lambdaId: Int,
) : (Any) -> Any? {
	override fun invoke(it: Any): Any? {
		when (lambdaId) {
			15 -> {
				val font = it as FontInfo
				return font.path != null
			}

			27 -> {
				val factory = it as RuleFactory
				// Needs ConfigState, must not have ComputedVisibility, and must have neither
				// Children nor Parent.
				val visible = factory.and(factory.or(ConfigState), factory.without(ComputedVisibility))
				return factory.both(factory.both(visible, factory.without(Children)), factory.without(Parent))
			}

			// The kinds not built yet (LambdaDispatcherRoles.kt).
			else -> throw NoWhenBranchMatchedException()
		}
	}
}
