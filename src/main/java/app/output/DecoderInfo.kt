/*
 * Names a decoder, whose instance limit and hardware or vendor flags may be null.
 */
package app.output

data class DecoderInfo(
    val name: String,
    val maxInstances: Int?,
    val isHardware: Boolean?,
    val isVendor: Boolean?,
)
