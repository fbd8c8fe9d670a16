/*
 * Draws one of four kinds of composable content inside a single invoke, chosen by caseIndex, with
 * items and captured holding that case's data and its callback or scope. p2 carries the index or
 * category key and p3 the Composer. Case 0 draws a banner with a clickable video and a button over
 * it, case 1 a gallery or templates tab, and case 2 one background picker; any other index draws a
 * sticker grid cell. Callbacks are stored with rememberedValue and rebuilt only when their keys
 * change or the slot still holds Composer.Empty. Each one sits in its own replace group.
 */
package app.ui

import androidx.compose.foundation.layout.aspectRatio
import androidx.compose.foundation.layout.fillMaxSize
import androidx.compose.foundation.layout.fillMaxWidth
import androidx.compose.material.ButtonDefaults
import androidx.compose.material3.SheetState
import androidx.compose.ui.Modifier
import app.actions.StickerClickLambda
import app.background.BackgroundActionLambda
import app.background.BackgroundCategory
import app.background.BackgroundSelectLambda
import app.background.BackgroundViewModel
import app.background.UnsplashLoadLambda
import app.background.UnsplashState
import app.background.ui.BackgroundPickersKt
import app.common.ScopedLambda
import app.home.BannerContentLambda
import app.media.MediaUrl
import app.model.BackgroundValue
import app.model.ItemActionLambda
import app.modifier.ModifiersKt
import app.picker.GalleryEntry
import app.picker.LoadedPickerContent
import app.gallery.LoadedState
import app.picker.PickerTab
import app.picker.TemplateEntry
import app.search.UnsplashComposables
import app.stickers.StickerPickerScreensKt
import app.templates.TemplatesPageKt
import app.video.VideoPlayerKt
import com.landetia.android.app.core.model.datatypes.Gradient
import com.landetia.android.app.core.model.datatypes.Pattern
import kotlinx.collections.immutable.toPersistentList
import kotlinx.coroutines.CoroutineScope
import stickers2.AnimatedSticker
import stickers2.StickerCategoryInfo
import kotlinx.collections.immutable.PersistentList
import androidx.compose.runtime.Composer
import androidx.compose.ui.Alignment
import androidx.compose.foundation.layout.systemBarsPadding

/**
 * caseIndex selects the branch in invoke. items and captured are untyped and cast per case, so
 * pairing a case with the wrong data fails with ClassCastException during composition.
 */
class PageContentLambda(
  @JvmField val caseIndex: Int,
  @JvmField val items: Any?,
  @JvmField val captured: Any?
) : Function4 {
  /**
   * p2 is an index or a BackgroundCategory, and p3 is the Composer. p4 is read only by the sticker
   * case, as its changed flags. The result is always Unit.
   */
  override fun invoke(p1: Any?, p2: Any?, p3: Any?, p4: Any?): Any? {
    val modifier = Modifier
    // Compared by identity with rememberedValue to spot a slot that has never been written.
    val empty = Composer.Empty
    when (caseIndex) {
      0 -> {
        // Banner page: a clickable intro video with a button aligned below it
        val index = (p2 as Number).toInt()
        val composer = p3 as T.r_2
        // The index must lie within the banner list, or get throws IndexOutOfBoundsException.
        val banner = (items as PersistentList<*>)[index] as BannerItem
        val uri = banner.uri
        // A null banner uri is passed on as null rather than wrapped in a MediaUrl.
        val mediaState = T.s_2.L(if (uri != null) MediaUrl(uri) else null, composer)
        val fillModifier = modifier.fillMaxWidth(1.0f)
        val topStart = Alignment.TopStart
        val boxPolicy = B.u_2.e(topStart, false)
        val keyHash = composer.compoundKeyHash
        val localMap = composer.currentCompositionLocalMap
        val boxModifier = Lb.b_2.N(composer, fillModifier)
        val nodeFactory = E0.i_2.b
        // On first composition a node is created from nodeFactory; on recomposition the existing
        // node is reused. Either way, the measure policy, locals, key hash and modifier are then
        // applied in that order.
        composer.startReusableNode()
        if (composer.inserting) {
          composer.createNode(nodeFactory)
        } else {
          composer.useNode()
        }
        val setMeasurePolicy = E0.i_2.f
        T.s_2.P(composer, boxPolicy, setMeasurePolicy)
        val setLocalMap = E0.i_2.e
        T.s_2.P(composer, localMap, setLocalMap)
        val setKeyHash = E0.i_2.i
        // The key hash is written only when inserting or when it differs from the remembered
        // value, so an unchanged hash is not applied again.
        if (composer.inserting || composer.rememberedValue() != keyHash) {
          s2.q_2.k(keyHash, composer, keyHash, setKeyHash)
        }
        val setModifier = E0.i_2.c
        T.s_2.P(composer, boxModifier, setModifier)
        val boxScope = androidx.compose.foundation.layout.b_2.a
        // The video URL is read from mediaState, not from the banner directly, so it may differ
        // from banner.uri.
        val mediaUrl = mediaState.value as MediaUrl?
        val videoUrl = mediaUrl?.url
        val placeholderRes = banner.placeholderRes
        // Full width at the top with a width-to-height ratio of 1.29; a box 1000 px wide gives a
        // video about 775 px tall.
        val videoModifier = boxScope.a(modifier.fillMaxWidth(1.0f), Alignment.TopCenter).aspectRatio(1.29f, false)
        composer.startReplaceGroup(629602984)
        val onBannerClick = captured as Function1<Any?, Any?>
        // Uses `or` rather than `||` so both checks run even when the first is true. Each changed
        // call records its value in the composition, and skipping one would leave that record
        // stale.
        val videoKeysChanged = composer.changed(onBannerClick) or composer.changedInstance(banner)
        var videoClick = composer.rememberedValue()
        if (videoKeysChanged || videoClick === empty) {
          // The video and button click lambdas differ only in their third argument, 0 here and 1
          // for the button.
          videoClick = BannerClickLambda(onBannerClick, banner, 0)
          composer.updateRememberedValue(videoClick)
        }
        val onVideoClick = videoClick as Function0<*>
        composer.endReplaceGroup()
        VideoPlayerKt.VideoPlayer(
          videoUrl, placeholderRes, "RemoveBackgroundIntro#Video",
          androidx.compose.foundation.a_2.e(videoModifier, false, null, onVideoClick, 7), 0L, null, composer, 384, 48
        )
        // The button box takes half the width and is placed with Alignment.BottomCenter inside the
        // outer box.
        val buttonBoxModifier = androidx.compose.foundation.layout.a_2.n(
          boxScope.a(modifier.fillMaxWidth(0.5f), Alignment.BottomCenter), 0.0f, 0.0f, 0.0f, 39f, 7
        )
        val buttonBoxPolicy = B.u_2.e(topStart, false)
        val buttonKeyHash = composer.compoundKeyHash
        val buttonLocalMap = composer.currentCompositionLocalMap
        val buttonBox = Lb.b_2.N(composer, buttonBoxModifier)
        // This node starts before the outer node ends, so it nests inside it. The two endNode
        // calls at the end close the button box first and then the outer box.
        composer.startReusableNode()
        if (composer.inserting) {
          composer.createNode(nodeFactory)
        } else {
          composer.useNode()
        }
        T.s_2.P(composer, buttonBoxPolicy, setMeasurePolicy)
        T.s_2.P(composer, buttonLocalMap, setLocalMap)
        if (composer.inserting || composer.rememberedValue() != buttonKeyHash) {
          s2.q_2.k(buttonKeyHash, composer, buttonKeyHash, setKeyHash)
        }
        T.s_2.P(composer, buttonBox, setModifier)
        val borderColor = m0.u_2.e
        val border = W6.l_2.a(1, borderColor)
        val shape = I.e_2.a(56)
        val colors = O.z_2.a(m0.u_2.b(0.8f, borderColor), 0L, composer, 6, 14)
        // Aspect ratio 4.5 makes the button 100 px tall when it is 450 px wide.
        val buttonModifier = modifier.aspectRatio(4.5f, false)
        composer.startReplaceGroup(-35306553)
        val buttonKeysChanged = composer.changed(onBannerClick) or composer.changedInstance(banner)
        var buttonClick = composer.rememberedValue()
        if (buttonKeysChanged || buttonClick === empty) {
          buttonClick = BannerClickLambda(onBannerClick, banner, 1)
          composer.updateRememberedValue(buttonClick)
        }
        val onButtonClick = buttonClick as Function0<*>
        composer.endReplaceGroup()
        val buttonContent = b0.d_2.c(-1024932246, BannerContentLambda(banner, 1), composer)
        O.T_2.a(onButtonClick, buttonModifier, true, null, null, shape, border, colors, ButtonDefaults.ContentPadding, buttonContent, composer, 806879280, 0)
        composer.endNode()
        composer.endNode()
      }
      1 -> {
        // Picker page: either the gallery grid or the templates page
        val index = (p2 as Number).toInt()
        val composer = p3 as T.r_2
        // For an in-range index, entries[index].ordinal equals index, so 0 picks the gallery
        // branch and 1 the templates branch. An out-of-range index throws before any group is
        // opened.
        val ordinal = PickerTab.entries[index].ordinal
        val state = items as LoadedState
        when (ordinal) {
          0 -> {
            composer.startReplaceGroup(1245124243)
            // entries serves only as the change key; the mapping below reads state.content again.
            val entries = state.content.items
            composer.startReplaceGroup(1009997750)
            val entriesChanged = composer.changed(entries)
            var galleryItems = composer.rememberedValue()
            if (entriesChanged || galleryItems === empty) {
              // Template entries become null instead of being dropped, so positions match the
              // content list; [gallery A, template T] yields [A, null]. Content that is not
              // LoadedPickerContent yields a null list.
              galleryItems = (state.content as? LoadedPickerContent)?.items?.map { entry ->
                when (entry) {
                  is GalleryEntry -> entry.item
                  is TemplateEntry -> null
                }
              }?.let { it.toPersistentList() }
              composer.updateRememberedValue(galleryItems)
            }
            val galleryList = galleryItems as PersistentList<*>?
            composer.endReplaceGroup()
            val pageModifier = modifier.systemBarsPadding()
            // In this case captured must be a SheetState.
            kotlin.jvm.internal.q_2.i(state.galleryState, pageModifier, galleryList, captured as SheetState, false, composer, 4096, 16)
            composer.endReplaceGroup()
          }
          1 -> {
            composer.startReplaceGroup(1245826021)
            val entries = state.content.items
            composer.startReplaceGroup(1010020598)
            val entriesChanged = composer.changed(entries)
            var templates = composer.rememberedValue()
            if (entriesChanged || templates === empty) {
              // Mirrors the gallery mapping: [gallery A, template T] yields [null, T].
              templates = (state.content as? LoadedPickerContent)?.items?.map { entry ->
                when (entry) {
                  is GalleryEntry -> null
                  is TemplateEntry -> entry.template
                }
              }?.let { it.toPersistentList() }
              composer.updateRememberedValue(templates)
            }
            val templateList = templates as PersistentList<*>?
            composer.endReplaceGroup()
            TemplatesPageKt.TemplatesPage(state.templateState, modifier, templateList, composer, 48)
            composer.endReplaceGroup()
          }
          else -> throw NoWhenBranchMatchedException()
        }
      }
      2 -> {
        // Background category content
        val category = p2 as BackgroundCategory
        val composer = p3 as T.r_2
        // The category ordinal selects the picker: 0 colour, 1 gradient, 2 pattern, 3 image and 4
        // Unsplash. Any other value throws.
        val ordinal = category.ordinal
        val viewModel = items as BackgroundViewModel
        val selected = viewModel.selected
        when (ordinal) {
          0 -> {
            composer.startReplaceGroup(1810395197)
            val value = selected.value as BackgroundValue?
            composer.startReplaceGroup(1810399152)
            // Only the colour branch remembers a second callback, a BackgroundActionLambda with
            // mode 2, which is handed to ColorPicker as onPick.
            val pickChanged = composer.changedInstance(viewModel)
            var pickAction = composer.rememberedValue()
            if (pickChanged || pickAction === empty) {
              pickAction = BackgroundActionLambda(viewModel, 2)
              composer.updateRememberedValue(pickAction)
            }
            val onPick = pickAction as Function0<*>
            composer.endReplaceGroup()
            composer.startReplaceGroup(1810401250)
            val selectChanged = composer.changedInstance(viewModel)
            var selectColor = composer.rememberedValue()
            if (selectChanged || selectColor === empty) {
              // The declared function type resolves which select overload the bound reference
              // points to, so the colour, gradient and pattern branches each bind a different one.
              val select: (m0.u_2) -> Unit = viewModel::select
              selectColor = select
              composer.updateRememberedValue(selectColor)
            }
            val onSelect = selectColor as Function1<*, *>
            composer.endReplaceGroup()
            BackgroundPickersKt.ColorPicker(value, viewModel.colors, null, onPick, onSelect, composer, 0)
            composer.endReplaceGroup()
          }
          1 -> {
            composer.startReplaceGroup(1810404382)
            val value = selected.value as BackgroundValue?
            composer.startReplaceGroup(1810408482)
            val selectChanged = composer.changedInstance(viewModel)
            var selectGradient = composer.rememberedValue()
            if (selectChanged || selectGradient === empty) {
              val select: (Gradient) -> Unit = viewModel::select
              selectGradient = select
              composer.updateRememberedValue(selectGradient)
            }
            composer.endReplaceGroup()
            val onSelect = selectGradient as Function1<*, *>
            BackgroundPickersKt.GradientPicker(value, viewModel.gradients, null, onSelect, composer, 0)
            composer.endReplaceGroup()
          }
          2 -> {
            composer.startReplaceGroup(1810411580)
            val value = selected.value as BackgroundValue?
            composer.startReplaceGroup(1810415618)
            val selectChanged = composer.changedInstance(viewModel)
            var selectPattern = composer.rememberedValue()
            if (selectChanged || selectPattern === empty) {
              val select: (Pattern) -> Unit = viewModel::select
              selectPattern = select
              composer.updateRememberedValue(selectPattern)
            }
            composer.endReplaceGroup()
            val onSelect = selectPattern as Function1<*, *>
            BackgroundPickersKt.PatternPicker(value, viewModel.patterns, null, onSelect, composer, 0)
            composer.endReplaceGroup()
          }
          3 -> {
            composer.startReplaceGroup(1810419620)
            composer.startReplaceGroup(1810422663)
            val selectChanged = composer.changedInstance(viewModel)
            var selectImage = composer.rememberedValue()
            if (selectChanged || selectImage === empty) {
              // Images are selected through a BackgroundSelectLambda rather than a bound select
              // reference. It is rebuilt only when the view model instance changes.
              selectImage = BackgroundSelectLambda(viewModel, 2)
              composer.updateRememberedValue(selectImage)
            }
            val onSelect = selectImage as Function1<*, *>
            composer.endReplaceGroup()
            BackgroundPickersKt.ImagePicker(viewModel.images, null, onSelect, composer, 0)
            composer.endReplaceGroup()
          }
          4 -> {
            composer.startReplaceGroup(288865576)
            val unsplashState = T.s_2.L(viewModel.unsplashState, composer)
            val photos = z3.h_2.a((unsplashState.value as UnsplashState).photos.value, composer)
            composer.startReplaceGroup(1810439358)
            val stateChanged = composer.changed(unsplashState)
            var loadEffect = composer.rememberedValue()
            // UnsplashLoadLambda is rebuilt whenever unsplashState reports a change, so a new
            // state object gets a fresh lambda.
            if (stateChanged || loadEffect === empty) {
              loadEffect = UnsplashLoadLambda(unsplashState, null)
              composer.updateRememberedValue(loadEffect)
            }
            val onLoad = loadEffect as Function2<*, *, *>
            composer.endReplaceGroup()
            T.M_2.d(composer, Unit, onLoad)
            val gridModifier = androidx.compose.foundation.layout.a_2.n(
              Modifier.fillMaxSize(), 0.0f, 25f, 0.0f, 0.0f, 13
            )
            composer.startReplaceGroup(1810451680)
            val scope = captured as CoroutineScope
            // In this case captured must be a CoroutineScope, unlike case 1, which expects a
            // SheetState.
            val clickKeysChanged = composer.changedInstance(scope) or composer.changed(unsplashState)
            var photoClick = composer.rememberedValue()
            if (clickKeysChanged || photoClick === empty) {
              // ScopedLambda with mode 16 pairs the captured scope with the Unsplash state for
              // photo clicks.
              photoClick = ScopedLambda(16, scope, unsplashState)
              composer.updateRememberedValue(photoClick)
            }
            val onPhotoClick = photoClick as Function1<*, *>
            composer.endReplaceGroup()
            UnsplashComposables.UnsplashGrid(photos, gridModifier, 3, null, onPhotoClick, composer, 440, 8)
            composer.endReplaceGroup()
          }
          else -> throw NoWhenBranchMatchedException()
        }
      }
      else -> {
        // Sticker grid item
        val index = (p2 as Number).toInt()
        val composer = p3 as T.r_2
        val changed = (p4 as Number).toInt()
        // When bits 0x30 are clear, the caller has not said whether index changed, so the composer
        // is asked: 32 means changed and 16 means the same.
        val dirty = if ((changed and 0x30) == 0) changed or (if (composer.changed(index)) 32 else 16) else changed
        // For example, changed = 0x80 with the same index gives dirty = 0x90, and 0x90 and 0x91 =
        // 144, so when composer.skipping holds the item body is skipped. With a different index, dirty
        // = 0xA0 masks to 0x80 and the body runs.
        if ((dirty and 0x91) == 144 && composer.skipping) {
          composer.skipToGroupEnd()
        } else {
          val category = items as StickerCategoryInfo
          // Any sticker in the category that is not an AnimatedSticker fails this cast.
          val sticker = category.stickers[index] as AnimatedSticker
          val itemModifier = modifier.aspectRatio(1.0f, false)
          composer.startReplaceGroup(842225580)
          val onStickerClick = captured as Function1<Any?, Any?>
          // The click lambda is rebuilt when the callback, the sticker or the category changes.
          val clickKeysChanged = composer.changed(onStickerClick) or composer.changedInstance(sticker) or composer.changedInstance(category)
          var stickerClick = composer.rememberedValue()
          if (clickKeysChanged || stickerClick === empty) {
            stickerClick = StickerClickLambda(onStickerClick, sticker, category, 8)
            composer.updateRememberedValue(stickerClick)
          }
          val onClick = stickerClick as Function0<*>
          composer.endReplaceGroup()
          val clickableModifier = ModifiersKt.clickableItem(itemModifier, true, onClick)
          composer.startReplaceGroup(842230131)
          var itemAction = composer.rememberedValue()
          // With no keys, the ItemActionLambda is created once for this slot and kept across
          // recompositions.
          if (itemAction === empty) {
            itemAction = ItemActionLambda(22)
            composer.updateRememberedValue(itemAction)
          }
          val onItemAction = itemAction as Function0<*>
          composer.endReplaceGroup()
          StickerPickerScreensKt.StickerItem(sticker, clickableModifier, onItemAction, composer, 384)
        }
      }
    }
    return Unit
  }
}
