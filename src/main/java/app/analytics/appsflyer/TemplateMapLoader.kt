package app.analytics.appsflyer

import Ol.H_2
import app.core3.ActionSwitch
import hk.W_2

private suspend fun TemplateMapLoader(job: ImageCacheClearJob): Any? {
    // Categories are fetched once, before the chained H_2 steps run over them.
    val categories = job.templatesRepository.fetchCategories()

    return H_2.s(
        H_2.t(
            H_2.s(W_2.p(categories), ActionSwitch(24)),
            ActionSwitch(25),
        ),
        ActionSwitch(26),
    )
}
