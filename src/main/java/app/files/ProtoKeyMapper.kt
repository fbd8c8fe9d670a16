package app.files

import datastore.DataStoreAccessor
import datastore.DataStoreImpl
import obsalin.ObsaLinFile

// Stored files are keyed by their path.
class ProtoKeyMapper(store: DataStoreImpl) : DataStoreAccessor<ObsaLinFile>(store) {
	/**
	 * Files with equal paths get the same key.
	 */
	override fun toKey(t: ObsaLinFile): Comparable<*> {
		return t.path;
	}
}
