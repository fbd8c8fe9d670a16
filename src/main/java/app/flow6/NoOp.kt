package app.flow6

/**
 * The projects store's first effect: load the saved projects. EffectDispatcher kind 15 answers it
 * with the view model's effectDispatcher, which runs ProjectsLoader.
 */
data object NoOp : ProjectAction
