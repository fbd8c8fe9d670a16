/*
 * Routes each call of a single one-argument function to one of thirty behaviours chosen by the
 * opcode. Opcodes 0 to 28 have their own branches, and any other value runs the drag-velocity
 * branch. Each branch casts the argument, owner and source to the types it expects, so a
 * mismatched combination throws ClassCastException. The branches cover several jobs: passing
 * indexed list items to a callback, handling a login activity result, collecting members by name,
 * registering disposable effects, placing or drawing layout content, composing accessors, building
 * navigation options, and reporting a drag's final velocity. The class keeps no mutable state of
 * its own.
 */
package app.compose2

import androidx.lifecycle.LifecycleOwner
import cutout.ActionDispatcher
import android.app.Activity
import animation.AnimationEntry
import animation.AnimationSpecs
import animation.ChildTransition
import animation.FiniteSpec
import animation.Holder2
import animation.Snapshot
import animation.TransitionOwner
import app.annotations.DeclarationInfo
import blocks.DrawBlock
import builtins.BuiltInChecks
import builtins.KnownNames
import common.LoginType
import common.Packing
import descriptors.NamedDeclaration
import descriptors.NamedDeclarationImpl
import drawing.DrawTarget
import app.format.EffectDisposer
import either.Matched
import either.Unmatched
import app.util3.FailureException
import geometry.Position
import gestures.GestureHost
import graphics.Constraints
import graphics.Painter
import graphics.PathOutline
import hierarchy.Hierarchies
import hosts.HostActivity
import input.DrawContext
import interaction.Event
import interaction.EventTracker
import app.annotations.Annotated
import javascopes.ClassMembers
import kotlin.jvm.internal.Lambda
import layout.EventHandler
import layout.MenuViewModel
import login.LoginHost
import app.billing3.PurchaseMapper
import names.Identifier
import navcompose.EntryHolder
import navigation.NavAnimBuilder
import navigation.NavBuilder
import navigation.NavLambdas
import navigation.NavNode
import navigation.NavNodeGraph
import navigation.NavStateHolder
import node.LayoutNodeUtils
import node.NodeDrawScope
import offsets.ListUtils
import optics.Accessor
import options.ItemList
import app.ui.focus.CompositionLocals
import platform.Density2
import popup.PositionHost
import popup.PositionProvider
import popup.PositionResult
import qualifiers.HashHelper
import qualifiers.Mode
import resolve.Resolver
import results.LaunchResult
import runtime.DisposableEffectScope
import runtime.ObservableState
import sampling.VelocitySamplers
import scrolling.ClickableModifiers
import scrolling.DragStopped
import scrolling.DragToken
import tracking.VelocitySampler
import transitions.ContentScope
import transitions.Holder
import transitions.Measure
import transitions.Scale
import transitions.SizeSpec
import typeenhancement.ChainHolder
import typeenhancement.Entry
import typeenhancement.NullabilityContext
import descriptor.AbstractDescriptorType
import units.Offsets
import units.PackedSize
import units.Velocities

/**
 * Single one-argument function whose behaviour is selected by [opcode];
 * [owner] and [source] are the two captured values.
 */
class DispatchLambda(
    val opcode: Int,
    val owner: Any?,
    val source: Any?,
) : Lambda<Any?>(1), Function1<Any?, Any?> {

    /**
     * The result is the value of the chosen branch's last expression. Some branches return a
     * constant (0, 1 or Unit) so that the callback's own result is discarded.
     */
    override operator fun invoke(it: Any?): Any? =
        when (opcode) {
            // Opcodes 0 and 1 both dispatch the list element at the given index. Opcode 0 then
            // returns 0, while opcode 1 returns whatever the dispatcher returns. With source [a,
            // b, c] and it = 2, c is dispatched. An index outside the list throws.
            0 -> {
                val idx = (it as Number).toInt()
                val item = (source as List<*>)[idx]
                (owner as ActionDispatcher)(item)
                0
            }
            1 -> {
                val idx = (it as Number).toInt()
                val item = (source as List<*>)[idx]
                (owner as ActionDispatcher)(item)
            }
            // Opcodes 2, 3 and 4 pass the indexed item to the mapping function. Opcode 2 reads a
            // List and returns 1, opcode 3 reads an ItemList and returns the mapping result, and
            // opcode 4 reads an ItemList and returns 0.
            2 -> {
                val idx = (it as Number).toInt()
                val item = (source as List<*>)[idx]
                (owner as MappingFunction)(item)
                1
            }
            3 -> {
                val idx = (it as Number).toInt()
                val item = (source as ItemList<*>)[idx]
                (owner as MappingFunction)(item)
            }
            4 -> {
                val idx = (it as Number).toInt()
                val item = (source as ItemList<*>)[idx]
                (owner as MappingFunction)(item)
                0
            }
            // Only RESULT_OK forwards the result to the login view model, tagged with the login
            // request code. Every other code, such as RESULT_CANCELED, finishes the host activity
            // instead.
            5 -> {
                it as LaunchResult
                when (it.resultCode) {
                    Activity.RESULT_OK ->
                        (owner as LoginHost).loginViewModel()
                            .onResult(LoginType.Login.requestCode(), it.resultCode, it.data)

                    else -> (source as HostActivity).finish()
                }
                Unit
            }
            // When the captured declaration already has the requested name, it alone is returned.
            // Otherwise collectAll runs first, but its results are appended after those of
            // collectOther.
            6 -> {
                val name = it as Identifier
                val declaration: NamedDeclaration = owner as NamedDeclarationImpl
                if (declaration.getName() == name)
                    listOf(declaration)
                else {
                    val members = source as ClassMembers
                    val collected = ClassMembers.collectAll(members, name)
                    ClassMembers.collectOther(members, name) + collected
                }
            }
            // The new provider is set before update() runs, so the update sees it. A fresh
            // PositionResult is returned as the effect's result.
            7 -> {
                it as DisposableEffectScope
                val host = owner as PositionHost
                host.setPositionProvider(source as PositionProvider)
                host.update()
                PositionResult()
            }
            // The holder's entry at the index wins when the holder exists and the entry is
            // non-null. Otherwise the source array is used if 0 <= idx <= size - 1, and
            // Entry.EMPTY is returned if not. With no holder, a 3-element array and idx 3, the
            // result is EMPTY.
            8 -> {
                val idx = (it as Number).toInt()
                val holder = owner as ChainHolder?
                val found = if (holder != null) holder.entries.get(idx) as Entry? else null
                if (found != null)
                    found
                else if (idx >= 0 && idx <= (source as Array<Entry>).size - 1)
                    source[idx]
                else
                    Entry.EMPTY
            }
            // The branch returns true at once for a nullable Annotated declaration, or whenever
            // the resolver is in TYPE_PARAMETER_BOUNDS mode. Otherwise it returns false unless
            // four things hold: there is a marker, the marker has a class descriptor, that
            // descriptor passes isTypeAnnotation, and the type-annotation annotation is found on
            // the declaration.
            9 -> {
                val typeAnnotated = source as NullabilityContext
                val ctx = owner as Resolver
                val annotated = it as DeclarationInfo

                if (annotated is Annotated && (annotated.nullable || ctx.mode == Mode.TYPE_PARAMETER_BOUNDS)) {
                    true
                } else {
                    val marker = typeAnnotated.marker
                    val classRef =
                        if (marker != null)
                            (marker as AbstractDescriptorType).typeConstructor().declarationDescriptor()
                        else null
                    if (classRef != null && BuiltInChecks.isTypeAnnotation(classRef) != null) {
                        val annot = HashHelper.findAnnotation(annotated, KnownNames.typeAnnotation)
                        if (annot != null) {
                            // Applies when the annotation's targets include TYPE.
                            val args = HashHelper.extract(annot, false)
                            args.isNotEmpty() && args.any { arg -> arg == "TYPE" }
                        } else false
                    } else false
                }
            }
            // The content is bound to the scope before being placed. It goes at the zero position
            // plus its apparent offset, with the z-index held in Config.
            10 -> {
                val scope = it as EventHandler
                val zIndex = (source as Config).zIndex
                val placeable = owner as MenuViewModel
                val position = ListUtils.zero(0, 0)
                EventHandler.bind(scope, placeable)
                placeable.placeAt(Offsets.plus(position, placeable.apparentOffset), zIndex, null)
                Unit
            }
            11 -> {
                val idx = (it as Number).toInt()
                val item = (source as ItemList<*>)[idx]
                (owner as PurchaseMapper)(item)
            }
            12 -> {
                val idx = (it as Number).toInt()
                val item = (source as ItemList<*>)[idx]
                (owner as PurchaseMapper)(item)
            }
            13 -> {
                val idx = (it as Number).toInt()
                val item = (source as List<*>)[idx]
                (owner as PurchaseMapper)(item)
            }
            // The argument's density, layout direction, graphics layer, size and current layer are
            // copied into the owner's draw state. The block then runs against the owner between
            // layer.begin() and layer.end(). The finally block restores the owner's five saved
            // values even if the block throws.
            14 -> {
                val prev = (it as DrawTarget).drawState()
                val density = prev.density()
                val direction = prev.layoutDirection()
                val layer = prev.graphicsLayer()
                val size = prev.size()
                val canvas = prev.currentLayer
                val block = source as DrawBlock
                val backup = owner as DrawTarget
                val preservedCanvas = backup.drawState()
                val preservedDensity = preservedCanvas.density()
                val preservedDirection = preservedCanvas.layoutDirection()
                val preservedLayer = preservedCanvas.graphicsLayer()
                val preservedSize = preservedCanvas.size()
                val preservedCanvas2 = preservedCanvas.currentLayer
                preservedCanvas.let {
                    it.setDensity(density)
                    it.setLayoutDirection(direction)
                    it.setGraphicsLayer(layer)
                    it.setSize(size)
                    it.currentLayer = canvas
                }
                layer.begin()
                try {
                    block(backup)
                } finally {
                    layer.end()
                    preservedCanvas.let {
                        it.setDensity(preservedDensity)
                        it.setLayoutDirection(preservedDirection)
                        it.setGraphicsLayer(preservedLayer)
                        it.setSize(preservedSize)
                        it.currentLayer = preservedCanvas2
                    }
                }
                Unit
            }
            // This branch places content the same way as opcode 10, except that the z-index is
            // read from the Scale's state each time it runs.
            15 -> {
                val scope = it as EventHandler
                val zIndex = (source as Scale).zIndexState.floatValue()
                val placeable = owner as MenuViewModel
                val position = ListUtils.zero(0, 0)
                EventHandler.bind(scope, placeable)
                placeable.placeAt(Offsets.plus(position, placeable.apparentOffset), zIndex, null)
                Unit
            }

            // The initial size is looked up by the segment's key and the target size by its value.
            // A missing observable gives 0L.
            16 -> {
                val segment = it as Snapshot
                val scope = owner as ContentScope
                val targetSizeObj = scope.modifyStateObservables.get(segment.key()) as ObservableState<Any?>?
                val initialSize = if (targetSizeObj != null) (targetSizeObj.value as PackedSize).packedValue else 0L
                val finalSizeObj = scope.modifyStateObservables.get(segment.value()) as ObservableState<Any?>?
                val finalSize = if (finalSizeObj != null) (finalSizeObj.value as PackedSize).packedValue else 0L
                val spring = source as Holder

                (spring.sizeTransform.value as SizeSpec?)?.let { spec ->
                    spec.sizeAnimationSpec.invoke(PackedSize(initialSize), PackedSize(finalSize)) as FiniteSpec?
                } ?: AnimationSpecs.spring()
            }

            // Without a shared-element match, the branch records the coordinates and places the
            // content at (0, 0). With a match, it animates between the current and target bounds,
            // then places the content relative to the root.
            17 -> {
                val scope = it as EventHandler
                val parentLayoutCoordinates = owner as Measure
                val isCoordinatesOffsetApplied =
                    parentLayoutCoordinates.boundsState.sharedElement().foundMatch()
                val positionConstraints = source as MenuViewModel
                if (!isCoordinatesOffsetApplied) {
                    val coordinates = scope.coordinates()
                    if (coordinates != null) {
                        Measure.updateCoordinates(parentLayoutCoordinates, coordinates)
                    }
                    EventHandler.place(scope, positionConstraints, 0, 0)
                } else {
                    val state = parentLayoutCoordinates.boundsState
                    // An animation is started only once target bounds are known. currentBounds is
                    // then required to be non-null.
                    if (state.sharedElement().targetBounds() != null) {
                        state.boundsAnimation().animate(
                            state.sharedElement().currentBounds()!!,
                            state.sharedElement().targetBounds()!!
                        )
                    }
                    val offsetCoordinates = state.boundsAnimation().value()
                    var pos: Position? = null
                    val coordinates = scope.coordinates()
                    if (coordinates != null) {
                        val root = state.sharedElement().scope.root
                        pos = Position(root.localPositionOf(coordinates, 0L))
                    }
                    val topLeft: Long
                    if (offsetCoordinates != null) {
                        // While the bounds animation runs, its value is published as the shared
                        // element's bounds override.
                        if (state.boundsAnimation().isRunning()) {
                            state.sharedElement().boundsOverride.value = offsetCoordinates
                        }
                        topLeft = offsetCoordinates.topLeft()
                    } else {
                        // When the animation has no value yet but is running, the coordinates are
                        // recorded again so the bounds can follow the layout.
                        if (state.boundsAnimation().isRunning()) {
                            val current = scope.coordinates()
                            if (current != null) {
                                Measure.updateCoordinates(parentLayoutCoordinates, current)
                            }
                        }
                        topLeft = state.sharedElement().currentBounds()!!.topLeft()
                    }
                    // Without coordinates the content is placed at the origin.
                    val offset = if (pos != null) Position.minus(topLeft, pos.packedValue) else 0L
                    EventHandler.place(
                        scope,
                        positionConstraints,
                        Math.round(Position.x(offset)),
                        Math.round(Position.y(offset))
                    )
                }
                Unit
            }
            // The entry is added and running is set to true while the effect is entered. The
            // returned EffectDisposer, tagged 13, gets the same holder and entry.
            18 -> {
                it as DisposableEffectScope
                val holder = owner as Holder2
                val entries = holder.entries
                val entry = source as AnimationEntry
                entries.add(entry)
                holder.running.value = true
                EffectDisposer(13, holder, entry)
            }
            // Nothing is registered when this effect is entered. It only returns an EffectDisposer
            // tagged 14 that holds the owner and child.
            19 -> {
                it as DisposableEffectScope
                val holder = owner as TransitionOwner
                val child = source as ChildTransition
                EffectDisposer(14, holder, child)
            }
            // Two accessors are chained: the owner reaches an object and the source reaches a
            // value inside it. If both match, the inner value is returned as Matched. If the inner
            // one does not match, its value is written back through the owner and the result is
            // wrapped as Unmatched. An outer Unmatched is returned unchanged, and any other result
            // type throws FailureException(0).
            20 -> {
                val accessor = owner as Accessor
                when (val objectResult = accessor.getOrModify(it)) {
                    is Matched ->
                        when (val keyResult = (source as Accessor).getOrModify(objectResult.value)) {
                            is Matched -> Matched(keyResult.value)
                            is Unmatched -> Unmatched(accessor.set(it, keyResult.value))
                            else -> throw FailureException(0)
                        }
                    is Unmatched -> objectResult
                    else -> throw FailureException(0)
                }
            }
            // The source value is written into the argument through the owner accessor, and the
            // accessor's result is returned.
            21 ->
                (owner as Accessor).set(it, source)
            // The content is drawn first, so the path is painted on top of it.
            22 ->
                run {
                    val scope = it as NodeDrawScope
                    scope.drawContent()
                    scope.drawPath((owner as PathOutline).path, source as Constraints)
                    Unit
                }
            // As in opcode 22, the content is drawn before the Painter so the Painter appears on
            // top.
            23 ->
                run {
                    val scope = it as NodeDrawScope
                    scope.drawContent()
                    scope.drawPath(owner as Painter, source as Constraints)
                    Unit
                }
            // This works as a completion handler: the event is removed from the tracker whether
            // the throwable is null or not.
            24 ->
                run {
                    it as Throwable?
                    (owner as EventTracker).remove(source as Event)
                    Unit
                }
            25 -> {
                val rawNavOp = it as NavBuilder
                val navAnimBuilder = NavAnimBuilder()
                // Enter and exit are preset to -1 before configureAnim runs, so any value it
                // leaves alone reaches the options as -1.
                navAnimBuilder.enter = -1
                navAnimBuilder.exit = -1
                NavLambdas.configureAnim.invoke(navAnimBuilder)
                val options = rawNavOp.options
                options.enterAnim = navAnimBuilder.enter
                options.exitAnim = navAnimBuilder.exit
                val destination = owner as NavNode
                if (destination is NavNodeGraph) {
                    val stateHolder = source as NavStateHolder
                    // popUpTo is only set when the current destination's parent is not in this hierarchy.
                    val inHierarchy = Hierarchies.of(destination).any { node ->
                        node == stateHolder.currentDestination()?.parent
                    }
                    if (!inHierarchy) {
                        val graph = stateHolder.graph()
                        // The popUpTo target is the last node reached by starting at the graph and
                        // following nextStartNode until it returns null.
                        rawNavOp.popUpTo(
                            generateSequence<NavNode>(graph, NavLambdas.nextStartNode).last().id,
                            NavLambdas.configurePopUpTo
                        )
                    }
                }
                Unit
            }
            // Work happens only when the lifecycle owner has changed. The observer is removed from
            // the previous owner's h() result, if there is a previous owner, and added to the new
            // owner's. Passing the same owner again leaves everything as it is.
            26 -> {
                it as DisposableEffectScope
                val stateHolder = owner as NavStateHolder
                val lifecycleOwner = source as LifecycleOwner
                if (lifecycleOwner != stateHolder.lifecycleOwner) {
                    val previous = stateHolder.lifecycleOwner
                    val observer = stateHolder.lifecycleObserver
                    if (previous != null) {
                        previous.h()?.removeObserver(observer)
                    }
                    stateHolder.lifecycleOwner = lifecycleOwner
                    lifecycleOwner.h().addObserver(observer)
                }
                disposal.DisposeResult(2)
            }
            // This effect only returns an EffectDisposer tagged 16 that holds the state and entry.
            27 -> {
                it as DisposableEffectScope
                val state = owner as ObservableState<Any?>
                val entry = source as EntryHolder
                EffectDisposer(16, state, entry)
            }
            // This completion handler cancels the drag token whether the throwable is null or not.
            28 -> {
                it as Throwable?
                val host = owner as GestureHost
                host.tracker.cancel(source as DragToken)
                Unit
            }
            else -> {
                // This branch runs for every opcode outside 0 to 28, for example 29 or -1.
                val change = it as DrawContext
                val sampler = owner as VelocitySampler
                VelocitySamplers.addChange(sampler, change)
                val local = CompositionLocals.viewConfiguration
                val p = source as ClickableModifiers
                val maxVelocity = (LayoutNodeUtils.currentValueOf(p, local) as Density2).maximumFlingVelocity()
                // The maximum fling velocity from the view configuration is packed into both axes
                // and passed to calculate(). The sampler is then reset, so the next gesture starts
                // with no samples.
                val velocity = sampler.calculate(Packing.pack(maxVelocity, maxVelocity))
                sampler.reset()
                val channel = p.dragChannel
                // Nothing is sent when there is no drag channel. trySend does not suspend, and its
                // result is ignored.
                if (channel != null) {
                    val x = Velocities.x(velocity)
                    val y = Velocities.y(velocity)
                    channel.trySend(
                        DragStopped(
                            Packing.pack(
                                if (x.isNaN()) 0.0f else x,
                                if (!y.isNaN()) y else 0.0f
                            )
                        )
                    )
                }
                Unit
            }
        }

}
