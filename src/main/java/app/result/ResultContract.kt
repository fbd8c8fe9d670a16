package app.result

import android.content.Context
import android.content.Intent
import androidx.activity.result.contract.ActivityResultContract
import androidx.activity.result.contract.ActivityResultContracts

/**
 * The served activity-result contract of [kind], the code DependencyFactory gives each launcher:
 * 0 CaptureVideo, 1 RequestMultiplePermissions, 2 RequestPermission, 3 StartActivityForResult,
 * 4 StartIntentSenderForResult, 5 TakePicture.
 */
class ResultContract(val kind: Int) : ActivityResultContract<Any?, Any?>() {
    @Suppress("UNCHECKED_CAST")
    private val served = when (kind) {
        0 -> ActivityResultContracts.CaptureVideo()
        1 -> ActivityResultContracts.RequestMultiplePermissions()
        2 -> ActivityResultContracts.RequestPermission()
        3 -> ActivityResultContracts.StartActivityForResult()
        4 -> ActivityResultContracts.StartIntentSenderForResult()
        5 -> ActivityResultContracts.TakePicture()
        else -> throw IllegalArgumentException("No result contract $kind")
    } as ActivityResultContract<Any?, Any?>

    override fun createIntent(context: Context, input: Any?): Intent = served.createIntent(context, input)

    override fun parseResult(resultCode: Int, intent: Intent?): Any? = served.parseResult(resultCode, intent)

    override fun getSynchronousResult(context: Context, input: Any?): SynchronousResult<Any?>? =
        served.getSynchronousResult(context, input)
}
