package app.processing

import app.reel.sink.Sink

/** The questionnaire's state: [Loading] until the questions come, then [Ready]; both keep the store's sink. */
sealed interface OnboardingState {
    val sink: Sink
}
