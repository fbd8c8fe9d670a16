package app.adjust

import app.datatypes.AdjustType

data class AdjustInfo(
    val adjust: AdjustType,
    val nameRes: Int,
    val iconRes: Int,
    val value: Float,
    val valueRange: Dk.b_2
) {
    /**
     * Starts value at 0f; the range defaults to Dk.b_2(-1f, 1f).
     */
    constructor(adjust: AdjustType, nameRes: Int, iconRes: Int, valueRange: Dk.b_2 = Dk.b_2(-1f, 1f))
            : this(adjust, nameRes, iconRes, 0f, valueRange)

    /**
     * Copies every field but value, like copy(value = value).
     */
    fun withValue(value: Float): AdjustInfo = AdjustInfo(adjust, nameRes, iconRes, value, valueRange)

    override fun toString(): String =
        "AdjustInfo(adjust=$adjust, name=$nameRes, icon=$iconRes, value=$value, valueRange=$valueRange)"
}
