package app.ui

import app.categories.ScratchCategoryUuid
import app.categories.ScratchTemplateUuids
import app.categories.Template
import app.datatypes.Uri
import app.templates.AppContextHolder
import com.landetia.android.app.R

/**
 * Returns null outside the scratch category and for unlisted ids inside it.
 */
fun Template.getScratchPreviewAdapter(appContextHolder: AppContextHolder): Uri? {
    return if (categoryId != ScratchCategoryUuid.get()) {
        null
    } else {
        val cannotLoadDrawable = "android.resource://${appContextHolder.appCore.packageName}/"
        when (id) {
            ScratchTemplateUuids.storyId -> R.drawable.ic_scratch_story
            ScratchTemplateUuids.reelId -> R.drawable.ic_scratch_reel
            ScratchTemplateUuids.postId -> R.drawable.ic_scratch_post
            ScratchTemplateUuids.tiktokId -> R.drawable.ic_scratch_tiktok
            ScratchTemplateUuids.squareId -> R.drawable.ic_scratch_square
            else -> null
        }
            ?.let { "$cannotLoadDrawable$it" }
            ?.let(::Uri)
    }
}
