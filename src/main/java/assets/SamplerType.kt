package assets

/**
 * How a texture is sampled. Its index (app.exitdialog.mapModeToIndex) is app.gl.Texture's target:
 * 0 a 2D texture, 1 an external OES texture.
 */
enum class SamplerType { Sampler2D, ExternalTexture }
