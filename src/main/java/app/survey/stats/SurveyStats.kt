package app.survey.stats

import kotlinx.serialization.Serializable

/**
 * How often one survey was shown, closed and visited (its link opened); the Kotlin form of
 * SurveyStats.java, whose copy stays out. Each count is stored as an unsigned number and a zero
 * count is left out of the JSON.
 */
@Serializable(with = SurveyStatsSerializer::class)
data class SurveyStats(
    @JvmField val shown: Int,
    @JvmField val closed: Int,
    @JvmField val visited: Int,
) {
    /**
     * Deserialization constructor: bit 1 of [mask] marks shown as read, 2 closed, 4 visited; an
     * absent count is 0 and its value is never read.
     */
    constructor(mask: Int, shown: UInt?, closed: UInt?, visited: UInt?) : this(
        if (mask and 1 == 0) 0 else shown!!.toInt(),
        if (mask and 2 == 0) 0 else closed!!.toInt(),
        if (mask and 4 == 0) 0 else visited!!.toInt(),
    )

    override fun toString() = "SurveyStats(shown=${shown.toUInt()}, closed=${closed.toUInt()}, visited=${visited.toUInt()})"

    companion object {
        /** Shared all-zero instance, equal to any other instance whose three counts are 0. */
        @JvmField
        val EMPTY = SurveyStats(0, 0, 0)
    }
}
