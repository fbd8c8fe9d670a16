/*
 * A Float property of ShapeMaterial. Its applyValue returns a copy of the material with alpha set
 * to the given value, and DEFAULT starts at 0.
 */
package material.property

import base.BaseComponentOf
import app.render.material.ShapeMaterial

class RoughnessMaterialProperty(defaultValue: Float, materialClass: Class<ShapeMaterial>) : BaseComponentOf<ShapeMaterial, Float>(defaultValue, materialClass) {
    override fun applyValue(material: ShapeMaterial, value: Float): ShapeMaterial {
        return material.copy(alpha = value)
    }
    companion object {
        val DEFAULT = RoughnessMaterialProperty(0.0f, ShapeMaterial::class.java)
    }

}
