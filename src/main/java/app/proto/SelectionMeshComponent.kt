/*
 * Holds one quadrilateral as a component that iterates as itself, with equality, hashing and
 * printing all based on the quad alone.
 */
package app.proto

import components.Config
import app.mesh.Quadrilateral
import app.wrap.ComponentId
import app.wrap.SizedIterable

public class SelectionMeshComponent(
	public val quad: Quadrilateral
) : SizedIterable {
	/**
	 * Fails with a ClassCastException if KEY's value is not a ComponentId.
	 */
	public override fun size(): Int = (KEY.value as ComponentId).value
	
	public override fun elements(): Iterable<SizedIterable> {
		return listOf(this)
	}
	
	public override operator fun equals(other: Any?): Boolean {
		if (this === other) return true
		if (other !is SelectionMeshComponent) return false
		if (quad != other.quad) return false
		return true
	}
	
	public override fun hashCode(): Int {
		return quad.hashCode()
	}
	
	public override fun toString(): String {
		return "SelectionMeshComponent(quad=$quad)"
	}
	
	public companion object {
		/**
		 * Created once and shared by every instance.
		 */
		public val KEY: Config = Config(SelectionMeshComponent::class.java)
	}
}
