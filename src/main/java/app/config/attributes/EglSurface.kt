/*
 * Wraps an EGL display and surface pair and exposes three EGL calls: setting the presentation
 * time, swapping buffers and destroying the surface on close. Each method repeats the same shape.
 * It makes a Releasable, runs the EGL call and, when the call returns false, reports the failure
 * through that Releasable. It then releases it and returns Right(Unit). A CancellationException
 * becomes Left with the value extracted through the same Releasable. Any other throwable is
 * released, reported and rethrown.
 */
package app.config.attributes

import android.opengl.EGL14
import android.opengl.EGLDisplay
import android.opengl.EGLExt
import android.opengl.EGLSurface
import app.analytics3.extractRaisedValue
import app.errors.ErrorReporter
import app.functional.Left
import app.functional.Raised as Result
import app.functional.Right
import effect2.Releasable
import java.util.concurrent.CancellationException

class EglSurface(private val display: EGLDisplay, internal val surface: EGLSurface): ResourceCloser
{
    fun setPresentationTime(presentationTimeNanos: Long): Result<Unit> =
        Releasable().let { releasable ->
            try
            {
                // The timestamp is in nanoseconds, as the EGL_ANDROID_presentation_time extension
                // expects, and applies to the next swapBuffers on this surface.
                if (!EGLExt.eglPresentationTimeANDROID(display, surface, presentationTimeNanos))
                    // A false return only triggers a report here; if that report raises through
                    // the Releasable, the CancellationException branch below turns it into Left.
                    ErrorReporter.reportEglFailure(releasable, "setPresentationTime")
                releasable.release()
                Right(Unit)
            }
            catch (e: CancellationException)
            {
                releasable.release()
                Left(e.extractRaisedValue(releasable))
            }
            catch (t: Throwable)
            {
                releasable.release()
                ErrorReporter.report(t)
                throw t
            }
        }


    fun swapBuffers(): Result<Unit> = Releasable().let { releasable ->
        try
        {
            // Posts the rendered frame to the surface; a false return is reported, not thrown.
            if (!EGL14.eglSwapBuffers(display, surface))
                ErrorReporter.reportEglFailure(releasable, "swapBuffers")
            releasable.release()
            Right(Unit)
        }
        catch (e: CancellationException)
        {
            releasable.release()
            Left(e.extractRaisedValue(releasable))
        }
        catch (t: Throwable)
        {
            releasable.release()
            ErrorReporter.report(t)
            throw t
        }
    }

    override fun close(): Result<Unit> = Releasable().let { releasable ->
        try
        {
            // Reported as a release failure rather than a plain EGL failure, so destruction
            // problems are labelled "EGLSurface".
            if (!EGL14.eglDestroySurface(display, surface))
                ErrorReporter.reportReleaseFailure(releasable, "EGLSurface")
            releasable.release()
            Right(Unit)
        }
        catch (e: CancellationException)
        {
            releasable.release()
            Left(e.extractRaisedValue(releasable))
        }
        catch (t: Throwable)
        {
            releasable.release()
            ErrorReporter.report(t)
            throw t
        }
    }
}
