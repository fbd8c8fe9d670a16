package app.flow6

import android.content.ClipData
import app.reel.sink.Sink

/** Copies the device's info (the request the app registers the device with) to the clipboard. */
class RecordingSaveEffectHandler(private val viewModel: ProjectsViewModel) : suspend (Sink) -> Unit {
    override suspend fun invoke(sink: Sink) {
        val info = viewModel.liftDeviceInfoProvider.collectDeviceInfo()
        viewModel.clipboardManager.clipboardManager?.setPrimaryClip(ClipData.newPlainText("device", info.toString()))
    }
}
