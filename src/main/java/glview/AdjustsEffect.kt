package glview

/**
 * A photo or video layer's adjustments, as its material uploads them (u_brightness ... u_vignette):
 * each 0 leaves the image as it is. The layer builders fill it from the clip's adjustments in this
 * order (app.components.Adjustments, adjust.Adjustments and app.shading.ShaderOptions name the same).
 */
data class AdjustsEffect(
    val brightness: Float = 0f,
    val contrast: Float = 0f,
    val saturation: Float = 0f,
    val exposure: Float = 0f,
    val sharpness: Float = 0f,
    val warmth: Float = 0f,
    val vignette: Float = 0f,
    val shadows: Float = 0f,
)
