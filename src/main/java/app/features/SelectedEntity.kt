package app.features

import app.animation.easing.SwitchFunction1
import app.coroutines.EffectContext
import app.ecs.EntityId
import app.filter.FilterComponent
import modifiers.ClickableModifiers
import tree.Parent

/**
 * The selected entity: the parent of the entity that holds [FilterComponent] beside a [Parent], as the systems that
 * act on the selected layer find it (TransformFactory, LayerExtractionSystem); null while none is. Its
 * caller is EntityTransformFactory.
 */
fun getFeatureConfig(context: EffectContext): EntityId? =
    ClickableModifiers.queryFirst(context, FilterComponent.filter, Parent.KEY, SwitchFunction1(12)).firstOrNull()
        ?.let { (it.component2 as Parent).entity }
