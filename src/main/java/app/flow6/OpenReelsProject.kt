/*
 * A ProjectRef whose only content is the UUID of the project it refers to.
 */
package app.flow6

import java.util.UUID

data class OpenReelsProject(
    val id: UUID,
) : ProjectRef
