package app.ui

import android.content.Context
import android.graphics.BitmapFactory
import android.view.TextureView
import androidx.lifecycle.viewModelScope
import app.callback2.SceneFactory
import app.editor.action2.RemoveBgEditorViewModel
import app.editor.action2.removeBgDelayedCompletion
import app.editor5.OpenTextOverlay
import app.media2.MessageSupplier
import app.removebg.model.PlayerOptions
import app.removebg.model.RemoveBgScene
import app.ui4.ConfirmDialogController
import app.asset.AssetManager
import app.asset.SessionSource
import app.bitmap.BitmapInfo
import app.bitmap.DecodeError
import app.bitmap.NotFoundFailure
import app.bitmap.ResourceBitmapLoader
import app.bitmap.withFileDescriptor
import app.support.UriUtils
import app.datatypes.Uri
import app.gallery.MediaPickResult
import reels.OpenMediaPicker
import app.reel.LoadPreview
import app.reel.LoadReel
import app.reel.MainScreenCheck
import app.reel.NavigateDone
import app.reel.OpenInstagram
import app.reel.loadCategoriesCoroutine
import androidx.lifecycle.SavedStateHandle
import app.reel.ReelCompleteMarker
import app.reel.ReelViewModel
import app.reel.ResetExport
import app.reel.StartProcessing
import app.reel.fetchPreviewCoroutine
import app.reel.loadPreviewCoroutine
import app.reel.mainScreenCheckCoroutine
import app.reel.persistReelCoroutine
import app.reel.reelCompleteCoroutine
import app.reel.reelExportCoroutine
import app.reel.resetExportCoroutine
import app.reel.sink.RunnableEffect
import app.render4.SurfaceState
import app.settings.DispatchingFunction
import arrow.core.raise.either
import export.ExportDescription
import java.io.FileDescriptor
import kotlinx.coroutines.CompletableDeferred
import kotlinx.coroutines.launch
import androidx.compose.foundation.text.KeyboardActionScope
import androidx.compose.runtime.MutableFloatState
import androidx.compose.runtime.State
import androidx.compose.ui.graphics.Brush
import androidx.compose.ui.graphics.Color
import androidx.compose.ui.graphics.drawscope.DrawScope
import androidx.compose.ui.text.input.ImeAction
import app.ui4.ColorProvider
import app.ui4.ConfirmColor
import app.ui4.PreviewColor
import app.ui4.ResetColor
import kotlinx.coroutines.channels.Channel
import io.ktor.client.plugins.UserAgentConfig
import image.ProcessingConfig
import io.ktor.client.request.forms.FormBuilder
import io.ktor.http.HeadersBuilder
import io.ktor.http.HttpHeaders
import io.ktor.utils.io.streams.asInput
import java.io.InputStream
import paywall.ui.MediaPicker
import androidx.compose.runtime.MutableState
import app.login.viewmodel.LoginState
import app.login.viewmodel.TextChanged
import app.reel.sink.Sink

/**
 * Built here: case 2, the reel export's effects (ReelViewModel's effect mapper), case 8, the reels maker's media
 * picker sheet's pick, cases 9 and 10, the decode of a content uri through its file descriptor (the bitmap
 * loaders' provider step), 17, the remove-background export's scene session, 27, a GL host's TextureView (C_2.d),
 * 18, a colour picker's result, 20, a text field's Done send, 21, two brushes drawn over each other, 25 and 26, a
 * slider's value handed on, 15, Ktor's user agent (UserAgent.Config is Ktor 3's UserAgentConfig), 13, a cutout
 * request's form (its output format's type, as MattingDataSource sends it), 14, a remove-background pick handed to
 * its picker's onResult (MediaUri app.datatypes.Uri, as in case 8), 3, the e-mail field's text set and sent
 * (TextChangedEvent is app.login.viewmodel.TextChanged, as EmailLoginScreen sends it), and 4, a text dialog's
 * confirm completing the overlay's onResult (its result, as app/templates/DispatchLambda reads it). The merged
 * class's other cases stand in DispatchingLambda2Roles.kt, which is not built (README).
 */
class DispatchingLambda2(
    private val caseIndex: Int, private val p1: Any?, private val p2: Any?
) : Function1<Any?, Any?> {
    @Suppress("UNCHECKED_CAST")
    override fun invoke(arg: Any?): Any? {
        // caseIndex selects the behaviour. A p1, p2 or arg of the wrong type for a case throws
        // ClassCastException.
        when (caseIndex) {
            2 -> {
                val effect = arg
                val vm = p1 as ReelViewModel
                // Each effect only becomes a deferred Action, and nothing runs until the store
                // runs it. Only OpenInstagram reads p2. An unknown effect throws.
                return when {
                    effect is LoadReel -> RunnableEffect { vm.loadPreviewCoroutine(it, effect) }
                    effect == ResetExport -> RunnableEffect { vm.resetExportCoroutine() }
                    effect is NavigateDone -> RunnableEffect { vm.persistReelCoroutine(it, effect) }
                    effect is OpenInstagram -> {
                        val savedStateHandle = p2 as SavedStateHandle
                        RunnableEffect { vm.loadCategoriesCoroutine(it, effect, savedStateHandle) }
                    }
                    effect is LoadPreview -> RunnableEffect { vm.fetchPreviewCoroutine(it, effect) }
                    effect is StartProcessing -> RunnableEffect { reelExportCoroutine(it, vm, effect) }
                    effect == ReelCompleteMarker -> RunnableEffect { reelCompleteCoroutine(it, vm) }
                    effect == MainScreenCheck -> RunnableEffect { mainScreenCheckCoroutine(it, vm) }
                    else -> throw NoWhenBranchMatchedException()
                }
            }

            // The reels maker's media picker sheet (reels.MediaPickerSheet): a pick answers the sheet's request, and
            // the sheet hides. The request is the holder's OpenMediaPicker itself (the other version's
            // MediaPickerHandler held it as request.action), MediaUri app.datatypes.Uri.
            8 -> {
                val mediaResult = arg as MediaPickResult?
                if (mediaResult != null) {
                    (p1 as OpenMediaPicker).result.complete(Uri(mediaResult.uri))
                }
                (p2 as () -> Unit).invoke()
                return Unit
            }

            9 -> {
                val uri = p1 as String
                val loader = p2 as ResourceBitmapLoader
                val options = arg as BitmapFactory.Options
                // A null result from the descriptor read becomes a raised NotFoundFailure rather
                // than a null success.
                return either<DecodeError, BitmapInfo> {
                    val info = withFileDescriptor(
                        UriUtils.parse(uri), loader.context, DispatchingLambda2(10, options, uri)
                    ) as BitmapInfo?
                    info ?: raise(NotFoundFailure(uri))
                }
            }

            10 -> {
                val fileDescriptor = arg as FileDescriptor
                // Decoding reuses the caller's options, so out-fields set by decoding are written
                // back into them.
                return BitmapInfo(
                    BitmapFactory.decodeFileDescriptor(
                        fileDescriptor, null, p1 as BitmapFactory.Options
                    ), p2 as String
                )
            }

            15 -> {
                val config = arg as UserAgentConfig
                val manufacturer = p1 as String?
                val model = p2 as String?
                config.agent = "ExampleApp/1.27.0 ($manufacturer; $model) Ktor OkHttp"
                return Unit
            }

            17 -> {
                val context = arg as Context
                val options = PlayerOptions(true, false)
                val session = SceneFactory.createSession(context, p1 as RemoveBgScene, options)
                val job = CompletableDeferred<MessageSupplier>()
                (p2 as RemoveBgEditorViewModel).viewModelScope.launch { removeBgDelayedCompletion(session, job) }
                // The resolution is read once from the current scene state, without waiting for
                // removeBgDelayedCompletion.
                val resolution = session.sceneState.value.resolution
                return ExportDescription(session.ecsApp, job, resolution, emptyList(), null)
            }

            18 -> {
                val data = arg as ColorProvider
                val dismiss = p1 as () -> Unit
                val onColorSelected = p2 as (Boolean, Any?) -> Unit
                when (data) {
                    is ConfirmColor -> {
                        dismiss()
                        onColorSelected(true, data.color)
                    }

                    is PreviewColor -> onColorSelected(false, data.color)
                    is ResetColor -> dismiss()
                    else -> throw NoWhenBranchMatchedException()
                }
                return Unit
            }

            20 -> {
                val keyboardActions = arg as KeyboardActionScope
                val input = (p2 as State<Color?>).value
                // With no value nothing is sent, and the Done action runs only after a send.
                if (input != null) {
                    val onMessageSend = p1 as (Any?) -> Unit
                    onMessageSend.invoke(input)
                    keyboardActions.defaultKeyboardAction(ImeAction.Done)
                }
                return Unit
            }

            21 -> {
                val drawScope = arg as DrawScope
                // Order matters: the p2 brush is drawn over the p1 brush across the whole area.
                drawScope.drawRect(p1 as Brush)
                drawScope.drawRect(p2 as Brush)
                return Unit
            }

            25 -> {
                val value = arg as Float
                (p2 as MutableFloatState).floatValue = value
                (p1 as Channel<Float>).trySend(value)
                return Unit
            }

            26 -> {
                val value = arg as Float
                (p2 as MutableFloatState).floatValue = value
                (p1 as Function1<Float, Any?>).invoke(value)
                return Unit
            }

            27 -> {
                val context = arg as Context
                val view = TextureView(context)
                view.surfaceTextureListener = (p1 as SurfaceState).listener
                // keepScreenOn is read once when the view is created.
                view.keepScreenOn = (p2 as SurfaceState).keepScreenOn.value
                return view
            }

            28 -> {
                // A registered source opens its store for the manager's loader dispatchers, and
                // the store is registered the way registerStore registers one.
                val store = (p1 as SessionSource).openChannel((p2 as AssetManager).assetLoaderDispatchers)
                return DispatchingFunction(store, 15)(arg)
            }

            13 -> {
                val builder = arg as FormBuilder
                val cfg = p1 as ProcessingConfig
                builder.append("outputFormat", cfg.outputFormat.type)
                builder.append("crop", cfg.crop)
                val headers = HeadersBuilder().apply {
                    // The file part always carries the filename file.webp, whatever the stream
                    // holds. Parts go in the order outputFormat, crop, file.
                    append(
                        HttpHeaders.ContentDisposition, "filename=file.webp"
                    )
                }.build()
                val input = p2 as InputStream
                builder.appendInput("file", headers) { input.asInput() }
                return Unit
            }

            14 -> {
                val mediaResult = arg as MediaPickResult?
                val onSelected = (p1 as MediaPicker).onResult
                // Unlike case 8, onResult is called with null when nothing was picked, and only
                // then does p2 run.
                val uri = mediaResult?.uri?.let { Uri(it) }
                onSelected.invoke(uri)

                val onCancel = p2 as () -> Unit
                onCancel.invoke()
                return Unit
            }

            3 -> {
                val newText = arg as String
                (p1 as LoginState).text.value = newText
                val lamb = (p2 as MutableState<Sink>).value
                lamb.invoke(TextChanged(newText))
                return Unit
            }

            4 -> {
                val text = arg as String
                val state = (p1 as ConfirmDialogController).state
                state.isVisible.value = false
                (p2 as OpenTextOverlay).onResult.complete(text)
                return Unit
            }

            // The cases not built yet (DispatchingLambda2Roles.kt).
            else -> throw NoWhenBranchMatchedException()
        }
    }
}
