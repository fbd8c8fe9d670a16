package app.render6

/**
 * What the material store (this package's AssetStore) holds: a material, as BaseMaterial is one.
 * It declares no members: no compiled file calls one, and BaseMaterial's shader and default uniforms are not built.
 */
interface RenderDelegate
