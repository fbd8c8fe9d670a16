/*
 * Holds screen-level GIF header fields: size, global palette presence and size, background index
 * and aspect ratio.
 */
package app.image

public data class LogicalScreenDescriptor(
    public val dimension: Dimensions,
    public val hasGlobalColorTable: Boolean,
    public val sizeOfGlobalColorTable: Byte,
    public val backgroundColorIndex: UByte?,
    public val pixelAspectRatio: Byte
){
    override fun toString(): String {
        // The size field is printed unsigned (byte -128 shows 128); the aspect ratio stays signed.
        return "LogicalScreenDescriptor(dimension=$dimension, hasGlobalColorTable=$hasGlobalColorTable, " +
                "sizeOfGlobalColorTable=${sizeOfGlobalColorTable.toInt().and(0xFF)}, backgroundColorIndex=$backgroundColorIndex, " +
                "pixelAspectRatio=$pixelAspectRatio)"
    }
}
