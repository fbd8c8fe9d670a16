@file:OptIn(ExperimentalStdlibApi::class)

package app.network.model

import kotlinx.serialization.SerialName
import kotlinx.serialization.Serializable

/**
 * Serial name is pinned, so moving this class keeps its serialized identity.
 */
@Serializable
@SerialName("com.landetia.android.app.components.network.backend.model.LiftDeviceId")
@JvmInline
@JvmExposeBoxed // the device info provider's Java frames make one
public value class LiftDeviceId(public val value: String) {
    public companion object {
    }

}
