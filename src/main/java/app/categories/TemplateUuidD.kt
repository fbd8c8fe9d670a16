/*
 * Holds five fixed UUID constants in one singleton, each parsed from its string when the object is
 * first accessed.
 */
package app.categories

import java.util.UUID

object TemplateUuidD {
  val uuidA: UUID = UUID.fromString("d9dc584b-3d87-41e6-afa5-4c98e5d8764a")
  val uuidB: UUID = UUID.fromString("8106d2db-2d58-433d-9c9d-571aaac1eff4")
  val uuidC: UUID = UUID.fromString("1cc5303e-da8a-4457-bffc-7c63f119cb7b")
  val uuidD: UUID = UUID.fromString("3ccce335-6c1c-4716-a1a1-713d46bc218d")
  val uuidE: UUID = UUID.fromString("2193256c-9e1b-4b06-9727-9339d3d37215")
}
