/*
 * Turns move, rotate and scale gesture events into one TransformComponent per run and hands it to
 * a subclass. run returns early when none of the four event streams has anything pending or
 * findTransformState yields null; otherwise it reads the scene resolution and first camera's
 * viewport, drains the tag events to decide whether this is the final iteration, and folds each
 * enabled gesture type into the transform. Subclasses supply the state lookup and applyTransforms,
 * which runs inside a launched task; afterwards the listener sees any non-null layer and each
 * consumed event's callback receives the layer.
 */
package app.callback

import Hm.a_2
import Hm.k_2
import app.collections.SequenceOps
import app.coroutines.EffectContext
import app.coroutines2.SystemScope
import app.event.key.MoveGestureEvent
import app.event.key.RotateGestureEvent
import app.event.key.ScaleGestureEvent
import app.event.key.TagHolder
import app.export2.SceneProperties
import app.scope.BitFlags
import camera2.Camera
import filters.QueryFilter
import lambdas.QueryLambdas
import modifiers.ClickableModifiers
import app.datatypes.Layer
import systems.draberex.LaunchingSystem
import transform.TransformComponent
import strings.HashUtils

abstract class TransformHandler<T : FlagSource>(
    context: SystemScope,
    private val transformUpdateListener: ResultHandler = NoOpTransformListener,
) : LaunchingSystem(context) {
    private val isActive = false
    private var lockMode: LockMode? = null

    /**
     * Returning null ends run before any event is read or the camera and resource are looked up.
     */
    abstract fun findTransformState(context: EffectContext): T?
    abstract suspend fun applyTransforms(
        context: EffectContext,
        state: T,
        transform: TransformComponent,
        immediateRender: Boolean,
    ): Layer?

    override fun run(context: EffectContext) {
        val moveReader = context.events<MoveGestureEvent>(MoveGestureEvent.TYPE)
        val rotateReader = context.events<RotateGestureEvent>(RotateGestureEvent.TYPE)
        val scaleReader = context.events<ScaleGestureEvent>(ScaleGestureEvent.TYPE)
        val tagReader = context.events<TagHolder>(TagHolder.TAG)

        if (
            moveReader.isEmpty() &&
            rotateReader.isEmpty() &&
            scaleReader.isEmpty() &&
            tagReader.isEmpty()
        ) return

        val currentState = findTransformState(context) ?: return
        // Only the first result of the camera query is used; its viewport supplies the divisors
        // for the screen ratios below.
        val cameraWrapper = SequenceOps.first(
            ClickableModifiers.query(context, Camera.LOG, QueryFilter.DEFAULT, QueryLambdas(12))
        ).component1 as Camera
        val resourceKey = SceneProperties.LOG
        // A missing SceneProperties resource throws IllegalStateException instead of skipping the
        // run.
        val properties = (context.resource(resourceKey)
            ?: throw IllegalStateException(HashUtils.prefixed(resourceKey.type, "No such resource: "))) as SceneProperties

        // Local to each run; it collects the onConsumed callback of every event applied below and
        // is emptied by the launched task.
        val onConsumedCallbacks = ArrayList<(Layer?) -> Any?>()
        // Any pending tag event marks this as the final iteration; all of them are drained
        val tagEvents = tagReader.read()
        val finalIteration = tagEvents.hasNext()
        tagEvents.forEachRemaining { }

        if (isActive) {
            if (lockMode == null) {
                // The user's exclusive transform is determined by
                // comparing the reported rotation and scaling
                // to determine which one the user intended to use
                val scaleEvent = scaleReader.firstOrNull()
                val rotateEvent = rotateReader.firstOrNull()

                if (scaleEvent != null || rotateEvent != null) {
                    val rotation = rotateEvent?.angle ?: 0f
                    val scale = scaleEvent?.scale?.z ?: 1f

                    val absR = Math.abs(rotation)
                    val normalizedR = if (absR >= 0.2 * Math.PI / 180) {
                        Math.abs(rotation) / (2 * Math.PI.toFloat()) * 100f
                    } else {
                        0f
                    }

                    val absS = Math.abs(scale - 1f)
                    val normalizedS = if (absS >= 0.003f) {
                        Math.abs(scale - 1f) * 9f
                    } else {
                        0f
                    }

                    if (normalizedR > normalizedS) {
                        lockMode = LockMode.PreventScale
                    } else if (normalizedR < normalizedS) {
                        lockMode = LockMode.PreventRotate
                    } else {
                        // Undecided: drop both gestures for this frame
                        scaleReader.read().forEachRemaining { }
                        rotateReader.read().forEachRemaining { }
                    }
                }
            }

            // Drain the locked gesture so it is not applied below
            when (lockMode) {
                LockMode.PreventScale -> scaleReader.read().forEachRemaining { }

                LockMode.PreventRotate -> rotateReader.read().forEachRemaining { }

                else -> {
                }
            }

            if (finalIteration) {
                lockMode = null
            }
        }

        val active = currentState.isEnabled
        val rotating = currentState.isActive
        val scaling = currentState.isLocked
        val podName = properties.resolution
        val virtualScreenRect = cameraWrapper.viewPort
        // Viewport entry 2 divides the resolution width and entry 3 the height; with width 1920
        // over 960 the ratio is 2, so a move of 10 becomes 20, and a zero entry gives an infinite
        // or NaN ratio rather than an exception.
        val screenWidthRatio = podName.width.toFloat() / virtualScreenRect[2]
        val screenHeightRatio = podName.height.toFloat() / virtualScreenRect[3]

        // A fresh transform each run, so nothing accumulates across runs.
        var transform = TransformComponent()
        // Move events are read only when the state is enabled; otherwise they stay unread this
        // run.
        if (active) {
            moveReader.read().forEach { moveEvent ->
                val dx = moveEvent.move.z * screenWidthRatio
                val dy = moveEvent.move.w * screenHeightRatio

                val move = k_2(dx, dy, 0f)
                transform = BitFlags.translate(transform, move)
                moveEvent.onConsumed.let(onConsumedCallbacks::add)
            }
        }
        if (rotating) {
            // Applied only when the state's isActive is set; each event's angle is added to the
            // current rotation.e, so later rotate events build on earlier ones within this run.
            rotateReader.read().forEach { event ->
                val rotate = event.angle + transform.rotation.e
                transform = transform.copy(
                    rotation = a_2(rotate),
                )
                event.onConsumed.let(onConsumedCallbacks::add)
            }
        }
        // Scaling follows the state's isLocked flag, passing each event's scale z to
        // BitFlags.scale.
        if (scaling) {
            scaleReader.read().forEach { event ->
                transform = BitFlags.scale(transform, event.scale.z)
                event.onConsumed.let(onConsumedCallbacks::add)
            }
        }
        // The task sees this run's transform, finalIteration flag and callback list; callbacks run
        // after the listener and get the layer even when it is null.
        launchTask { scope ->
            val layer = applyTransforms(context, currentState, transform, finalIteration)
            if (layer != null) {
                transformUpdateListener.handle(scope, layer)
            }
            for (callback in onConsumedCallbacks) {
                callback(layer)
            }
            onConsumedCallbacks.clear()
        }
    }
}
