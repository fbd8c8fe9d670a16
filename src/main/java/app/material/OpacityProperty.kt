/*
 * Component property that applies a numeric opacity to a material, defaulting to 1.0 for Material.
 */
package app.material

import app.render6.BaseMaterial
import app.render6.Material
import component.BaseComponent

class OpacityProperty(
    default: Float,
    forType: Class<*>
) : BaseComponent(default, forType) {

    override fun applyValue0(instance: BaseMaterial, value: Any): BaseMaterial {
        // Any Number type works, e.g. Int 1 becomes 1.0f; a non-Material instance throws
        // ClassCastException.
        val r = (value as Number).toFloat()
        return (instance as Material).withOpacity(r)
    }

    companion object {
        @JvmField
        val DEFAULT = OpacityProperty(1.0f, Material::class.java)
    }
}
