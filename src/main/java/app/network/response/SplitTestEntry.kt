/*
 * Serializable backend entry pairing a split test id with its variation string.
 */
package app.network.response

import kotlinx.serialization.SerialName
import kotlinx.serialization.Serializable

@Serializable
@SerialName("com.landetia.android.app.components.network.backend.response.SplitTestEntry")
data class SplitTestEntry(val id: Int, val variation: String)
