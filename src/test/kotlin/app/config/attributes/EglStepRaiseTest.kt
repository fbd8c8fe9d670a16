package app.config.attributes

import app.functional.Left
import effect2.Releasable
import kotlinx.coroutines.runBlocking
import org.junit.Assert.assertEquals
import org.junit.Test

/** The EGL create steps raise through the project's raise scope (Releasable as their ResultSink). */
class EglStepRaiseTest {
    @Test
    fun aWindowOfNoSurfaceTypeIsRaisedAsNotSupportedWithoutCallingEgl() = runBlocking {
        @Suppress("UNCHECKED_CAST")
        val step = CreateWindowSurfaceCoroutine("not a window", null, null, null, null)
            as suspend (Releasable) -> EglSurface
        val result = catchingSuspend { step(it) }
        assertEquals(Left(WindowTypeNotSupported("java.lang.String")), result)
    }
}
