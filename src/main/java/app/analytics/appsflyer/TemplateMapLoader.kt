package app.analytics.appsflyer

import app.categories.Template
import app.core3.ActionSwitch
import app.datatypes.Layer
import app.datatypes.Uri2

internal suspend fun TemplateMapLoader(job: ImageCacheClearJob): Sequence<Uri2> {
    // Categories are fetched once, before the chained steps run over them.
    val categories = job.templatesRepository.fetchCategories()

    return categories.asSequence()
        .flatMap(ActionSwitch<Map.Entry<*, *>, Sequence<Template>>(24))
        .flatMap(ActionSwitch<Template, List<Layer>>(25))
        .flatMap(ActionSwitch<Layer, List<Uri2>>(26))
}
