/*
 * Blends two textures through a shader. start is bound to texture unit 0 and end to unit 1,
 * progress is passed as a float uniform, and the Presenter supplies both the program and any extra
 * uniforms.
 */
package app.render.transition

import app.asset3.AssetHandle
import app.ids2.Presenter
import app.render6.BaseMaterial
import app.render6.BlendMode
import uniform.UniformFactory
import app.shader.HandleHolder
import gl.ActiveTexture
import gl.UniformData
import options.ItemList
import util.ListUtils

/** Opaque material blending [start] into [end] through [transition] at [progress]. */
data class TransitionMaterial(
    val start: AssetHandle,
    val end: AssetHandle,
    val transition: Presenter,
    val progress: Float,
) : BaseMaterial() {

    override val blendMode = BlendMode.Opaque

    /**
     * This is a getter, so createView runs on every read of program rather than once per material.
     */
    override val program: HandleHolder get() = transition.createView()

    /**
     * The map is rebuilt on each read. Units 0 and 1 must match the ActiveTexture values given to
     * u_start and u_end below, or each sampler reads the other image.
     */
    override val defaultTextures: Map<ActiveTexture, AssetHandle>
        get() = buildMap {
            put(ActiveTexture(0), start)
            put(ActiveTexture(1), end)
        }

    /** The fixed channels, then whatever the transition adds. */
    override val uniforms: ItemList<UniformData> = ListUtils.toItemList(buildList<UniformData> {
        // The list is built once at construction, so progress is fixed for each instance. A new
        // value needs a new material, for example through the data-class copy.
        this.add(
            UniformData(
                "u_start",
                UniformFactory::texture2D,
                ActiveTexture(0),
            )
        )
        this.add(
            UniformData(
                "u_end",
                UniformFactory::texture2D,
                ActiveTexture(1),
            )
        )
        this.add(
            UniformData(
                "u_progress",
                UniformFactory::`float`,
                progress,
            )
        )
        // The presenter gets the builder itself after the three fixed entries, so anything it adds
        // starts at index 3.
        transition.bind(this)
    }.toTypedArray())
}
