package units

/**
 * A data rate, such as an encoder's bitrate.
 */
data class DataRate(val value: Long)
