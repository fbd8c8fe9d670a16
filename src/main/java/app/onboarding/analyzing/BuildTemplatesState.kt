package app.onboarding.analyzing

/**
 * An effect of the template preview that follows onboarding; EffectDispatcher (kind 12) runs
 * each: load the chosen templates, mark the preview tooltip shown, show the default list, open or
 * report a template (OpenTemplateEvent, TemplateSelectedEvent).
 */
interface BuildTemplatesState

data object LoadTemplates : BuildTemplatesState

data object RefreshConfig : BuildTemplatesState

data object ShowDefault : BuildTemplatesState
