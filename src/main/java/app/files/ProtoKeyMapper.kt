package app.files

import datastore.DataStoreAccessor
import androidx.datastore.core.DataStore
import obsalin.ObsaLinFile

// Stored files are keyed by their path.
class ProtoKeyMapper(store: DataStore<List<Any?>>) : DataStoreAccessor(store) {
	/**
	 * Files with equal paths get the same key.
	 */
	override fun toKey(value: Any?): Comparable<*> {
		return (value as ObsaLinFile).path;
	}
}
