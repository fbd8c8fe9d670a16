package assets

/**
 * A texture's pixel format. Its index (app.exitdialog.mapStateToIndex) is the value
 * app.gl.GlFormats.toGlFormat reads: 0 GL_ALPHA, 1 GL_RGB, 2 GL_RGBA.
 */
enum class PixelFormat { ALPHA, RGB, RGBA }
