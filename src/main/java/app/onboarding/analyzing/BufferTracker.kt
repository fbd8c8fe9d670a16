package app.onboarding.analyzing

/**
 * An event of the template preview after onboarding, which TransitionReducer kinds 3 to 5 reduce:
 * the templates loaded (TemplatesLoadedEvent), a page shown (PageChanged), a template tapped
 * (TemplateChosenEvent), the swipe hint confirmed (ConfirmClicked), the preview left (DismissClicked).
 */
interface BufferTracker

data object ConfirmClicked : BufferTracker

data object DismissClicked : BufferTracker
