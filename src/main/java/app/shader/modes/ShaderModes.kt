package app.shader.modes

/**
 * The mode a shader source is set up in (`ShaderSourceHolder.type`); the shader plug-in sets DEFAULT,
 * the only mode any file names.
 */
enum class ShaderModes {
    DEFAULT,
}
