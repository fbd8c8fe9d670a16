package app.state

import app.datatypes.Uri2
import java.util.UUID
import kotlinx.collections.immutable.PersistentMap

/** The exported template previews: each template's id to its preview file's uri. */
typealias TemplateList = PersistentMap<UUID, Uri2>
