/*
 * Wraps the language_iso_code string resource, resolved through the given context, in an
 * ISOLanguageCode.
 */
package locale

import android.content.Context
import android.content.Intent
import com.landetia.android.app.R
import locale2.ISOLanguageCode

object LanguageCodeProvider : Function2<Context, Intent, ISOLanguageCode> {

    override fun invoke(context: Context, intent: Intent): ISOLanguageCode {
        return ISOLanguageCode(context.getString(R.string.language_iso_code))
    }

}
