/*
 * A ViewModel factory that ignores the creation extras and builds the requested class through
 * AppHelpers after converting it with UriUtils.toJavaClass.
 */
package app.core5

import androidx.lifecycle.ViewModel
import androidx.lifecycle.ViewModelProvider
import androidx.lifecycle.viewmodel.CreationExtras
import app.support.AppHelpers
import app.util.UriUtils
import kotlin.reflect.KClass

object ViewModelFactory : ViewModelProvider.Factory {

  override fun <T : ViewModel> create(modelClass: KClass<T>, extras: CreationExtras): T =
    AppHelpers.createViewModel(UriUtils.toJavaClass(modelClass))
}
