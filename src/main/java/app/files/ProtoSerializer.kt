/*
 * Encodes and decodes the stored registry with its ADAPTER, so DataStore can keep it as bytes.
 */
package app.files

import app.remote.assets.RemoteAssetsStorageRegistry
import androidx.datastore.core.CorruptionException
import androidx.datastore.core.Serializer
import java.io.IOException
import java.io.InputStream
import java.io.OutputStream

object ProtoSerializer : Serializer<RemoteAssetsStorageRegistry> {
	/**
	 * DataStore serves this default-constructed registry when nothing has been stored yet.
	 */
	override val defaultValue = RemoteAssetsStorageRegistry()

	override suspend fun readFrom(input: InputStream): RemoteAssetsStorageRegistry {
		return try {
			// Only an IOException from decode becomes a CorruptionException.
			RemoteAssetsStorageRegistry.ADAPTER.decode(input)
		} catch (e: IOException) {
			// The IOException is kept as the cause of the CorruptionException.
			throw CorruptionException("Cannot read proto.", e)
		}
	}

	/**
	 * Encoding failures are not caught and propagate to the DataStore write.
	 */
	override suspend fun writeTo(t: RemoteAssetsStorageRegistry, output: OutputStream) {
		RemoteAssetsStorageRegistry.ADAPTER.encode(output, t)
	}
}
