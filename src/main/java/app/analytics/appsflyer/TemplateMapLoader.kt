package app.analytics.appsflyer

import app.categories.Template
import app.core3.ActionSwitch
import app.datatypes.Layer
import app.datatypes.Uri2
import app.templates.CompositeRepository

internal suspend fun TemplateMapLoader(job: ImageCacheClearJob): Sequence<Uri2> = TemplateMapLoader(job.templatesRepository)

/** The uris that the layers of [repository]'s templates name (ImageCacheClearJob's and the cutout cache's kept ones). */
internal suspend fun TemplateMapLoader(repository: CompositeRepository): Sequence<Uri2> {
    // Categories are fetched once, before the chained steps run over them.
    val categories = repository.fetchCategories()

    return categories.asSequence()
        .flatMap(ActionSwitch<Map.Entry<*, *>, Sequence<Template>>(24))
        .flatMap(ActionSwitch<Template, List<Layer>>(25))
        .flatMap(ActionSwitch<Layer, List<Uri2>>(26))
}
