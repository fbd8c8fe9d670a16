package app.data

/** Which templates a [Repository] observes: all of them ([TemplateFilter]) or a [Batch] of ids. */
sealed interface TemplateQuery

/** The query for every template. */
data object TemplateFilter : TemplateQuery
