package result

import app.files.Outcome

/** The entry store did not take a saved session's entry (SessionSaver raises it). */
class ResultError private constructor() : Outcome {
    companion object {
        val instance = ResultError()
    }
}
