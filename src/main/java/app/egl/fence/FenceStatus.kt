/*
 * Holds the EGL status code of a fence wait and gives readable names for the raw codes.
 */
package app.egl.fence

/**
 * The EGL status of a fence wait.
 */
data class FenceStatus(val status: Int) {
    companion object {
        const val CONDITION_SATISFIED = 0x30F6
        const val TIMEOUT_EXPIRED = 0x30F5

        /**
         * Any code not listed falls back to its number, so describe(7) gives "UNKNOWN(7)".
         */
        fun describe(status: Int): String = when (status) {
            CONDITION_SATISFIED -> "CONDITION_SATISFIED"
            TIMEOUT_EXPIRED -> "TIMEOUT_EXPIRED"
            0x3001 -> "NOT_INITIALIZED"
            0x300C -> "BAD_PARAMETER"
            0x30F8 -> "BAD_SYNC"
            else -> "UNKNOWN($status)"
        }
    }
}
