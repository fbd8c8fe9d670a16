package app.templates

import app.data.ExportInfo

/**
 * The order TemplatePreviewRepository.syncTemplates exports previews in: static ones (one frame
 * each) before animated ones (a GIF each), so most templates get a preview soonest. The
 * repository's skip flag it is made with does not change the order.
 */
class LoadOrderComparator(private val skipIfExists: Boolean) : Comparator<ExportInfo> {
    override fun compare(a: ExportInfo, b: ExportInfo): Int = a.hasAnimation.compareTo(b.hasAnimation)
}
