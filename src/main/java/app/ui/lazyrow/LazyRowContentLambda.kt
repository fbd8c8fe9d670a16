package app.ui.lazyrow

import androidx.compose.foundation.lazy.LazyListScope
import app.animation.easing.SwitchFunction1
import app.collections.SequenceOps
import app.collections.ViewTreeFinder
import app.coroutines.EffectContext
import app.ecs.EntityId
import app.ecs.QueryCallback
import app.editor.menu.MenuItem
import app.flow.SystemDispatch
import app.modifiers.ClickableModifiers
import app.ui.IndexedListLambda
import app.util.CollectionsKt
import ecs.commands.EntityCommands
import options.ItemList2
import tree.Children
import tree.config.ComputedVisibility
import tree.config.Config

/** Наполняет LazyRow элементами списка. */
class LazyRowContentLambda(
    private val items: ItemList2<*>,
    private val menuItem: MenuItem,
    private val enabled: Boolean,
    private val onItemSelected: (Int) -> Unit,
) : Function1<LazyListScope, Unit> {
    override fun invoke(scope: LazyListScope) {
        // One entry per element of items. key is null, so Compose keys items by position and item
        // state follows the index.
        scope.items(
            count = items.size,
            key = null,
            contentType = SwitchFunction1(10, items),
            itemContent = IndexedListLambda(
                items = items,
                menuItem = menuItem,
                enabled = enabled,
                onItemSelected = onItemSelected,
            ),
        )
    }
}

/** Рекурсивно выставляет ComputedVisibility сущности и всем её потомкам. */
class LazyRowEntityListener(
    private val context: EffectContext,
    private val isExpanded: Boolean,
    private val commands: EntityCommands,
    private val system: SystemDispatch,
) : Function1<EntityId, Unit> {

    /**
     * Visibility propagates downward: an entity is visible only if its own Config is visible and
     * its parent's computed visibility was true. An entity without Config is skipped, along with
     * its whole subtree.
     */
    override fun invoke(child: EntityId) {
        val config = ClickableModifiers.findComponent(
            context = context,
            entityId = child,
            descriptor = Config,
            factory = QueryCallback(14),
        )
        if (config != null) {
            val visible = isExpanded && (config.component as Config).isVisible
            commands.of(entity = child).insert(
                component = ComputedVisibility(visible),
            )
            val children = ClickableModifiers.findComponent(
                context = context,
                entityId = child,
                descriptor = Children,
                factory = QueryCallback(14),
            )
            if (children != null) {
                // Each child gets a new listener whose isExpanded is this entity's visibility, so
                // one hidden ancestor hides every descendant.
                SequenceOps.forEach(
                    CollectionsKt.asSequence(children.component as Children),
                    LazyRowEntityListener(
                        context = context,
                        isExpanded = visible,
                        commands = commands,
                        system = system,
                    )
                )
            } else {
                // Reached when the entity has a Config but no Children component.
                ViewTreeFinder.missingComponent()
            }
        }
    }

}
