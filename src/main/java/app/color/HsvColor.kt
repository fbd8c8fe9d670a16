package app.color

@JvmInline
value class HsvColor(
    val components:FloatArray,
) {
    /**
     * contentToString prints the values, not the array identity.
     */
    override fun toString():String="HSV(inner=${components.contentToString()})"

    /**
     * With providedMask 0b101, hue and value come from source and saturation from the fallback.
     */
    companion object {
        // A set bit in providedMask takes the component from source instead of the fallback.
        @JvmStatic
        fun copyWithDefaults(
            source:FloatArray,
            fallbackHue:Float,
            fallbackSaturation:Float,
            fallbackValue:Float,
            providedMask:Int,
        ):HsvColor= HsvColor(floatArrayOf(
            if(providedMask and 0b001!=0)source[0] else fallbackHue,
            if(providedMask and 0b010!=0)source[1] else fallbackSaturation,
            if(providedMask and 0b100!=0)source[2] else fallbackValue,
        ))
    }
}
