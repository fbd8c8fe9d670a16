package locale

import android.content.Context
import android.content.Intent
import com.landetia.android.app.R
import locale2.IsoLanguageCode

/**
 * Reads the code from a string resource, so it follows the context's resource configuration; the
 * intent is never read.
 */
object LanguageCodeProvider : Function2<Context, Intent, IsoLanguageCode> {

    override fun invoke(context: Context, intent: Intent): IsoLanguageCode {
        return IsoLanguageCode(context.getString(R.string.language_iso_code))
    }

}
