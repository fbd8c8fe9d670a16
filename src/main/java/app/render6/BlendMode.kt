package app.render6

/** How a material's pixels meet what is drawn beneath: replacing it, or alpha-blended over it. */
enum class BlendMode {
	Opaque,
	Blend,
}
