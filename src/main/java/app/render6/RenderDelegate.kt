package app.render6

/**
 * What the material store (this package's AssetStore) holds: a material, as BaseMaterial is one.
 * No compiled file calls a member on it yet; BaseMaterial's shader and default uniforms come in with it.
 */
interface RenderDelegate
