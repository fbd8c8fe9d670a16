/*
 * Sets up video decoding onto a Surface built from the processor's external texture, then moves
 * the processor's state through Prepared, Processing and Completed. Before the state changes, it
 * starts a scene-processing job and a state-check job through the scope, both given the pipeline
 * returned by the renderer. Any throwable along the way is reported, logged with the error marker,
 * and sent to the renderer as a ProcessingError.
 */
package app.cache.eviction

import android.view.Surface
import app.framesource.ProcessingError
import content.provider.CodecType
import effect2.Releasable
import kotlinx.coroutines.flow.update

internal class PrepareSurfaceCoroutine(
    private val outer : FixedRangeVideoFrameProcessor,
    private val rendererFactory: Releasable
) {
    suspend operator fun invoke(scope: AssetSource) {

        val renderer = rendererFactory
        // The decoder is prepared with this same surface, so its output is bound to the
        // processor's external texture.
        val surface = Surface(outer.externalTexture.texture)
        val register = scope.execute(BuildTemplatesState(surface))
        val decoder = outer.sourceManager.prepare(

          outer.uri ,
          CodecType.Video ,
            surface
        )
        val start = renderer.consume(decoder)


        val job1 = scope.execute { ProcessSceneCoroutine(outer , start)() }
        val job2 = scope.execute (CheckStateCoroutine(outer, start) )


        try {
            // Completed is reached only if initializeStreams and runProcessing both return without
            // throwing; otherwise control goes to the catch block.
            outer.mutableState.update { PlaybackState.Prepared }
            start.initializeStreams()
            outer.mutableState.update { PlaybackState.Processing }

            outer.runProcessing(start)
            outer.mutableState.update {
                PlaybackState.Completed
            }
            Logger2.log(
                outer.instanceName,
                ProcessingLogMessage(start, 0),
                infoOrDebug
            )


        } catch (ex: Throwable) {
            ErrorReporter.report(ex)
            Logger2.logError(
                outer.instanceName,
                ProcessingLogMessage(
                    start,
                    IS_ERROR
                ),
                infoOrDebug
            )
            renderer.send(ProcessingError(ex))
        }


    }}
