/*
 * A Float property of PhotoMaterial. Its applyValue returns a copy of the material with alpha set
 * to the value, and DEFAULT starts at 0.
 */
package material.property

import base.BaseComponentOf
import app.render.material.PhotoMaterial

class ColorMaterialProperty(defaultValue: Float, materialClass: Class<PhotoMaterial>) : BaseComponentOf<PhotoMaterial, Float>(defaultValue, materialClass) {
    override fun applyValue(material: PhotoMaterial, value: Float): PhotoMaterial {
        return material.copy(alpha = value)
    }
    companion object {
        val DEFAULT = ColorMaterialProperty(0.0f, PhotoMaterial::class.java)
    }

}
