package app.render6

/**
 * A material that can be drawn at another opacity: [withAlpha] gives a copy whose alpha uniform
 * takes [alpha], and leaves this one unchanged. Its uniforms, program and blending are
 * BaseMaterial's.
 */
interface Material {
	fun withAlpha(alpha: Float): Material
}
