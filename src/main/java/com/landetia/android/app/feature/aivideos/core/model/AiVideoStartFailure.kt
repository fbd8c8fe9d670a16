/*
 * Sealed set of four start-failure cases: Network and ProviderUnavailable carry no data, while
 * Server and Unknown each carry a displayMessage string; every case is parcelable and
 * serializable, so a `when` over it stays exhaustive.
 */
package com.landetia.android.app.feature.aivideos.core.model

import android.os.Parcelable
import kotlinx.parcelize.Parcelize
import kotlinx.serialization.Serializable

@Serializable
internal sealed interface AiVideoStartFailure : Parcelable {

    @Parcelize
    @Serializable
    data object Network : AiVideoStartFailure

    @Parcelize
    @Serializable
    data object ProviderUnavailable : AiVideoStartFailure

    @Parcelize
    @Serializable
    data class Server(
        val displayMessage: String,
    ) : AiVideoStartFailure

    @Parcelize
    @Serializable
    data class Unknown(
        val displayMessage: String,
    ) : AiVideoStartFailure
}
