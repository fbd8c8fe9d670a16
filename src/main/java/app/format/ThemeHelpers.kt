/*
 * Provides layout helpers. `Container` emits a single layout node with a fixed measure policy, the
 * current composition locals and the given modifier. It skips when its inputs are unchanged and
 * registers a restart block that calls it again with the same arguments. `measureWithModifier`
 * places a child using the alignment from its parent data or a fallback. `cachedStyle` returns
 * prebuilt measure policies for the nine preset alignments, kept in two maps split by a boolean
 * flag.
 */
package app.format

import app.core.ComposeUtils
import layout.LayoutMeasurePolicy
import layout.Measurable
import layout.Placeable
import layout.PlacementScope
import node.ComposeNodeFactory
import runtime.Composer2
import runtime.ComposerImpl
import runtime.ComposerUtils
import support.HashUtils
import app.ui.nav.Aligner
import androidx.compose.ui.Alignment
import androidx.compose.ui.Modifier
import app.ui.nav.PresetAligner
import unit.LayoutDirection

object ThemeHelpers {
    /**
     * Both maps are filled when the object is initialised, one for each flag value.
     */
    val enabledStyles: HashMap<Aligner, LayoutMeasurePolicy> = createStyleMap(true)
    val disabledStyles: HashMap<Aligner, LayoutMeasurePolicy> = createStyleMap(false)
    val defaultPolicy: UnregisterDeviceContinuation = UnregisterDeviceContinuation.Default

    fun Container(
        modifier: Modifier,
        composer: Composer2,
        changed: Int,
    ) {
        val impl = composer as ComposerImpl
        // The group key must stay the same between compositions so the runtime can match this
        // group with its earlier output.
        impl.startRestartGroup(-211209833)
        var appliedChanges = changed
        // If the caller left bits 1 and 2 unset, the modifier is compared with the remembered one,
        // adding 4 when it changed and 2 when it is the same. Example: changed = 0 with an equal
        // modifier gives 2, which allows a skip.
        if ((changed and 6) == 0) {
            appliedChanges = appliedChanges or
                (if (impl.changed(modifier)) 4 else 2)
        }
        // The node is emitted unless the low bits say unchanged and the composer permits skipping.
        if ((appliedChanges and 3) != 2 || !impl.canSkip()) {
            val restartGroup = impl.compoundKeyHash
            val materialized = ComposeUtils.wrapModifierWithScope(impl, modifier)
            val density = impl.currentCompositionLocalMap
            val constructor = ComposeNodeFactory.Constructor
            impl.startNode()
            // A new node is created only while inserting. On recomposition the existing node is
            // reused, and its properties are updated below.
            if (impl.inserting) impl.createNode(constructor) else impl.useNode()
            val setPolicy = ComposeNodeFactory.SetMeasurePolicy
            ComposerUtils.setNodeProperty(impl, defaultPolicy, setPolicy)
            val setDensity = ComposeNodeFactory.SetLocals
            ComposerUtils.setNodeProperty(impl, density, setDensity)
            val setModifier = ComposeNodeFactory.SetModifier
            ComposerUtils.setNodeProperty(impl, materialized, setModifier)
            val setCompositeKeyHash = ComposeNodeFactory.SetCompositeKeyHash
            // The composite key hash is written on insert or when the remembered value differs
            // from the current hash, which avoids redundant writes.
            val shouldSetCompositeKeyHash =
                impl.inserting ||
                    (impl.rememberedValue() != restartGroup)
            if (shouldSetCompositeKeyHash) {
                HashUtils.applyKeyHash(restartGroup, impl, restartGroup, setCompositeKeyHash)
            }
            impl.endNode(true)
        } else {
            impl.skipToGroupEnd()
        }
        // A restart scope exists only when the runtime may need to recompose this group. The block
        // replays `Container` with the original `changed` flags and modifier.
        val endRestartGroup = impl.endRestartGroup()
        if (endRestartGroup != null) {
            endRestartGroup.updateBlock =
                ContentRecomposeLambda(
                    changed,
                    0,
                    modifier,
                )
        }
    }

    fun measureWithModifier(
        measureScope: PlacementScope,
        policy: Placeable,
        measurable: Measurable,
        layoutDirection: LayoutDirection,
        width: Int,
        height: Int,
        fallback: Aligner,
    ) {
        val parentData = measurable.parentData()
        // Alignment from the child's parent data wins when the parent data is a
        // `ByteBufferResource` with a non-null alignment. Otherwise the fallback is used. Both
        // receive the placeable's size and the available size packed into longs.
        val resource = parentData as? ByteBufferResource
        val alignment = resource?.alignment
        PlacementScope.placeAtOffset(
            measureScope,
            policy,
            if (alignment != null) {
                alignment.align(
                    ComposeUtils.combineIntsToLong(policy.width, policy.height),
                    ComposeUtils.combineIntsToLong(width, height),
                    layoutDirection,
                )
            } else {
                fallback.align(
                    ComposeUtils.combineIntsToLong(policy.width, policy.height),
                    ComposeUtils.combineIntsToLong(width, height),
                    layoutDirection,
                )
            },
        )
    }

    fun cachedStyle(
        alignment: Aligner,
        nonempty: Boolean,
    ): LayoutMeasurePolicy {
        val hashMap = if (nonempty) enabledStyles else disabledStyles
        // Preset alignments hit the cache. Any other alignment gets a new `AssetStore` on each
        // call, and it is not stored in the map.
        return hashMap[alignment] ?: AssetStore(alignment, nonempty)
    }

    /**
     * The initial capacity of 9 matches the nine preset alignments put in below.
     */
    fun createStyleMap(nonempty: Boolean): HashMap<Aligner, LayoutMeasurePolicy> =
        HashMap<Aligner, LayoutMeasurePolicy>(9).also { map ->
            putStyle(map, nonempty, Alignment.TopStart)
            putStyle(map, nonempty, Alignment.TopCenter)
            putStyle(map, nonempty, Alignment.TopEnd)
            putStyle(map, nonempty, Alignment.CenterStart)
            putStyle(map, nonempty, Alignment.Center)
            putStyle(map, nonempty, Alignment.CenterEnd)
            putStyle(map, nonempty, Alignment.BottomStart)
            putStyle(map, nonempty, Alignment.BottomCenter)
            putStyle(map, nonempty, Alignment.BottomEnd)
        }

    fun putStyle(
        map: HashMap<Aligner, LayoutMeasurePolicy>,
        nonempty: Boolean,
        alignment: PresetAligner,
    ) {
        map[alignment] = AssetStore(alignment, nonempty)
    }
}
