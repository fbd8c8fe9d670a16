/*
 * Pairs a filter name with its fragment shader source and texture resources, printed by toString.
 */
package app.filter3

import app.profile.FilterTexture

data class FilterSpec(val name: String, val fragmentShader: String, val resources: ArrayList<FilterTexture>) {
    override fun toString(): String = "Filter(name=$name, fragmentShader=$fragmentShader, resources=$resources)"
}
