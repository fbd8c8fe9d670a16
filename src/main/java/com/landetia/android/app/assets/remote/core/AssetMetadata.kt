/*
 * Gives AssetMetadata a companion serializer() that returns the AssetMetadataSerializer object.
 */
package com.landetia.android.app.assets.remote.core

import kotlinx.serialization.KSerializer
import obsalin.AssetMetadataSerializer

class AssetMetadata {
    companion object {
        fun serializer(): KSerializer<AssetMetadata> = AssetMetadataSerializer
    }
}
