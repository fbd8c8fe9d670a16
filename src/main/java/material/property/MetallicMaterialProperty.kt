/*
 * A Float property of VideoMaterial. Its applyValue returns a copy of the material with alpha set
 * to the given value, and DEFAULT starts at 0.
 */
package material.property

import base.BaseComponentOf
import app.render.material.VideoMaterial

class MetallicMaterialProperty(defaultValue: Float, materialClass: Class<VideoMaterial>) : BaseComponentOf<VideoMaterial, Float>(defaultValue, materialClass) {
    override fun applyValue(material: VideoMaterial, value: Float): VideoMaterial {
        return material.copy(alpha = value)
    }
    companion object {
        val DEFAULT = MetallicMaterialProperty(0.0f, VideoMaterial::class.java)
    }

}
