/*
 * Groups a mesh handle, a material handle, a local transform and a visibility state with a global
 * transform and a computed visibility, and hands all six out as one list of components. The public
 * constructor derives the last two from the local transform and visibility. elements() wraps the
 * two asset handles in their mesh and material component types before listing them.
 */
package app.render10

import app.asset3.AssetHandle
import app.config.ComputedVisibility
import app.config.ConfigState
import Hm.e_2 as Matrix2
import app.mesh.MeshHandle as MeshComponent
import app.render6.MaterialHandle as MaterialComponent
import app.wrap.IterableSource
import transform.GlobalTransform
import transform.TransformComponent

data class MaterialMeshBundle private constructor(
    val mesh: AssetHandle,
    val material: AssetHandle,
    val transform: TransformComponent,
    val visibility: ConfigState,
    val globalTransform: GlobalTransform,
    val computedVisibility: ComputedVisibility
) : IterableSource {
    /**
     * Callers supply only mesh and material at minimum; transform defaults to a fresh
     * TransformComponent() and visibility to ConfigState.DEFAULT, and computed visibility starts
     * from visibility.enabled.
     */
    constructor(
        mesh: AssetHandle,
        material: AssetHandle,
        transform: TransformComponent = TransformComponent(),
        visibility: ConfigState = ConfigState.DEFAULT
    ) : this(
        mesh,
        material,
        transform,
        visibility,
        // The global transform starts as a copy of the local matrix.
        GlobalTransform(Matrix2().also { it.set(transform.localMatrix) }),
        ComputedVisibility(visibility.enabled)
    )

    /**
     * Builds a new list on each call, always in the order mesh, material, transform, visibility,
     * global transform, computed visibility.
     */
    override fun elements(): Iterable<Any> = buildList {
        add(MeshComponent(mesh))
        add(MaterialComponent(material))
        add(transform)
        add(visibility)
        add(globalTransform)
        add(computedVisibility)
    }
}
