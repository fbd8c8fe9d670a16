package app.template.candidate

/**
 * One layout rewrite that a saved template of an old version (templateVersion null or 0 and below)
 * still needs; TemplateTextLayouter applies it to the template's text layers.
 */
class LayoutCandidate
