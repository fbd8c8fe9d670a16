/*
 * Decodes a coin balance: a total, a daily balance with its maximum and next reset timestamp, and
 * the tool prices. aiToolsPrices has no @SerialName, so its JSON key is the property name itself.
 * Renaming that property changes the expected wire format.
 */
package com.landetia.android.app.components.network.backend.response.coins

import kotlinx.serialization.SerialName
import kotlinx.serialization.Serializable

@Serializable
data class CoinBalance(
        @SerialName("totalBalance")
        val totalBalance: Int,
        @SerialName("dailyBalance")
        val dailyBalance: DailyBalance,
        val aiToolsPrices: AiToolsPrices
) {
    @Serializable
    data class DailyBalance(
            @SerialName("balance")
            val balance: Int,
            @SerialName("maxBalance")
            val maxBalance: Int,
            @SerialName("nextResetTimestamp")
            val nextResetTimestamp: Long
    )

    companion object
}
