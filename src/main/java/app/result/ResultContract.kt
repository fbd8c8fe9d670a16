package app.result

import android.content.Context
import android.content.Intent
import androidx.activity.result.contract.ActivityResultContract
import androidx.activity.result.contract.ActivityResultContracts

/**
 * The activity-result contract of one of the app's result launchers (the graph's indices 76 to 88,
 * each a ResultLauncherBridge named after its contract): [code] picks the served contract, 0
 * CaptureVideo, 1 RequestMultiplePermissions, 2 RequestPermission, 3 StartActivityForResult,
 * 4 StartIntentSenderForResult, 5 TakePicture.
 */
class ResultContract(val code: Int) : ActivityResultContract<Any?, Any?>() {
    @Suppress("UNCHECKED_CAST")
    private val contract = when (code) {
        0 -> ActivityResultContracts.CaptureVideo()
        1 -> ActivityResultContracts.RequestMultiplePermissions()
        2 -> ActivityResultContracts.RequestPermission()
        3 -> ActivityResultContracts.StartActivityForResult()
        4 -> ActivityResultContracts.StartIntentSenderForResult()
        5 -> ActivityResultContracts.TakePicture()
        else -> throw IllegalArgumentException("No activity-result contract $code")
    } as ActivityResultContract<Any?, Any?>

    override fun createIntent(context: Context, input: Any?): Intent = contract.createIntent(context, input)

    override fun getSynchronousResult(context: Context, input: Any?): SynchronousResult<Any?>? =
        contract.getSynchronousResult(context, input)

    override fun parseResult(resultCode: Int, intent: Intent?): Any? = contract.parseResult(resultCode, intent)
}
