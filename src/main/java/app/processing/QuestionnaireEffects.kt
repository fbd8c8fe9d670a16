package app.processing

/** The questionnaire's reducer (OnboardingReducer) as PromotionViewModel hands it to the store. */
typealias DistanceMatrix = (Any?, Any?, Any?) -> Any?

/** Back: to the previous question, or out of the questionnaire from the first. */
data object Cancel : ChannelForwarder

/** Next: on to the following question once the current one is answered. */
data object Next : ChannelForwarder

/** Load the questions (again); the reducer answers it with [PageIndexResult]. */
data object AllocateBuffersContinuation : ChannelForwarder

/**
 * An effect of the questionnaire; DispatchingFunction kind 25 gives each the action that runs it:
 * the questions loaded ([PageIndexResult]), the promotion videos ([ActionDispatcher]), the
 * questionnaire left ([InsetState]) or done ([AdvanceStep]), an answer kept ([QuestionUpdated],
 * [QuestionAnswered]).
 */
interface AssetList

data object PageIndexResult : AssetList

data object ActionDispatcher : AssetList

data object InsetState : AssetList

data object AdvanceStep : AssetList

/** A one-off signal of the questionnaire to its screen: left ([ClearOnboarding]), or done ([ProcessResults]). */
interface Rectangle

data object ClearOnboarding : Rectangle
