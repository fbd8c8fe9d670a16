package paywall.ui

/** An event of the remove-background intro: continue, close, or the intro video's uri. */
interface IntroEvent

/** Continue on the intro: the media picker opens next. */
data object IntroContinueClicked : IntroEvent

/** The intro is closed. */
data object IntroCloseClicked : IntroEvent
