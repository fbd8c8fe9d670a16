package app.shader

/**
 * A material's reference to a compiled shader.
 */
interface HandleHolder
