/*
 * Walks an entity tree from a given child, adding a ComputedVisibility bundle to each entity that
 * has a Config component. An entity's visibility is the flag passed in ANDed with its own enabled
 * value. That result becomes isExpanded for its children, so one hidden ancestor hides its whole
 * subtree.
 */
package app.ui.lazyrow

import app.animation.easing.SwitchFunction1
import app.coroutines.EffectContext
import app.ecs.EntityId
import app.flow.SystemDispatch
import modifiers.ClickableModifiers
import ecs.commands.EntityCommands
import tree.Children
import app.config.ComputedVisibility
import app.config.ConfigState as Config

// LazyRowContentLambda waits in LazyRowContentLambdaRoles.kt (listed).
/** Рекурсивно выставляет ComputedVisibility сущности и всем её потомкам. */
class LazyRowEntityListener(
    private val context: EffectContext,
    private val isExpanded: Boolean,
    private val commands: EntityCommands,
    private val system: SystemDispatch,
) : Function1<EntityId, Unit> {

    override fun invoke(child: EntityId) {
        val config = ClickableModifiers.findComponent(
            context = context,
            entityId = child,
            descriptor = Config,
            factory = SwitchFunction1(14),
        )
        // An entity without Config gets no bundle, and its children are not visited.
        if (config != null) {
            // For example, isExpanded true and enabled false gives false, and every descendant
            // then gets false whatever its own flag says.
            val visible = isExpanded && (config.component as Config).enabled
            commands.of(entity = child).addBundles(
                ComputedVisibility(visible),
            )
            val children = ClickableModifiers.findComponent(
                context = context,
                entityId = child,
                descriptor = Children.KEY,
                factory = SwitchFunction1(14),
            )
            // Each level builds a new listener that carries its own visibility; system is only
            // handed down.
            if (children != null) {
                (children.component as Children).asSequence().forEach(
                    LazyRowEntityListener(
                        context = context,
                        isExpanded = visible,
                        commands = commands,
                        system = system,
                    )
                )
            }
        }
    }

}
