package app.files

import app.remote.assets.ObsaLinEntry
import app.remote.assets.RemoteAssetsStorageRegistry
import arrow.optics.Iso
import obsalin.ObsaLinFile

// Mode 0 turns the stored registry into files, any other mode turns files back into a registry.
class ModelMapper(val owner: Iso<ObsaLinEntry, ObsaLinFile>, val mode: Int) : (Any?) -> Any? {
	override fun invoke(value: Any?): Any? = when (mode) {
		// Unchecked casts: mode 0 needs a registry, other modes a List of files.
		0 -> (value as RemoteAssetsStorageRegistry).entries.map { owner.get(it) }
		else -> RemoteAssetsStorageRegistry(entries = (value as List<ObsaLinFile>).map { owner.reverseGet(it) })
	}
}
