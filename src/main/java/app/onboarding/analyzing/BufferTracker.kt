package app.onboarding.analyzing

/**
 * An event of the template preview after onboarding, which TransitionReducer kinds 3 to 5 reduce:
 * the templates loaded (TemplatesLoadedEvent), a page shown (PageChanged), a template tapped
 * (TemplateChosenEvent).
 */
interface BufferTracker
