/*
 * Wraps an untyped iterable of templates so it can serve as a TemplateQuery.
 */
package app.data

data class Batch(
  val templates: Iterable<*>,
) : TemplateQuery
