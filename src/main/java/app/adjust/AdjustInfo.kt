package app.adjust

import app.datatypes.AdjustType

data class AdjustInfo(
    val adjust: AdjustType,
    val nameRes: Int,
    val iconRes: Int,
    val value: Float,
    val valueRange: ClosedFloatingPointRange<Float>
) {
    /**
     * Starts value at 0f; the range defaults to -1f..1f.
     */
    constructor(adjust: AdjustType, nameRes: Int, iconRes: Int, valueRange: ClosedFloatingPointRange<Float> = -1f..1f)
            : this(adjust, nameRes, iconRes, 0f, valueRange)

    /**
     * The call above in its compiled form (AdjustmentTools): bit 16 of [defaults] takes the default
     * range in place of [valueRange].
     */
    constructor(adjust: AdjustType, nameRes: Int, iconRes: Int, valueRange: ClosedFloatingPointRange<Float>?, defaults: Int)
            : this(adjust, nameRes, iconRes, if (defaults and 16 != 0) -1f..1f else valueRange!!)

    /**
     * Copies every field but value, like copy(value = value).
     */
    fun withValue(value: Float): AdjustInfo = AdjustInfo(adjust, nameRes, iconRes, value, valueRange)

    override fun toString(): String =
        "AdjustInfo(adjust=$adjust, name=$nameRes, icon=$iconRes, value=$value, valueRange=$valueRange)"
}
