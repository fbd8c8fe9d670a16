package com.landetia.android.app.components.network.backend.response.aitools

import kotlinx.serialization.SerialName
import kotlinx.serialization.Serializable

/**
 * Where a generation stands on the backend, as its poll reply's status says: it is polled until
 * it is completed or failed.
 */
@Serializable
enum class StatusDto {
    @SerialName("pending")
    Pending,

    @SerialName("processing")
    Processing,

    @SerialName("completed")
    Completed,

    @SerialName("failed")
    Failed,
}
