package app.asset3

import app.types.AssetType

/**
 * An asset's id with its type left open: the stores key their entries by it ([IndexId] for an
 * asset under a pool index, [TypedUuid] for one under a UUID). AssetSource.java is the same
 * interface in Java form and stays out of the build.
 */
interface AssetSource {
    val type: AssetType
}
