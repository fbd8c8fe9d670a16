package app.resource

import java.util.concurrent.ThreadFactory

/** Makes the one thread of a shared EGL context's executor, named [name]. */
class SingleThreadExecutorFactory(private val name: String) : ThreadFactory {
    override fun newThread(runnable: Runnable): Thread = Thread(runnable, name)
}
