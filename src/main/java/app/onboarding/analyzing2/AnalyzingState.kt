/*
 * Holds the analyzing screen's animation flag, chosen goal and sink.
 */
package app.onboarding.analyzing2

import app.category.Answer
import app.reel.sink.Sink

data class AnalyzingState(val isAnimated: Boolean?, val goal: Answer?, val sink: Sink)
