package app.layers

import app.animation.easing.Easings
import app.coroutines.EffectContext
import app.ecs.EntityId
import app.ids2.CrossFadeDefinition
import app.ids2.DirectionalDefinition
import app.ids2.FadeColorDefinition
import app.ids2.LinearBlurDefinition
import app.ids2.OverlayTransitionDefinition
import app.ids2.Presenter
import app.mesh.MeshHandle
import app.mesh.MeshStore
import app.render.transition.TransitionMaterial
import app.render6.AssetStore
import app.render6.MaterialHandle
import app.scheduling.Period
import app.scheduling.TimedTaskComponent
import app.transition.TransitionResource
import app.transition2.TransitionSystem
import kotlin.time.Duration
import relation.LinkEntitiesComponent
import strings.HashUtils
import transition.FadeColor
import transition.Transition
import transition.TransitionType

/**
 * Makes [entity] the transition from the [transitionStart] frames' entities to the [transitionEnd]
 * ones (the reel loader's call, one per ReelTransitionItem): a quad of the transition plug-in's
 * rectangle drawn with a TransitionMaterial of its "start" and "end" images in the transition type's
 * shader, and a TransitionSystem task that runs from [startAt] for the transition's duration and moves
 * the material's progress along the transition's interpolator (Linear for a name Easings does not hold).
 */
fun EffectContext.addTransitionLayers(
    transitionStart: List<EntityId>,
    transitionEnd: List<EntityId>,
    transition: Transition,
    startAt: Duration,
    entity: EntityId,
) {
    val resourceKey = TransitionResource.TYPE
    val resource = (get(resourceKey)
        ?: throw IllegalStateException(HashUtils.withClassName(resourceKey.type as Class<*>, "No such resource: "))) as TransitionResource
    val meshKey = MeshStore.LOG
    val meshes = (get(meshKey)
        ?: throw IllegalStateException(HashUtils.withClassName(meshKey.type as Class<*>, "No such resource: "))) as MeshStore
    val materialKey = AssetStore.KEY
    val materials = (get(materialKey)
        ?: throw IllegalStateException(HashUtils.withClassName(materialKey.type as Class<*>, "No such resource: "))) as AssetStore
    val type = transition.type
    val presenter: Presenter = when (type) {
        TransitionType.CrossFade -> CrossFadeDefinition
        is TransitionType.Directional -> DirectionalDefinition(type)
        is FadeColor -> FadeColorDefinition(type)
        is TransitionType.LinearBlur -> LinearBlurDefinition(type)
        is TransitionType.Overlay -> OverlayTransitionDefinition(type)
    }
    val material = TransitionMaterial(resource.startImage, resource.endImage, presenter, 0f)
    val interpolator = Easings.ALL[transition.interpolator] ?: Easings.LINEAR
    val end = startAt + transition.duration
    commands().of(entity).addBundles(
        MeshHandle(meshes.add(resource.rectangle.toMesh())),
        MaterialHandle(materials.add(material)),
        TimedTaskComponent(Period(startAt..end), TransitionSystem(transition.duration, interpolator)),
        LinkEntitiesComponent(transitionStart, transitionEnd),
    )
}
