@file:OptIn(ExperimentalStdlibApi::class)

package app.social

import kotlinx.serialization.Serializable

/**
 * Serialized through LiftUserTokenSerializer as a single string.
 */
@Serializable(with = LiftUserTokenSerializer::class)
@JvmInline
@JvmExposeBoxed // the cached token's Java continuation (SourceResultContinuation) makes one
value class LiftUserToken(val value: String) {
    /**
     * The output contains the full raw token value.
     */
    override fun toString(): String = "LiftUserToken(value=$value)"
}
