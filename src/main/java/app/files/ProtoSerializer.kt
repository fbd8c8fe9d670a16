package app.files

import app.remote.assets.RemoteAssetsStorageRegistry
import serialization.SerializationException
import serialization.StoreSerializer
import java.io.IOException
import java.io.InputStream
import java.io.OutputStream

object ProtoSerializer : StoreSerializer<RemoteAssetsStorageRegistry> {
	override val defaultValue = RemoteAssetsStorageRegistry()

	override fun read(input: InputStream): RemoteAssetsStorageRegistry {
		return try {
			RemoteAssetsStorageRegistry.ADAPTER.decode(input)
		} catch (e: IOException) {
			// The IOException is kept as the cause of the SerializationException.
			throw SerializationException("Cannot read proto.", e)
		}
	}

	override fun write(output: OutputStream, t: RemoteAssetsStorageRegistry) {
		// Encoding errors are not wrapped here and reach the caller as thrown.
		RemoteAssetsStorageRegistry.ADAPTER.encode(output, t)
	}
}
