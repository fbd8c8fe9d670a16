/*
 * Drives a transition through setup, execute and teardown hooks on one entity. Setup disables the
 * entity and, when a link exists, both resource cameras, and strips render layers from the linked
 * start and end entities. Execute writes eased progress into the entity's TransitionMaterial
 * asset, and teardown restores the default enabled state and the resource's layers.
 */
package app.transition2

import app.animation.easing.Interpolator2
import app.config.ConfigState
import app.coroutines.EffectContext
import app.ecs.EntityId
import app.markers.RenderLayersComponent
import app.query.queryComponent
import app.render.transition.TransitionMaterial
import app.render6.AssetStore
import app.render6.MaterialHandle
import app.scheduling.TransitionLifecycle
import app.support.AppHelpers
import app.transition.TransitionResource
import kotlin.time.Duration
import kotlin.time.DurationUnit
import relation.LinkEntitiesComponent

/** System that applies transition logic during execution. */
class TransitionSystem(
  duration: Duration,
  private val interpolator: Interpolator2
): TransitionLifecycle{
  /**
   * Only the bounds of this range are read, to normalise elapsed time in execute.
   */
  private val timeRange = Duration.ZERO..duration

  override fun EffectContext.setup(entity: EntityId) {
    val commands = this.commands()
    val resource = (getResourceOrNull(TransitionResource.TYPE)
      ?: throw IllegalStateException("No such resource: " + TransitionResource.TYPE.type)) as TransitionResource

    val entityTarget = commands.of(entity)
    // The entity is disabled even without a LinkEntitiesComponent, because this comes before the
    // early return below.
    entityTarget.addBundles(ConfigState(enabled = false))

    // Without a link, setup stops here, so the linked entities and both cameras stay untouched.
    val match = queryComponent(entity, LinkEntitiesComponent) { } ?: return
    val link = match.component

    // Teardown adds these layers back from the resource's startLayers and endLayers.
    link.startEntities.forEach { startId ->
      commands.of(startId).remove(RenderLayersComponent)
    }
    link.endEntities.forEach { endId ->
      commands.of(endId).remove(RenderLayersComponent)
    }

    // Both transition cameras are disabled until teardown enables them again.
    val startTargetCamera = commands.of(resource.startCamera)
    startTargetCamera.addBundles(ConfigState(enabled = false))

    val endTargetCamera = commands.of(resource.endCamera)
    endTargetCamera.addBundles(ConfigState(enabled = false))
  }

  override fun EffectContext.execute(
    entity: EntityId,
    delta: Duration,
    elapsed: Duration
  ) {
    // Entities without a MaterialHandle are skipped on every call.
    val match = queryComponent(entity, MaterialHandle) { } ?: return
    val materialHandle = match.component

    val assetStore = (getResourceOrNull(AssetStore.KEY)
      ?: throw IllegalStateException("No such resource: " + AssetStore.KEY.type)) as AssetStore
    // The same key is used to read the material and to write the updated copy back.
    val key = AppHelpers.unwrapHandleKey(materialHandle.handle)
    val material = assetStore.findItem(key)
    // Materials of any other type are left unchanged.
    if(material is TransitionMaterial) {
      // Position of the elapsed time within the transition range, clamped to 0..1
      val start = timeRange.start.toDouble(DurationUnit.MILLISECONDS)
      val end = timeRange.endInclusive.toDouble(DurationUnit.MILLISECONDS)
      // With a 2 s duration, 500 ms elapsed gives 0.25, and anything past 2 s clamps to 1.
      val normalized = ((elapsed.toDouble(DurationUnit.MILLISECONDS) - start) / (end - start)).toFloat().coerceIn(0f, 1f)
      val interpolate = interpolator.interpolate(normalized)
      val transitionMaterial = material.copy(progress = interpolate)
      assetStore.putItem(key, transitionMaterial)
    }
  }

  override fun EffectContext.teardown(entity: EntityId) {
    val commands = this.commands()
    val resource = (getResourceOrNull(TransitionResource.TYPE)
      ?: throw IllegalStateException("No such resource: " + TransitionResource.TYPE.type)) as TransitionResource

    val entityTarget = commands.of(entity)
    // Restores ConfigState.defaultEnabled rather than a saved value, even when no link exists.
    entityTarget.addBundles(ConfigState(enabled = ConfigState.defaultEnabled))

    // As in setup, without a link neither layers nor cameras are restored.
    val match = queryComponent(entity, LinkEntitiesComponent) { } ?: return
    val link = match.component

    // Linked entities receive the resource's layers, not whatever layers they held before setup.
    link.startEntities.forEach { startId ->
      commands.of(startId).addBundles(RenderLayersComponent(resource.startLayers))
    }
    link.endEntities.forEach { endId ->
      commands.of(endId).addBundles(RenderLayersComponent(resource.endLayers))
    }

    val startTargetCamera = commands.of(resource.startCamera)
    startTargetCamera.addBundles(ConfigState(enabled = ConfigState.defaultEnabled))

    val endTargetCamera = commands.of(resource.endCamera)
    endTargetCamera.addBundles(ConfigState(enabled = ConfigState.defaultEnabled))
  }
}
