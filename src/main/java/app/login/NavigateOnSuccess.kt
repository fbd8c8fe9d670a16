package app.login

import app.reel.sink.Sink

class NavigateOnSuccess(private val viewModel: ChooseLoginViewModel) : suspend (Sink) -> Unit {

    public override suspend fun invoke(sink: Sink) {
        // BackClicked (the Facebook sign-in) is sent only when fetchChunk returns true. Otherwise nothing is emitted.
        val shouldStartupSignal = viewModel.facebookAuthManager.fetchChunk()
        if (shouldStartupSignal) {
            sink.invoke(BackClicked)
        }
    }

}
