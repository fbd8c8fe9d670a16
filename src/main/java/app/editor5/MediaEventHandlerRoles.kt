package app.editor5

import analytics.ProgressShown
import androidx.compose.runtime.State
import app.analytics.events2.Analytics

// MediaEventHandler's last branch (kinds other than 0 and 1), verbatim: AsyncEcsContext's states
// (SUCCESS ... CANCELLED) and SuccessAction, FailureAction, ProgressAction, TimeoutAction and
// CancelAction are held nowhere yet. This file stays out of the build (README).
class MediaEventHandler(private val sink: Analytics, private val callback: State<(Any?) -> Unit>, private val kind: Int) : (Any?) -> Unit {
    override fun invoke(event: Any?) {
        when (kind) {
            else -> {
                // A non-null cast, so null or any other type throws. Only IN_PROGRESS logs an
                // event.
                when (event as AsyncEcsContext) {
                    AsyncEcsContext.SUCCESS -> callback.value.invoke(SuccessAction)
                    AsyncEcsContext.FAILURE -> callback.value.invoke(FailureAction)
                    AsyncEcsContext.IN_PROGRESS -> {
                        sink.log(ProgressShown)
                        callback.value.invoke(ProgressAction)
                    }

                    AsyncEcsContext.TIMEOUT -> callback.value.invoke(TimeoutAction)
                    AsyncEcsContext.CANCELLED -> callback.value.invoke(CancelAction)
                }
            }
        }
    }
}
