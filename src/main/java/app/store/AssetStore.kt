/*
 * Holds assets of one type either in a generation-checked slot table keyed by SlotIndex or in a
 * hash map keyed by UUID, choosing by the id's kind. Each successful insert, replace or removal
 * appends an Added, Modified or Removed event to one change deque in call order. add draws a fresh
 * index, stores the asset through put and hands back a strong handle from the snapshot pool.
 */
package app.store

import app.analytics3.SlotTable
import app.asset2.AssetPool
import app.asset3.AssetHandle
import app.asset3.AssetId
import app.asset3.AssetIndex
import app.asset3.ReverseListIndex
import app.asset3.SlotIndex
import app.asset3.StrongHandle
import app.asset3.UuidId
import arrow.core.Either
import arrow.core.raise.either
import java.util.UUID
import kotlin.reflect.KType

public class AssetStore internal constructor(
	type: KType,
): MutableStore<Any> {
	private val storage = SlotTable(type)
	private val uuidAssets
			: HashMap<UUID, Any> = HashMap()
	private val changes = ArrayDeque<Any>()
	override val snapshot
			: AssetPool<Any, *> =
		AssetPool(type, storage.secondary, false)

	// Takes the asset out and releases its slot index for reuse.
	override fun getItem(id: AssetId): Any? {
		var result: Any? = null
		when (id) {
			is SlotIndex -> {
				val index = id.value
				storage.prepareSlots()
				val slots = storage.primary
				val position = index.toInt()
				// The position comes from the low 32 bits of the id. A slot whose generation
				// differs from the id's counts as empty, so a stale id cannot take a reused slot's
				// asset.
				val slot = slots[position]?.takeIf { it.generation == AssetIndex(index).generation }
				result = slot?.value
				slot?.value = null
				if (slot != null) {
					slots[position] = null
					storage.secondary.freed.add(AssetIndex(index))
				}
			}

			is UuidId -> {
				result = uuidAssets.remove(id.uuid)
			}
		}
		if (result != null)
			changes.addLast(Removed(id))
		return result
	}

	// Takes the asset out but keeps its slot reserved.
	override fun removeItem(id: AssetId): Any? {
		var result: Any? = null
		when (id) {
			is SlotIndex -> {
				val index = id.value
				storage.prepareSlots()
				val slot = storage.primary[index.toInt()]?.takeIf { it.generation == AssetIndex(index).generation }
				result = slot?.value
				// Only the value is cleared. The slot entry stays and its index is not freed, and
				// iteration skips the slot because its value is null.
				slot?.value = null
			}

			is UuidId -> {
				result = uuidAssets.remove(id.uuid)
			}
		}
		if (result != null)
			changes.addLast(Removed(id))
		return result
	}

	override fun findItem(id: AssetId): Any? {
		// getOrNull makes an out-of-range position yield null rather than throw.
		return when (id) {
			is SlotIndex -> storage.primary.getOrNull(id.value.toInt())
				?.takeIf { it.generation == AssetIndex(id.value).generation }
				?.value
			is UuidId -> uuidAssets[id.uuid]
		}
	}

	fun put(index: Long, asset: Any) = either {
		// bind leaves the either block on a Left, so a failed store records no event.
		val exists = storage.putAsset(index, asset).bind()

		changes.addLast(
			when {
				exists -> Modified(SlotIndex(index))
				else -> Added(SlotIndex(index))
			},
		)
		exists
	}

	override fun containsItem(id: AssetId): Boolean {
		return findItem(id) != null
	}

	override fun add(asset: Any): AssetHandle {
		val index: Long = storage.secondary.nextId()
		// A Left from put is rethrown as an IllegalStateException carrying the failure text.
		return when (val result = put(index, asset)) {
			is Either.Right -> {
				val indexV = ReverseListIndex(index)
				val item = snapshot.allocate(indexV, weak = false, handle = null, count = null)
				StrongHandle(item)
			}

			is Either.Left -> error(result.value.toString())
		}
	}

	override operator fun iterator(): Iterator<Any> {
		return (
			storage.primary.asSequence().mapNotNull { it?.value } +
				uuidAssets.asSequence().map { it.value }
			).iterator()
	}

	override fun putItem(id: AssetId, asset: Any) {
		when (id) {
			is SlotIndex -> {
				when (val result = put(id.value, asset)) {
					is Either.Right -> Unit
					is Either.Left -> error(result.value.toString())
				}
			}

			is UuidId -> {
				val uuid = id.uuid
				// HashMap.put returns the previous value. Non-null means the UUID was already
				// taken, so the event is Modified.
				val exists = uuidAssets.put(uuid, asset) != null
				changes.addLast(
					when {
						exists -> Modified(UuidId(uuid))
						else -> Added(UuidId(uuid))
					},
				)
			}
		}
	}
}
