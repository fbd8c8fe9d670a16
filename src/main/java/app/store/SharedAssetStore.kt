/*
 * Keeps assets in two shared snapshot tables, a slot list for AssetIndexId ids and a UUID map, and
 * changes them only by passing update blocks to each table's state. The blocks report their
 * outcome through Ref holders they fill in. The store turns that outcome into Added, Modified or
 * Removed events on a concurrent queue. Reads work on the current snapshot without updating it.
 */
package app.store

import app.analytics3.SharedSlotTable
import app.append.AppendAssetBlock
import app.asset2.AssetChange
import app.asset2.AssetChangeType
import app.asset2.AssetPool
import app.asset2.ChangedData
import app.asset2.ItemRemover
import app.asset2.SetItemUpdater
import app.asset2.StorageEntry2
import app.asset3.AssetHandle
import app.asset3.AssetId
import app.asset3.AssetIndex
import app.asset3.ElementIndex
import app.asset3.StrongHandle
import app.asset3.UuidId
import app.insertion.PutKeyBlock
import app.keyed.SetItemTable
import app.removal.RemoveKeyBlock
import app.slots.PutSlotBlock
import app.state.SnapshotUpdater
import assets.AssetIndexId
import kotlin.jvm.internal.Ref
import java.util.concurrent.ConcurrentLinkedQueue
import kotlin.reflect.KType

/**
 * Asset store whose slots and keyed entries live in atomically updated snapshots.
 * Changes are queued as [Added], [Modified] and [Removed] events.
 *
 * Slot positions in the snapshot are the slot ids minus 65536.
 */
public class SharedAssetStore(
	val type: KType,
): MutableStore {
	val slots = SharedSlotTable(10)
	val keys = SetItemTable(14)
	val queue = ConcurrentLinkedQueue<Any>()
	private val snapshot = AssetPool(type, slots, true)

	override fun getSnapshot(): AssetPool = snapshot

	override fun getItem(id: AssetId): Any? {
		val (type, value) = when (id) {
			is AssetIndexId -> {
				val index = id.value.index
				val removed = Ref.ObjectRef<Any?>()
				// The block writes the taken value into removed. For example, an id whose low bits
				// are 65538 targets list position 2.
				slots.state.update(ItemRemover(index.toInt() - 65536, index, removed))
				val taken = removed.element
				val changed = if (taken != null) {
					// Only a slot that actually held a value returns its index to the freed queue,
					// where add can reuse it.
					slots.freed.add(AssetIndex(index))
					ChangedData(AssetChange(AssetIndex(index), AssetChangeType(3).type), taken)
				} else {
					null
				}
				changed?.change?.let { AssetChangeType(it.type) } to changed?.data
			}

			is UuidId -> {
				val uuid = id.uuid
				val removed = Ref.ObjectRef<Any?>()
				keys.state.update(RemoveKeyBlock(2, uuid, removed))
				val taken = removed.element
				val changed = if (taken != null) {
					ChangedData(AssetChange(uuid, AssetChangeType(3).type), taken)
				} else {
					null
				}
				changed?.change?.let { AssetChangeType(it.type) } to changed?.data
			}
			else -> null to null
		}
		// Change type 3 marks a removal. Ids of other kinds give a null type and queue nothing.
		if (type == AssetChangeType(3)) {
			queue.add(Removed(id))
		}
		return value
	}

	override fun removeItem(id: AssetId): Any? {
		// Removal here is the same as getItem, so it also frees the slot and queues Removed.
		return getItem(id)
	}

	override fun findItem(id: AssetId): Any? {
		val value = when (id) {
			is AssetIndexId -> {
				val current = slots.state.current()
				val index = id.value.index
				// A missing position or a generation that differs from the id's high bits gives
				// null, so stale ids find nothing.
				val slot = (current.data as List<*>).getOrNull(index.toInt() - 65536) as StorageEntry2?
				if (slot != null && AssetIndex.generation(index).toUInt() == slot.generation) slot.value else null
			}

			is UuidId -> {
				val current = keys.state.current()
				(current.data as Map<*, *>)[id.uuid]
			}
			else -> null
		}
		return value
	}

	override fun containsItem(id: AssetId): Boolean {
		return findItem(id) != null
	}

	override fun add(asset: Any?): AssetHandle {
		// A freed index is reused before the list grows.
		val freed = slots.freed.poll()
		val state = slots.state
		val result: Long
		if (freed != null) {
			val previous = freed.index
			// Reusing bumps the generation, so older ids for that index no longer match. For
			// example, generation 4 becomes 5 at the same position.
			val generation = AssetIndex.generation(previous) + 1
			result = AssetIndex.pack(generation, previous)
			state.update(SetItemUpdater(freed, asset, result))
		} else {
			val block = AppendAssetBlock(asset, 19)
			// updateAndGet returns the new state, so its lastIndex is the appended entry. For
			// example, lastIndex 2 gives id 65538.
			val position = (state.ref.updateAndGet(SnapshotUpdater(block)).data as List<*>).lastIndex + 65536
			// Fails with an IllegalArgumentException if the offset sum came out negative.
			require(position >= 0)
			// Position in the low 32 bits, generation 0 in the high 32 bits.
			result = (position.toLong() and 0xffffffffL) or ((0L and 0xffffffffL) shl 32)
		}
		enqueueChange(AssetChangeType(1), AssetIndexId(AssetIndex(result)))
		val index = ElementIndex(result)
		val item = snapshot.allocate(index, false, null, null)
		return StrongHandle(item)
	}

	/**
	 * Type 1 queues Added, 2 queues Modified and 3 queues Removed. Any other type queues nothing.
	 */
	fun enqueueChange(type: AssetChangeType, id: AssetId) {
		if (type == AssetChangeType(1)) {
			queue.add(Added(id))
		} else if (type == AssetChangeType(2)) {
			queue.add(Modified(id))
		} else if (type == AssetChangeType(3)) {
			queue.add(Removed(id))
		}
	}

	override operator fun iterator(): Iterator<Any> {
		return (
			(slots.state.current().data as List<*>).asSequence().mapNotNull { (it as StorageEntry2?)?.value } +
				(keys.state.current().data as Map<*, *>).values.asSequence().filterNotNull()
			).iterator()
	}

	override fun putItem(id: AssetId, asset: Any?) {
		// Defaults to Modified. The added flag starts true, so the event is Added unless the
		// update block clears it.
		var type = AssetChangeType(2)
		when (id) {
			is AssetIndexId -> {
				val index = id.value.index
				val added = Ref.BooleanRef()
				added.element = true
				val previous = Ref.ObjectRef<Any?>()
				// previous receives the replaced value, which this method does not return.
				slots.state.update(PutSlotBlock(index, added, previous, asset))
				if (added.element) {
					type = AssetChangeType(1)
				}
				enqueueChange(type, AssetIndexId(AssetIndex(index)))
			}

			is UuidId -> {
				val uuid = id.uuid
				val added = Ref.BooleanRef()
				added.element = true
				val previous = Ref.ObjectRef<Any?>()
				keys.state.update(PutKeyBlock(previous, uuid, asset, added, 3))
				if (added.element) {
					type = AssetChangeType(1)
				}
				enqueueChange(type, UuidId(uuid))
			}
		}
	}
}
