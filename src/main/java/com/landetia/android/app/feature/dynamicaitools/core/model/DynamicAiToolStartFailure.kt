/*
 * Sealed set of three start-failure cases: Network carries nothing, while Server and Unknown each
 * carry a displayMessage; all are parcelable and serializable, so a `when` over them is
 * exhaustive.
 */
package com.landetia.android.app.feature.dynamicaitools.core.model

import android.os.Parcelable
import kotlinx.parcelize.Parcelize
import kotlinx.serialization.Serializable

@Serializable
sealed interface DynamicAiToolStartFailure : Parcelable {

    @Parcelize
    @Serializable
    data object Network : DynamicAiToolStartFailure

    @Parcelize
    @Serializable
    data class Server(
        val displayMessage: String,
    ) : DynamicAiToolStartFailure

    @Parcelize
    @Serializable
    data class Unknown(
        val displayMessage: String,
    ) : DynamicAiToolStartFailure
}
