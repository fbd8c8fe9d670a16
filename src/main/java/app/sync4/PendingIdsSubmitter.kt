package app.sync4

import app.categories.Template
import app.core3.ActionSwitch
import app.cutout.cache.CutoutCacheRepository
import app.datatypes.Layer
import app.datatypes.Uri2
import kotlinx.coroutines.CoroutineScope
import app.templates.CompositeRepository

class PendingIdsSubmitter(private val source: CompositeRepository, private val submitter: CutoutCacheRepository) {

    suspend operator fun invoke(scope: CoroutineScope) {
        // Kept are the cutouts of the photos that the templates' layers name (a photo layer names
        // its original and its cutout); duplicate uris collapse in the set.
        submitter.removeStaleEntries(keep = source.fetchCategories().asSequence().flatMap(ActionSwitch<Map.Entry<*, *>, Sequence<Template>>(24)).flatMap(ActionSwitch<Template, List<Layer>>(25)).flatMap(ActionSwitch<Layer, List<Uri2>>(26)).toSet())
    }
}
