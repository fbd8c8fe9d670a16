package app.ui

import app.categories.TemplateUuidD
import app.categories.TemplateUuidE
import app.categories.Template
import app.datatypes.Uri
import app.templates.AppContextHolder
import com.landetia.android.app.R

/**
 * Returns a local drawable Uri for templates in the TemplateUuidE.uuid category. The template id
 * picks one of five scratch drawables, and its resource id is appended to an android.resource
 * address built from the app's package name. Other categories and unmatched ids give null.
 */
fun Template.getScratchPreviewAdapter(appContextHolder: AppContextHolder): Uri? {
    return if (categoryId != TemplateUuidE.uuid) {
        null
    } else {
        val cannotLoadDrawable = "android.resource://${appContextHolder.context.packageName}/"
        when (id) {
            TemplateUuidD.uuidA -> R.drawable.ic_scratch_story
            TemplateUuidD.uuidB -> R.drawable.ic_scratch_reel
            TemplateUuidD.uuidC -> R.drawable.ic_scratch_post
            TemplateUuidD.uuidD -> R.drawable.ic_scratch_tiktok
            TemplateUuidD.uuidE -> R.drawable.ic_scratch_square
            else -> null
        }
            ?.let { "$cannotLoadDrawable$it" }
            ?.let(::Uri)
    }
}
