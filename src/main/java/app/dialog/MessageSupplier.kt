package app.dialog

import Qj.g_2
import Qj.l_2

/**
 * Supplies one fixed value per index. Any index outside 0 to 28, negatives included, yields "Reels
 * closed". Entries 25 and 26 wait in MessageSupplierRoles.kt (left out, README) until their names
 * compile.
 */
class MessageSupplier(
    private val index: Int,
) : () -> Any? {

    /**
     * Evaluated on every call. Entries 1, 25 and 26 build or fetch a value rather than returning a
     * constant.
     */
    override fun invoke(): Any? =
        when (index) {
            0 -> "No mesh or transform for parent"
            // map adapter using the same adapter for keys and values
            1 -> g_2(l_2.o, l_2.o)
            2 -> "Invalid operation"
            3 -> "Bad value"
            4 -> "Dead object"
            5 -> "Other error"
            6 -> "Failed to save file"
            7 -> "Camera request cancelled"
            8 -> "No filter defined"
            9 -> "Cannot load asset"
            10 -> "Cannot decode resource"
            11 -> "setOnboardingPassed"
            // Entries 12 and 24 yield Unit, not a string.
            12 -> Unit
            13 -> "Track is ready"
            14 -> "Init source"
            15 -> "Prepare source"
            16 -> "Read data from source"
            17 -> "Reset by timeout"
            18 -> "Reached end of range"
            19 -> "Timeout"
            20 -> "Write complete"
            21 -> "Player is not active. Stopping"
            22 -> "Retry processing"
            23 -> "Failed to update file: insert failed"
            24 -> Unit
            25, 26 -> throw IllegalArgumentException("entry $index waits in MessageSupplierRoles.kt")
            27 -> "Asset migration skipped"
            28 -> "Stories closed"
            else -> "Reels closed"
        }
}
