/*
 * Provides one Function0 class that chooses among thirty behaviours, kinds 0 to 28 plus a default
 * branch, using the integer kind stored with a target object. Each branch casts the target to the
 * type that branch needs and then reads, mutates or builds something from it.
 * DestructuringParameter.copyWith, for example, pairs a parameter with kind 0. A target whose type
 * does not match its kind fails at the cast with ClassCastException. Branches that only perform
 * side effects return Unit, so every call yields a value of type Any?.
 */
package app.functions

import actions.PendingAction
import android.content.Context
import annotationmapping.AnnotationParameterNames
import annotationmapping.AnnotationTargetMapper
import annotationmapping.RetentionAnnotationDescriptor
import annotationmapping.TargetAnnotationDescriptor
import builtins.BuiltinNames
import app.core2.CollectionUtils
import collections.EmptyItemList
import collections.IterableUtils
import collections.ListUtils
import collections.MapUtils
import collections.SetUtils
import collections.SingletonMaps
import compaction.ListCompaction
import constants.EnumValue
import constants.ErrorConstant
import declarations.CallableMember
import declarations.FunctionMember
import drawcache.DrawCacheNode
import drawcache.DrawResultHolder
import drawing.DrawableNode
import flows.CombinedValue
import focus.FocusAction
import focus.FocusRequests
import focus.FocusTargetElement
import geometry.PackedSize
import app.gif.api.GifDecoder
import app.analytics3.TrackingHolder
import hosts.ActivityHolder
import app.core.ComposeUtils
import app.magnifier.ClickableNode
import interaction.FocusableNode
import interaction.ToggleableNode
import java.io.File
import java.util.ArrayList
import java.util.LinkedHashMap
import java.util.concurrent.atomic.AtomicReference
import keys.CacheKey
import kotlin.Pair
import kotlin.jvm.internal.Lambda
import kotlin.time.AbstractLongTimeSource
import kotlinx.coroutines.CoroutineScope
import kotlinx.coroutines.flow.Flow
import lookup.CompositeScopeSource
import memberscopes.GeneratedMemberScope
import memberscopes.OverrideCollector
import memberscopes.ScopeDescriptors
import modifier.ElementNode
import motion.AnimationSpecs
import motion.CoverSize
import names.QualifiedClassName
import names.SimpleName
import nodes.DelegatingElementNode
import nodes.NodeUtils
import overrides.OverrideResolver
import parsing.ConstantFormat
import parsing.FormatSpec
import platform.ComposeOwner
import popup.PopupLayout
import providers.ValueProvider
import reflectelements.ArrayArgument
import reflectelements.EnumArgument
import repository.SettingsRepository
import storage.FileRegistry
import storage.PreferencesStore
import tracking.PositionTracker
import transitions.AnimatedEntry
import transitions.TransitionState
import types.TypeArgument
import vectors.ObjectVector

/**
 * Holds the receiver for the selected branch and the number that selects it; both are fixed at
 * construction, so a single instance always runs the same branch.
 */
class DispatchingThunk(
    @JvmField val target: Any,
    @JvmField val kind: Int,
) : Lambda<Any?>(0), Function0<Any?> {
    /**
     * Any kind outside 0 to 28, negative values included, falls through to the final branch, which
     * expects a PreferencesStore.
     */
    override fun invoke(): Any? = when (kind) {
        // Reads the target parameter's list, which forces that parameter's lazy value.
        0 -> (target as DestructuringParameter).getDestructuringVariables()
        1 -> (target as AbstractLongTimeSource).read()
        2 -> {
            NodeUtils.invalidate(target as DrawableNode)
            Unit
        }
        3 -> {
            val lock = FileRegistry.lock
            val file = target as File
            synchronized(lock) {
                // The path is removed while FileRegistry.lock is held, so other code that locks on
                // the same object never sees the set mid-update.
                FileRegistry.activePaths.remove(file.absolutePath)
            }
            Unit
        }
        4 -> {
            val tracker = target as PositionTracker
            // 9205357640488583168L is the sentinel packed value that is never mapped
            if ((tracker.position.value as PackedSize).packedValue == 9205357640488583168L || PackedSize.isInvalid((tracker.position.value as PackedSize).packedValue)) {
                // Returns null when the packed position is the sentinel value or is invalid;
                // otherwise the tracker's mapper converts the packed value.
                null
            } else {
                tracker.mapper.map((tracker.position.value as PackedSize).packedValue)
            }
        }
        5 -> {
            // The result is built in steps: an EnumArgument's entry name is looked up in
            // retentionNameMap, and a hit becomes an EnumValue of the annotation-retention class
            // with the same name. That value is then wrapped as a single-entry map under
            // retentionArgument. A failure at any step, such as a non-enum argument or an unknown
            // name, gives an empty map.
            val argument = (target as RetentionAnnotationDescriptor).argument
            val enumArgument = argument as? EnumArgument
            val retention = if (enumArgument != null) {
                AnnotationTargetMapper.retentionNameMap[SimpleName.identifier(enumArgument.entry.name).asString()]
            } else {
                null
            }
            val retentionValue = if (retention != null) {
                EnumValue(QualifiedClassName.topLevel(BuiltinNames.annotationRetention), SimpleName.identifier(retention.name))
            } else {
                null
            }
            val arguments = if (retentionValue != null) {
                SingletonMaps.of(Pair(AnnotationParameterNames.retentionArgument, retentionValue))
            } else {
                null
            }
            arguments ?: MapUtils.empty()
        }
        6 -> {
            val argument = (target as TargetAnnotationDescriptor).argument
            // An array argument passes all of its elements to mapTargets, while a single enum
            // argument is wrapped in a one-item list first. Any other argument gives an empty map.
            val targets = if (argument is ArrayArgument) {
                AnnotationTargetMapper.mapTargets(argument.elements())
            } else if (argument is EnumArgument) {
                AnnotationTargetMapper.mapTargets(ListUtils.listOf(argument))
            } else {
                null
            }
            val arguments = if (targets != null) {
                SingletonMaps.of(Pair(AnnotationParameterNames.targetsArgument, targets))
            } else {
                null
            }
            arguments ?: MapUtils.empty()
        }
        7 -> (target as ValueProvider).produce()
        // Allocates one empty slot for each flow in the target array, for example three flows give
        // an array of three nulls.
        8 -> arrayOfNulls<CombinedValue>((target as Array<Flow<*>>).size)
        9 -> {
            val source = target as CompositeScopeSource
            // Returns the union of the primary and extra name sets of the source.
            SetUtils.union(source.primaryNames(), source.extraNames())
        }
        10 -> {
            (target as PendingAction).perform()
            Unit
        }
        11 -> {
            val popup = target as PopupLayout
            val innerCoordinator = PopupLayout.parentCoordinates(popup)
            // True only when parent coordinates exist, are attached, and the popup content size is
            // already known; if any of these is missing the result is false.
            innerCoordinator != null && innerCoordinator.isAttached() && popup.popupContentSize != null
        }
        12 -> {
            "Unexpected end of input: yet to parse ${(target as FormatSpec).describe()}"
        }
        13 -> {
            val format = target as ConstantFormat
            "Unexpected end of input: yet to parse '${format.text}'"
        }
        14 -> {
            val decoder = target as GifDecoder
            // Returns a new zero-filled IntArray as long as the decoder's canvas pixel array.
            IntArray(decoder.canvasPixels.size)
        }
        15 -> {
            val node = target as DrawCacheNode
            // Creates the holder on first use and stores it on the node, so later calls reuse the
            // same holder.
            var drawResultHolder = node.drawResultHolder
            if (drawResultHolder == null) {
                drawResultHolder = DrawResultHolder()
                node.drawResultHolder = drawResultHolder
            }
            // Attaches the owner's graphics context only when none is set, resetting the holder
            // first; requireOwner needs the node to have an owner.
            if (drawResultHolder.graphicsContext == null) {
                val graphicsContext = (NodeUtils.requireOwner(node) as ComposeOwner).graphicsContext
                drawResultHolder.reset()
                drawResultHolder.graphicsContext = graphicsContext
            }
            drawResultHolder
        }
        16 -> com.google.android.gms.internal.play_billing.C_2.J(
            "androidx.fragment.app.FragmentActivity",
            ((target as TrackingHolder).payload as ActivityHolder).activity
        )
        17 -> run {
            // Uses the holder itself as the cache key and keeps an immutable map in the
            // AtomicReference. Each update swaps in a new map.
            val key = target
            val holder = target as TrackingHolder
            val reference = holder.cacheRef as AtomicReference<Map<Any?, Any?>>
            // Fast path: when the key is already cached, the stored value is returned without
            // invoking the payload.
            if (!reference.get().containsKey(key)) {
                val function = holder.payload as Function0<*>
                val value = function.invoke()
                // Publishes the computed value unless another thread stored one for the key first
                while (true) {
                    val map = reference.get()!!
                    if (map.containsKey(key)) {
                        // Another thread published first, so its value is returned and this
                        // thread's computed value is dropped. Every caller therefore ends up with
                        // the same stored value.
                        return@run MapUtils.valueOf(key, map)
                    }
                    val updated = MapUtils.with(map, Pair(key, value))
                    // Retries the swap while the reference still holds the map that was read; once
                    // it changes, the outer loop re-checks for the key.
                    do {
                        if (reference.compareAndSet(map, updated)) {
                            return@run value
                        }
                    } while (reference.get() === map)
                }
            }
            MapUtils.valueOf(key, reference.get())
        }
        18 -> {
            val argument = target as TypeArgument
            // Returns the type held by the type argument.
            argument.type
        }
        19 -> {
            target as ErrorConstant
            throw NullPointerException()
        }
        20 -> {
            (target as AnimatedEntry).cancel()
            Unit
        }
        21 -> {
            val entries = (target as TransitionState).entries
            val keys = entries.keys
            val values = entries.values
            val metadata = entries.metadata
            val lastGroup = metadata.size - 2
            // Walks the occupied slots of the packed map, stopping at the first entry whose advance() reports true
            if (lastGroup >= 0) {
                var group = 0
                scan@ while (true) {
                    var slots = metadata[group]
                    // Skips any group with no occupied slot. Inside a group, a low byte below 128
                    // marks an occupied slot, and shifting right by 8 moves to the next slot.
                    if (((slots.inv() shl 7) and slots and -0x7f7f7f7f7f7f7f80L) != -0x7f7f7f7f7f7f7f80L) {
                        // Gives 8 slots for every group before lastGroup and 7 for lastGroup. For
                        // example, with lastGroup = 2, group 0 gives (0 - 2).inv() = 1, 1 ushr 31
                        // = 0, so 8 slots, while group 2 gives 0.inv() = -1, and -1 ushr 31 = 1,
                        // so 7 slots.
                        val slotCount = 8 - ((group - lastGroup).inv() ushr 31)
                        for (slot in 0 until slotCount) {
                            if ((slots and 0xffL) < 128L) {
                                val index = (group shl 3) + slot
                                val key = keys[index]
                                if ((values[index] as AnimatedEntry).advance()) {
                                    break@scan
                                }
                            }
                            slots = slots shr 8
                        }
                        // A group with fewer than 8 slots can only be the last one, so the scan
                        // ends there.
                        if (slotCount != 8) {
                            break
                        }
                    }
                    if (group == lastGroup) {
                        break
                    }
                    group++
                }
            }
            Unit
        }
        22 -> {
            // Derives animation specs from the scope's coroutine context.
            AnimationSpecs.fromContext((target as CoroutineScope).coroutineContext)
        }
        23 -> {
            val cover = target as CoverSize
            val screenState = cover.screenState
            // Stores the screen state's current value as a Long, or 0 when there is no screen
            // state.
            cover.lastValue = if (screenState != null) (screenState.valueState.value as Number).toLong() else 0L
            Unit
        }
        24 -> {
            val scope = target as GeneratedMemberScope
            // The class's own declared functions are kept unchanged and placed at the end of the
            // result.
            val functions = scope.declaredFunctions()
            val declared: Collection<*> = functions
            val generated = ArrayList<Any?>(3)
            val containingClass = scope.containingClass
            val supertypes = containingClass.typeConstructor.supertypes
            val inherited = ArrayList<Any?>()
            // Gathers the contributed descriptors from the member scope of every supertype into a
            // single list.
            for (supertype in supertypes) {
                IterableUtils.addAllTo(ScopeDescriptors.contributedDescriptors(supertype.memberScope()), inherited)
            }
            val callables = ArrayList<Any?>()
            for (member in inherited) {
                if (member is CallableMember) {
                    callables.add(member)
                }
            }
            // Groups inherited callables by name in the order each name first appears, using a
            // LinkedHashMap.
            val byName = LinkedHashMap<SimpleName, MutableList<Any?>>()
            for (callable in callables) {
                val name = (callable as CallableMember).name
                var group = byName[name]
                if (group == null) {
                    group = ArrayList()
                    byName[name] = group
                }
                group.add(callable)
            }
            for ((name, group) in byName) {
                // Splits each name group into functions and non-functions, so the two kinds are
                // resolved separately.
                val byKind = LinkedHashMap<Boolean, MutableList<Any?>>()
                for (member in group) {
                    val isFunction = member is FunctionMember
                    var sameKind = byKind[isFunction]
                    if (sameKind == null) {
                        sameKind = ArrayList()
                        byKind[isFunction] = sameKind
                    }
                    sameKind.add(member)
                }
                for ((isFunction, sameKind) in byKind) {
                    val resolver = OverrideResolver.DEFAULT
                    val fromCurrent: Collection<*>
                    // Only functions are checked against declared members of the same name;
                    // properties and other callables pass an empty list.
                    if (isFunction) {
                        val matching = ArrayList<Any?>()
                        fromCurrent = matching
                        for (function in functions) {
                            if ((function as NamedDeclaration).name == name) {
                                matching.add(function)
                            }
                        }
                    } else {
                        fromCurrent = EmptyItemList
                    }
                    // Each call records its results into generated through OverrideCollector,
                    // which also holds this scope.
                    resolver.generateOverrides(name, sameKind, fromCurrent, containingClass, OverrideCollector(generated, scope))
                }
            }
            // Returns the compacted generated members first, followed by the declared functions.
            CollectionUtils.concat(ListCompaction.compact(generated), declared)
        }
        25 -> {
            val node = target as ToggleableNode
            // Runs the click handler and always reports the event as handled.
            node.onClick.invoke()
            true
        }
        26 -> {
            val node = target as ClickableNode
            // The handler may be null, and the event is reported as handled either way.
            node.onClick?.invoke()
            true
        }
        27 -> {
            val focusable = target as FocusableNode
            // The search begins at the node itself; delegates are checked first, and the child
            // search runs only once no candidate remains.
            var current: ElementNode? = focusable.node
            var delegates: ObjectVector? = null
            var result = false
            // Looks for the first focus target among this node's delegates, then among its children;
            // 0x400 marks nodes that may hold a focus target
            while (true) {
                val action = FocusAction.STANDARD
                // Reached when no delegate is left to try. The children are then searched depth
                // first, using a stack with an initial capacity of 16.
                if (current == null) {
                    val self = focusable.node
                    if (!self.isAttached) {
                        throw IllegalStateException("visitChildren called on an unattached node")
                    }
                    val branches = ObjectVector(arrayOfNulls<ElementNode>(16))
                    val firstChild = self.child
                    if (firstChild == null) {
                        NodeUtils.addLayoutChildren(branches, self)
                    } else {
                        branches.add(firstChild)
                    }
                    search@ while (branches.isNotEmpty()) {
                        var candidate: ElementNode? = branches.removeAt(branches.size - 1) as ElementNode
                        // Subtrees whose aggregate kind set lacks the flag are skipped, and only
                        // their layout children are pushed.
                        if ((candidate.aggregateChildKindSet and 0x400) == 0) {
                            NodeUtils.addLayoutChildren(branches, candidate)
                            continue
                        }
                        while (candidate != null) {
                            if ((candidate.kindSet and 0x400) != 0) {
                                var nested: ObjectVector? = null
                                while (candidate != null) {
                                    if (candidate is FocusTargetElement) {
                                        // A target that can focus gets a direct request; otherwise
                                        // a request with code 7 and the STANDARD action is
                                        // performed, and its outcome becomes the result.
                                        result = if (candidate.properties().canFocus) {
                                            FocusRequests.requestDirect(candidate)
                                        } else {
                                            FocusRequests.perform(candidate, 7, action)
                                        }
                                        break@search
                                    }
                                    if ((candidate.kindSet and 0x400) != 0 && candidate is DelegatingElementNode) {
                                        var delegate = candidate.delegate
                                        var matches = 0
                                        while (delegate != null) {
                                            if ((delegate.kindSet and 0x400) != 0) {
                                                // A single matching delegate is followed in place; a
                                                // second match pushes the current candidate and
                                                // every further match onto a vector.
                                                if (++matches == 1) {
                                                    candidate = delegate
                                                } else {
                                                    if (nested == null) {
                                                        nested = ObjectVector(arrayOfNulls<ElementNode>(16))
                                                    }
                                                    if (candidate != null) {
                                                        nested.add(candidate)
                                                        candidate = null
                                                    }
                                                    nested.add(delegate)
                                                }
                                            }
                                            delegate = delegate.child
                                        }
                                        if (matches == 1) {
                                            continue
                                        }
                                    }
                                    // Continues with the next pending delegate, if there is one.
                                    candidate = NodeUtils.popOrNull(nested)
                                }
                                break
                            }
                            candidate = candidate.child
                        }
                    }
                    // The child search runs only once, so result stays false when no focus target
                    // is found.
                    break
                }
                if (current !is FocusTargetElement) {
                    // Expands the delegate chain of a node that is not itself a focus target,
                    // following the same single-match rule as the child search.
                    if ((current.kindSet and 0x400) != 0 && current is DelegatingElementNode) {
                        var delegate = current.delegate
                        var matches = 0
                        while (delegate != null) {
                            if ((delegate.kindSet and 0x400) != 0) {
                                if (++matches == 1) {
                                    current = delegate
                                } else {
                                    if (delegates == null) {
                                        delegates = ObjectVector(arrayOfNulls<ElementNode>(16))
                                    }
                                    if (current != null) {
                                        delegates.add(current)
                                        current = null
                                    }
                                    delegates.add(delegate)
                                }
                            }
                            delegate = delegate.child
                        }
                        if (matches == 1) {
                            continue
                        }
                    }
                    // Takes the next pending delegate; when none is left, the next pass switches
                    // to the child search.
                    current = NodeUtils.popOrNull(delegates)
                    continue
                }
                result = if (current.properties().canFocus) {
                    FocusRequests.requestDirect(current)
                } else {
                    FocusRequests.perform(current, 7, action)
                }
                break
            }
            result
        }
        // Creates an image loader from the given Android Context.
        28 -> ComposeUtils.createImageLoader(target as Context)
        else -> {
            val store = target as PreferencesStore
            // Wraps the store in a new SettingsRepository on every call.
            SettingsRepository(store)
        }
    }
}
