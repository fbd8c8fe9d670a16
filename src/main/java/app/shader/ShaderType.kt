package app.shader

/**
 * The stage a shader is compiled for.
 */
enum class ShaderType {
    VERTEX,
    FRAGMENT,
}
