package app.lookup

import app.enums.ItemKey
import app.enums.ItemRef
import app.enums.OnboardingResult
import app.splittest.SplitTestEntry
import app.splittest.SplitTestSourceVariant
import app.splittest.VariantType
import arrow.core.None
import app.functional.Some
import arrow.core.raise.nullable
import arrow.core.toOption
import datastore.AllEntries
import datastore.ByCondition
import datastore.ById
import kotlinx.datetime.Clock
import kotlinx.datetime.toJavaInstant
import mapping.selectLowestPriority
import mapping.toSplitTestSource
import app.splittest.DataStore
import app.splittest.SplitTestEntry.Companion.copyWith

/**
 * Repository for reading and persisting split test entries.
 *
 * Each entry belongs to one [ItemRef] and holds one variant per source,
 * where the source is derived from an [ItemKey].
 */
class TaskRepository(
    private val dataStore: DataStore
) {
    /**
     * Removes the variant of the key's source from the entry with the given id.
     * If the entry has no variants left, it is deleted. Nothing happens if the
     * entry doesn't exist.
     */
    suspend fun deleteMissingKey(id: Int, key: ItemKey) {
        val entry = dataStore.read(ById(id)).firstOrNull() ?: return

        val sourceId = key.toSplitTestSource()
        // associateBy keeps only the last variant for a source, so duplicate sources collapse to
        // one when the entry is written back.
        val variantsBySource = entry.variants
            .associateBy { it.source }
            .toMutableMap()
        // An absent source gives null here, but the entry is still rewritten below with a fresh
        // timestamp.
        val removedVariant = variantsBySource.remove(sourceId)

        val newTimestamp = Clock.System.now().toJavaInstant()

        // The removed variant is matched, but its type is not used
        when (val removed = removedVariant.toOption()) {
            is None -> Unit
            is Some -> removed.value.variant
        }

        val newEntry = entry.copyWith(
            variants = variantsBySource.values.toList(),
            updatedAt = newTimestamp
        )

        // If the entry becomes completely empty (no variants), delete it
        if (newEntry.variants.isEmpty()) {
            dataStore.emitDelete(newEntry.id)
        } else if (!dataStore.update(newEntry)) {
            dataStore.insert(newEntry)
        }
    }

    /**
     * Gets the status of every [ItemRef], falling back to [OnboardingResult.A]
     * where no entry exists.
     */
    suspend fun getTaskStatuses(): Map<ItemRef, OnboardingResult> {
        return dataStore.read(AllEntries)
            .associateBy { entry -> entry.id }
            .let { idMap ->
                ItemRef.entries
                    .asSequence()
                    .map { itemRef ->
                        val taskEntry = idMap[itemRef.id]

                        // ItemRefs without a stored entry still appear, mapped to A.
                        itemRef to (taskEntry?.selectLowestPriority() ?: OnboardingResult.A)
                    }
                    .toMap()
            }
    }

    /**
     * Gets the variant of the key's source for every [ItemRef] whose entry has one.
     */
    suspend fun getTaskStateByReference(key: ItemKey): Map<ItemRef, SplitTestSourceVariant> {
        val source = key.toSplitTestSource()

        return dataStore.read(ByCondition { entry -> (entry as SplitTestEntry).variants.any { variant -> variant.source == source } })
            .associateBy(
                { entry -> entry.id },
                { entry -> entry.variants.find { variant -> variant.source == source } }
            )
            .let { idMap ->
                ItemRef.entries
                    .asSequence()
                    .mapNotNull { itemRef ->
                        val sourceVariant = idMap[itemRef.id]

                        // ItemRefs with no matching entry are left out rather than given a
                        // default.
                        sourceVariant?.let { itemRef to it }
                    }
                    .toMap()
            }
    }

    /**
     * Gets the status of a single [ItemRef], falling back to [OnboardingResult.A]
     * if no entry exists.
     */
    suspend fun getTaskStatus(itemRef: ItemRef): OnboardingResult =
        nullable {
            // bind on a missing entry ends the block with null, which falls back to A.
            val entry = dataStore.read(ById(itemRef.id)).firstOrNull().bind()
            entry.selectLowestPriority()
        } ?: OnboardingResult.A

    /**
     * Sets the variant of the key's source for the given [ItemRef], creating
     * the entry if it doesn't exist yet.
     */
    suspend fun upsertTestState(itemRef: ItemRef, status: OnboardingResult?, key: ItemKey) {
        // A missing entry starts with no variants, so the first upsert inserts an entry holding
        // just this source.
        val oldEntry = dataStore.read(ById(itemRef.id)).firstOrNull()
            ?: SplitTestEntry(itemRef.id, itemRef.label, emptyList(), null)

        val sourceId = key.toSplitTestSource()
        val variantsBySource = oldEntry.variants
            .associateBy { it.source }
            .toMutableMap()
        val existingVariant = variantsBySource.remove(sourceId)

        // The variant and the entry share this one timestamp.
        val newTimestamp = Clock.System.now().toJavaInstant()

        // The previous variant is matched, but its type is not used
        when (val existing = existingVariant.toOption()) {
            is None -> Unit
            is Some -> existing.value.variant
        }

        // Because the old variant was removed first, this put appends the source at the end of the
        // map's insertion order, so the rewritten variant is always last in the stored list.
        variantsBySource[sourceId] = SplitTestSourceVariant(
            source = sourceId,
            variant = when (status) {
                OnboardingResult.A -> VariantType.VARIANT_A
                OnboardingResult.B -> VariantType.VARIANT_B
                OnboardingResult.C -> VariantType.VARIANT_C
                OnboardingResult.D -> VariantType.VARIANT_D
                OnboardingResult.E -> VariantType.VARIANT_E
                // A null status keeps the source with a null variant type; it does not remove the
                // source.
                null -> null
            },
            updatedAt = newTimestamp
        )

        val newEntry = oldEntry.copyWith(
            variants = variantsBySource.values.toList(),
            updatedAt = newTimestamp
        )

        // When update reports no stored entry, the entry is inserted, which covers entries created
        // in memory above.
        if (!dataStore.update(newEntry)) {
            dataStore.insert(newEntry)
        }
    }
}
