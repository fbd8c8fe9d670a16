package app.render6

import app.shader.HandleHolder

/**
 * When built by BaseMaterial.createMaterial, uniforms list the additional ones before the
 * material's own.
 */
data class ExtractedMaterial(val uniforms: List<Any?>, val textures: Map<String, Any>, val useBlend: Boolean, val vertexShader: HandleHolder, val fragmentShader: HandleHolder)
