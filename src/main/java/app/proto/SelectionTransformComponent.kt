/*
 * Holds one Matrix2 as a component that iterates as itself, with equality, hashing and printing
 * all based on the matrix alone.
 */
package app.proto

import components.Config
import math.Matrix2
import app.wrap.ComponentId
import app.wrap.SizedIterable

public class SelectionTransformComponent(
	public val matrix: Matrix2
) : SizedIterable {
	/**
	 * Reports the ComponentId held in KEY's value; any other value type throws ClassCastException.
	 */
	public override fun size(): Int = (KEY.value as ComponentId).value
	
	public override fun elements(): Iterable<SizedIterable> {
		return listOf(this)
	}
	
	public override operator fun equals(other: Any?): Boolean {
		if (this === other) return true
		if (other !is SelectionTransformComponent) return false
		if (matrix != other.matrix) return false
		return true
	}
	
	public override fun hashCode(): Int {
		return matrix.hashCode()
	}
	
	public override fun toString(): String {
		return "SelectionTransformComponent(matrix=$matrix)"
	}
	
	public companion object {
		/**
		 * One key per class, shared by every instance.
		 */
		public val KEY: Config = Config(SelectionTransformComponent::class.java)
	}
}
