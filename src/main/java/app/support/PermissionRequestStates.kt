package app.support

import android.app.Activity
import android.content.Context
import android.content.ContextWrapper
import androidx.activity.compose.rememberLauncherForActivityResult
import androidx.activity.result.contract.ActivityResultContracts
import androidx.compose.runtime.Composable
import androidx.compose.runtime.DisposableEffect
import androidx.compose.runtime.remember
import androidx.compose.ui.platform.LocalContext
import app.permission.PermissionEffectLambda
import app.permission.PermissionHolder
import app.permission.PermissionRequestState

/**
 * The state of a request for [permissions], kept across recompositions: each permission's state
 * is checked again when the answers come back, and [onPermissionsResult] then gets the answers.
 * The launcher is set while the state is in the composition.
 */
@Composable
fun rememberPermissionRequestState(
    permissions: List<String>,
    onPermissionsResult: (Map<String, Boolean>) -> Unit,
): PermissionRequestState {
    val context = LocalContext.current
    val state = remember(permissions) {
        PermissionRequestState(permissions.map { PermissionHolder(it, context, context.findActivity()) })
    }
    val launcher = rememberLauncherForActivityResult(ActivityResultContracts.RequestMultiplePermissions()) { results ->
        state.permissions.forEach { PermissionEffectLambda(it).invoke(results[it.permission] ?: false) }
        onPermissionsResult(results)
    }
    DisposableEffect(state, launcher) {
        state.launcher = launcher
        onDispose { state.launcher = null }
    }
    return state
}

private fun Context.findActivity(): Activity =
    this as? Activity ?: (this as? ContextWrapper)?.baseContext?.findActivity()
        ?: throw IllegalStateException("No activity holds this composition")
