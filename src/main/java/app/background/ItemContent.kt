/*
 * Draws one item of a lazy list, or one navigation destination, choosing the kind by the caseIndex
 * given at construction. The untyped items, selected and callback fields are cast to whatever that
 * case needs on every call. invoke treats its four arguments as scope, index (or back-stack
 * entry), composer and change flags. Each list case builds dirty flags, may skip, reads
 * items[index], works out whether the item is selected, reuses or rebuilds a remembered click
 * action, and hands everything to a row composable. The startReplaceGroup and endReplaceGroup
 * calls are nested in pairs and must stay balanced on every path.
 */
@file:Suppress("UNCHECKED_CAST")

package app.background

import T.b1
import T.e0_2
import T.r_2
import T.n_2
import actions.ClickAction
import androidx.compose.foundation.lazy.LazyItemScope
import androidx.compose.foundation.lazy.layout.LazyLayoutAnimateItemElement
import androidx.compose.runtime.Composer
import androidx.compose.ui.unit.IntOffset
import androidx.navigation.NavBackStackEntry
import audio.AudioFolder
import audio.AudioTrack
import chips.TabChips
import coloractions.ColorSelectAction
import com.landetia.android.app.R
import filterchips.FilterChips
import filters.Filter
import folders.FolderHighlight
import kotlin.jvm.internal.Lambda
import kotlinx.collections.immutable.ImmutableList
import kotlinx.collections.immutable.PersistentList
import lyrics.LyricLine
import lyricsactions.LyricsActions
import lyricsrows.LyricRows
import lyricsstate.LyricsUiState
import app.datatypes.AspectRatio
import rows.ItemRows
import screen.TabSelectAction
import screen.TabState
import selection.SelectAction
import selection.TrackHighlight
import shorts.ShortVideo
import songs.Album
import songs.Song
import songs.SongListState
import swatches.ColorSwatches
import tabs.TabItem
import uriutil.Uris
import util.ModifierUtils
import androidx.compose.ui.Modifier

/** Item content of the lazy lists; [caseIndex] selects which kind of item is drawn. */
class ItemContent(
    @JvmField val items: Any?,
    @JvmField val selected: Any?,
    @JvmField val callback: Any?,
    @JvmField val caseIndex: Int
) : Lambda<Unit>(4), Function4 {

    /**
     * Runs the branch for caseIndex and always returns Unit; a cast that does not match what that
     * branch expects throws ClassCastException instead of drawing anything.
     */
    override fun invoke(p1: Any?, p2: Any?, p3: Any?, p4: Any?): Any? {
        // The bare Modifier is the starting point for every modifier chain below, and it is also
        // what gets passed when no highlight applies.
        val base = Modifier
        // Sentinel that rememberedValue returns when the slot has never been written, so each case
        // below can tell an empty slot apart from an action it stored earlier.
        val empty = Composer.Empty
        // Any value outside 0 to 8, negative ones included, falls through to the colour swatch
        // branch at the end.
        when (caseIndex) {
            0 -> {
                val scope = p1 as LazyItemScope
                val index = (p2 as Number).toInt()
                val composer = p3 as r_2
                // Each list branch reads the change flags from the fourth argument as an Int and
                // reads the scope and index from the first two.
                val changed = (p4 as Number).toInt()
                // Compose change flags: the item is skipped when neither scope nor index changed
                var dirty = if ((changed and 6) == 0) changed or (if (composer.changed(scope)) 4 else 2) else changed
                // A zero index field means its state is unknown, so it is filled in as 32 or 16
                // from composer.changed(index).
                if ((changed and 0x30) == 0) {
                    // Example: changed = 0 with neither input changed gives dirty = 2 or 16 = 18.
                    dirty = dirty or (if (composer.changed(index)) 32 else 16)
                }
                // The check needs bit 0 clear, the scope field equal to 2, the index field equal
                // to 16 and bit 128 set. So changed = 128 with nothing changed gives 146, and the
                // item is skipped if the composer is skipping. changed = 0 gives 18, which never
                // skips.
                if ((dirty and 0x93) == 146 && composer.skipping) {
                    composer.skipToGroupEnd()
                } else {
                    // A negative index, or one at or past the list size, throws here before any
                    // group is opened.
                    val song = (items as ImmutableList)[index] as Song
                    composer.startReplaceGroup(-1482219999)
                    val state = selected as SongListState
                    // Only one row can be current at a time, because each row compares its own
                    // index with the single selectedIndex.
                    val isCurrent = state.selectedIndex == index
                    val modifier = androidx.compose.foundation.layout.a_2.k(base, 8f, 12f)
                    // While the state is busy the row is still drawn, but its click is switched
                    // off.
                    val enabled = !state.isBusy
                    composer.startReplaceGroup(-1710370822)
                    // The inner group holds just the remembered slot, so it closes before the row
                    // is drawn.
                    val onItemClick = callback as Function2<*, *, *>
                    // Index clause, worked out: an index field (dirty and 0x30) of 32 counts as
                    // changed; 16 gives 0x10 xor 0x30 = 32, which is not above 32, so it counts as
                    // unchanged; 0 gives 48 and falls back to composer.changed(index).
                    val invalid = composer.changed(onItemClick) or composer.changed(song) or
                        (((dirty and 0x70) xor 0x30) > 32 && composer.changed(index) || (dirty and 0x30) == 32)
                    // The action is reused across recompositions until the callback, the song or
                    // the index changes. This keeps the same lambda instance for clickableItem.
                    var action = composer.rememberedValue()
                    if (invalid || action === empty) {
                        // The new action keeps the callback, the song and the index that was read
                        // above.
                        action = SongClickAction(onItemClick, song, index)
                        composer.updateRememberedValue(action)
                    }
                    composer.endReplaceGroup()
                    // The clickable modifier is built around the padded modifier, so the whole
                    // padded area takes the click.
                    ItemRows.songRow(
                        ModifierUtils.clickableItem(modifier, enabled, action as () -> Unit),
                        song, state.playState, isCurrent, composer, 0
                    )
                    composer.endReplaceGroup()
                }
            }
            // Album list: the same layout as case 0, but items is cast to V9.a_2 and selection
            // comes from the album currently held in state.
            1 -> {
                val scope = p1 as LazyItemScope
                val index = (p2 as Number).toInt()
                val composer = p3 as r_2
                val changed = (p4 as Number).toInt()
                var dirty = if ((changed and 6) == 0) changed or (if (composer.changed(scope)) 4 else 2) else changed
                if ((changed and 0x30) == 0) {
                    dirty = dirty or (if (composer.changed(index)) 32 else 16)
                }
                if ((dirty and 0x93) == 146 && composer.skipping) {
                    composer.skipToGroupEnd()
                } else {
                    val album = (items as V9.a_2)[index] as Album
                    composer.startReplaceGroup(-1585450998)
                    val state = selected as SongListState
                    // Albums are compared with ==, so two equal album values both count as
                    // selected.
                    val isSelected = state.current.album == album
                    composer.startReplaceGroup(1749977131)
                    val onItemClick = callback as Function2<*, *, *>
                    // changedInstance(state) also rebuilds the action when a different state
                    // instance arrives, because the action keeps the state it was built with.
                    val invalid = composer.changed(onItemClick) or composer.changed(album) or composer.changedInstance(state) or
                        (((dirty and 0x70) xor 0x30) > 32 && composer.changed(index) || (dirty and 0x30) == 32)
                    var action = composer.rememberedValue()
                    if (invalid || action === empty) {
                        action = AlbumClickAction(onItemClick, album, state, index)
                        composer.updateRememberedValue(action)
                    }
                    composer.endReplaceGroup()
                    // Receives the state, the album, the selection flag and the remembered action.
                    android.support.v4.media.session.b_2.d(state, album, isSelected, action as () -> Unit, composer, 0)
                    composer.endReplaceGroup()
                }
            }
            // Audio track list, where selected holds the current track or null.
            2 -> {
                val scope = p1 as LazyItemScope
                val index = (p2 as Number).toInt()
                val composer = p3 as r_2
                val changed = (p4 as Number).toInt()
                var dirty = if ((changed and 6) == 0) changed or (if (composer.changed(scope)) 4 else 2) else changed
                if ((changed and 0x30) == 0) {
                    dirty = dirty or (if (composer.changed(index)) 32 else 16)
                }
                if ((dirty and 0x93) == 146 && composer.skipping) {
                    composer.skipToGroupEnd()
                } else {
                    val track = (items as List<*>)[index] as AudioTrack
                    composer.startReplaceGroup(-1295444641)
                    val current = selected as AudioTrack?
                    val isSelected = track.id == current?.id
                    // The highlight modifier is passed only for the selected track; otherwise the
                    // bare Modifier is passed.
                    val modifier = androidx.compose.foundation.layout.d_2.d(base, 72f)
                        .u(if (isSelected) TrackHighlight.modifier else base)
                    composer.startReplaceGroup(928054891)
                    val onItemClick = callback as Function1<*, *>
                    // The index is not a key here, because the action keeps the track and the
                    // selection flag but not the position.
                    val invalid = composer.changed(isSelected) or composer.changed(onItemClick) or composer.changedInstance(track)
                    var action = composer.rememberedValue()
                    if (invalid || action === empty) {
                        // The 0 passed here is what case 4 replaces with 1 when it builds a
                        // SelectAction for a folder.
                        action = SelectAction(isSelected, onItemClick, 0, track)
                        composer.updateRememberedValue(action)
                    }
                    composer.endReplaceGroup()
                    // The click is attached before the padding call, so the row keeps its modifier
                    // chain in that order.
                    val clickModifier = androidx.compose.foundation.layout.a_2.k(
                        androidx.compose.foundation.a_2.e(modifier, false, null, action as () -> Unit, 7), 20f, 8f
                    )
                    ItemRows.audioRow(track.title, track.artist, track.artwork, clickModifier, null, true, composer, 196608, 16)
                    composer.endReplaceGroup()
                }
            }
            // Tab chips, where callback and selected are both read through e0_2 holders.
            3 -> {
                val scope = p1 as LazyItemScope
                val index = (p2 as Number).toInt()
                val composer = p3 as r_2
                val changed = (p4 as Number).toInt()
                var dirty = if ((changed and 6) == 0) changed or (if (composer.changed(scope)) 4 else 2) else changed
                if ((changed and 0x30) == 0) {
                    dirty = dirty or (if (composer.changed(index)) 32 else 16)
                }
                if ((dirty and 0x93) == 146 && composer.skipping) {
                    composer.skipToGroupEnd()
                } else {
                    val tab = (items as List<*>)[index] as TabItem
                    composer.startReplaceGroup(1530081071)
                    // Reads the holder's current value as TabState. If the value is not a
                    // TabState, the cast throws.
                    val isSelected = index == ((callback as e0_2<Any?>).value as TabState).selectedIndex
                    val label = W7.A0_2.l(tab.titleRes, composer)
                    composer.startReplaceGroup(-1890297623)
                    val tabState = selected as e0_2<Any?>
                    // The action depends on the selection flag, the holder and the index, so a
                    // change to any one of them replaces it.
                    val invalid = composer.changed(isSelected) or composer.changed(tabState) or
                        (((dirty and 0x70) xor 0x30) > 32 && composer.changed(index) || (dirty and 0x30) == 32)
                    var action = composer.rememberedValue()
                    if (invalid || action === empty) {
                        action = TabSelectAction(isSelected, index, tabState)
                        composer.updateRememberedValue(action)
                    }
                    composer.endReplaceGroup()
                    // Every chip is clickable, whether or not it is the selected one.
                    TabChips.tabChip(
                        label, isSelected, false,
                        ModifierUtils.clickableItem(base, true, action as () -> Unit), composer, 0, 4
                    )
                    composer.endReplaceGroup()
                }
            }
            4 -> {
                val scope = p1 as LazyItemScope
                val index = (p2 as Number).toInt()
                val composer = p3 as r_2
                val changed = (p4 as Number).toInt()
                var dirty = if ((changed and 6) == 0) changed or (if (composer.changed(scope)) 4 else 2) else changed
                if ((changed and 0x30) == 0) {
                    dirty = dirty or (if (composer.changed(index)) 32 else 16)
                }
                if ((dirty and 0x93) == 146 && composer.skipping) {
                    composer.skipToGroupEnd()
                } else {
                    // Folder list, where a null selected folder means no folder is selected.
                    val folder = (items as PersistentList)[index] as AudioFolder
                    composer.startReplaceGroup(-1031521445)
                    // If current is null, isSelected stays false without comparing any ids.
                    val current = selected as AudioFolder?
                    val isSelected = current != null && folder.id == current.id
                    // A null title or artist is shown as the literal text Unknown rather than
                    // being left empty.
                    val title = folder.title ?: "Unknown"
                    val artist = folder.artist ?: "Unknown"
                    // Loaded here and passed as the row's placeholder. The track rows in case 2
                    // pass null in that slot.
                    val placeholder = E5.q_2.C(R.drawable.no_audio, composer, 0)
                    val modifier = androidx.compose.foundation.layout.d_2.d(base, 72f)
                        .u(if (isSelected) FolderHighlight.modifier else base)
                    composer.startReplaceGroup(1490759917)
                    val onItemClick = callback as Function1<*, *>
                    // Keyed the same way as case 2, with the folder in place of the track.
                    val invalid = composer.changed(isSelected) or composer.changed(onItemClick) or composer.changedInstance(folder)
                    var action = composer.rememberedValue()
                    if (invalid || action === empty) {
                        action = SelectAction(isSelected, onItemClick, 1, folder)
                        composer.updateRememberedValue(action)
                    }
                    composer.endReplaceGroup()
                    val clickModifier = androidx.compose.foundation.layout.a_2.k(
                        androidx.compose.foundation.a_2.e(modifier, false, null, action as () -> Unit, 7), 20f, 8f
                    )
                    // Unlike case 2, this call passes the fallback title and artist and the
                    // placeholder.
                    ItemRows.audioRow(title, artist, folder.artwork, clickModifier, placeholder, false, composer, 0, 32)
                    composer.endReplaceGroup()
                }
            }
            // Lyric lines, where the scope is cast to D.r_2 instead of LazyItemScope.
            5 -> {
                val scope = p1 as D.r_2
                val index = (p2 as Number).toInt()
                val composer = p3 as r_2
                val changed = (p4 as Number).toInt()
                var dirty = if ((changed and 6) == 0) changed or (if (composer.changed(scope)) 4 else 2) else changed
                if ((changed and 0x30) == 0) {
                    dirty = dirty or (if (composer.changed(index)) 32 else 16)
                }
                if ((dirty and 0x93) == 146 && composer.skipping) {
                    composer.skipToGroupEnd()
                } else {
                    val line = (items as PersistentList)[index] as LyricLine
                    composer.startReplaceGroup(-580298134)
                    // No remembered action is built here; the row gets the active line and the
                    // whole LyricsActions object and handles clicks itself.
                    LyricRows.lyricRow(line, (selected as LyricsUiState).activeLine, callback as LyricsActions, composer, 0)
                    composer.endReplaceGroup()
                }
            }
            // Short videos, shown with their 1-based position in the selection list.
            6 -> {
                val scope = p1 as D.r_2
                val index = (p2 as Number).toInt()
                val composer = p3 as r_2
                val changed = (p4 as Number).toInt()
                // The flag computation is the same as in the other branches; swapping the operands
                // of or does not change dirty.
                var dirty = if ((changed and 6) == 0) (if (composer.changed(scope)) 4 else 2) or changed else changed
                if ((changed and 0x30) == 0) {
                    dirty = dirty or (if (composer.changed(index)) 32 else 16)
                }
                if ((dirty and 0x93) == 146 && composer.skipping) {
                    composer.skipToGroupEnd()
                } else {
                    val short = (items as List<*>)[index] as ShortVideo
                    composer.startReplaceGroup(-1414471282)
                    val selectedShorts = selected as PersistentList?
                    // 1-based position of this short among the selected ones, or null when it is not selected
                    val position: Int?
                    if (selectedShorts != null) {
                        // Linear scan over the selection, so the cost grows with the number of
                        // selected shorts.
                        val iterator = selectedShorts.iterator()
                        var found = 0
                        while (true) {
                            if (!iterator.hasNext()) {
                                // Marks the short as absent when the scan reaches the end without
                                // a match.
                                found = -1
                                break
                            }
                            // Null entries, and entries whose uri is null, never match, but the
                            // count still steps past them.
                            val other = iterator.next() as ShortVideo?
                            val otherUri = other?.uri
                            if (otherUri != null && short.uri == otherUri) {
                                break
                            }
                            // Example: the selection [a, b, c] with this short equal to b by uri
                            // gives found = 1 and so position 2. With no match, found becomes -1
                            // and position becomes null.
                            found++
                        }
                        position = if (found >= 0) found + 1 else null
                    } else {
                        position = null
                    }
                    // The uri is parsed again on every recomposition that reaches this line.
                    val uri = Uris.fromPath(short.uri)
                    // The ratio is a fixed 9 by 16 for every short, whatever the size of its
                    // video.
                    val ratio = AspectRatio(9, 16)
                    // The duration is passed only when the short's showDuration flag is set;
                    // otherwise null is passed.
                    val duration = if (short.showDuration) short.duration else null
                    composer.startReplaceGroup(-1153987748)
                    val onShortClick = callback as e0_2<Any?>
                    // The action is keyed on the holder and the short, not on the position,
                    // because selection changes do not alter what a click does.
                    val invalid = composer.changed(onShortClick) or composer.changedInstance(short)
                    var action = composer.rememberedValue()
                    if (invalid || action === empty) {
                        action = ClickAction(5, short, onShortClick)
                        composer.updateRememberedValue(action)
                    }
                    composer.endReplaceGroup()
                    val clickModifier = ModifierUtils.clickableItem(base, true, action as () -> Unit)
                    // These three specs are passed to LazyLayoutAnimateItemElement as its fade-in,
                    // placement and fade-out specs.
                    val fadeInSpec = v.e_2.r(0.0f, 400.0f, null, 5)
                    val placementSpec = v.e_2.r(0.0f, 400.0f, IntOffset(K6.e_2.b(1, 1)), 1)
                    val fadeOutSpec = v.e_2.r(0.0f, 400.0f, null, 5)
                    // Receives the uri, the ratio, the animated clickable modifier, the optional
                    // duration and the optional position.
                    kotlin.jvm.internal.q_2.k(
                        uri, ratio,
                        clickModifier.u(LazyLayoutAnimateItemElement(fadeInSpec, placementSpec, fadeOutSpec)),
                        duration, position, composer, 0, 0
                    )
                    composer.endReplaceGroup()
                }
            }
            7 -> {
                val scope = p1 as LazyItemScope
                val index = (p2 as Number).toInt()
                val composer = p3 as r_2
                val changed = (p4 as Number).toInt()
                var dirty = if ((changed and 6) == 0) changed or (if (composer.changed(scope)) 4 else 2) else changed
                if ((changed and 0x30) == 0) {
                    dirty = dirty or (if (composer.changed(index)) 32 else 16)
                }
                if ((dirty and 0x93) == 146 && composer.skipping) {
                    composer.skipToGroupEnd()
                } else {
                    // Filter chips, where selected holds the active filter or null.
                    val filter = (items as List<*>)[index] as Filter
                    composer.startReplaceGroup(-1315009367)
                    val label = W7.A0_2.l(filter.labelRes, composer)
                    val icon = E5.q_2.C(filter.iconRes, composer, 0)
                    // Uses equality, so a null selection leaves every chip unselected.
                    val isSelected = filter == (selected as Filter?)
                    // The padding is set up first, and clickableItem then wraps that padded
                    // modifier.
                    val padding = androidx.compose.foundation.layout.a_2.l(base, 8f, 0.0f, 2)
                    composer.startReplaceGroup(-1012241218)
                    val onFilterSelected = callback as Function1<*, *>
                    val invalid = composer.changed(onFilterSelected) or composer.changed(filter)
                    var action = composer.rememberedValue()
                    if (invalid || action === empty) {
                        // The action keeps the callback and this filter, so it is rebuilt only
                        // when either of them changes.
                        action = ClickAction(7, onFilterSelected, filter)
                        composer.updateRememberedValue(action)
                    }
                    composer.endReplaceGroup()
                    FilterChips.filterChip(
                        label, icon, isSelected,
                        ModifierUtils.clickableItem(padding, true, action as () -> Unit), composer, 0
                    )
                    composer.endReplaceGroup()
                }
            }
            // Navigation destination: here p2 is a back-stack entry, not an index, and no dirty or
            // skip logic runs.
            8 -> {
                val scope = p1 as androidx.compose.animation.AnimatedContentScope
                var entry = p2 as NavBackStackEntry?
                val composer = p3 as n_2
                (p4 as Number).toInt()
                // Unless the flag is set, use the last entry of the list that matches
                if (!((selected as e0_2<Any?>).value as Boolean)) {
                    // The list of entries is read from the value of the callback holder.
                    val entries = (callback as b1<Any?>).value as List<*>
                    // The iterator starts past the last element, so hasPrevious walks backwards
                    // and the first hit is the last matching entry.
                    val iterator = entries.listIterator(entries.size)
                    var match: NavBackStackEntry? = null
                    while (iterator.hasPrevious()) {
                        val candidate = iterator.previous() as NavBackStackEntry?
                        if (entry == candidate) {
                            match = candidate
                            break
                        }
                    }
                    // If no entry in the list equals the given one, entry becomes null and nothing
                    // is drawn.
                    entry = match
                }
                if (entry != null) {
                    // The content is built from the entry and the animation scope, then passed
                    // together with items to I7.b_2.c.
                    val content = b0.d_2.c(-1263531443, F0.F1_2(11, entry, scope), composer)
                    I7.b_2.c(entry, items as c0.h_2, content, composer, 384)
                }
            }
            else -> {
                // Colour swatches, the branch for any caseIndex that no earlier branch matches.
                val scope = p1 as LazyItemScope
                val index = (p2 as Number).toInt()
                val composer = p3 as r_2
                val changed = (p4 as Number).toInt()
                var dirty = if ((changed and 6) == 0) changed or (if (composer.changed(scope)) 4 else 2) else changed
                if ((changed and 0x30) == 0) {
                    dirty = dirty or (if (composer.changed(index)) 32 else 16)
                }
                if ((dirty and 0x93) == 146 && composer.skipping) {
                    composer.skipToGroupEnd()
                } else {
                    // Reads the packed colour as a Long, and that Long is the value compared,
                    // remembered and passed on below.
                    val color = ((items as PersistentList)[index] as androidx.compose.ui.graphics.Color).value.toLong()
                    composer.startReplaceGroup(-1543784451)
                    // A null selection marks every swatch as unselected, and the comparison is
                    // skipped.
                    val current = selected as androidx.compose.ui.graphics.Color?
                    val isSelected = if (current == null) false else app.util3.A_2.a(current.a, color)
                    val padding = androidx.compose.foundation.layout.a_2.j(base, 8f)
                    composer.startReplaceGroup(504395954)
                    val onColorSelected = callback as Function1<*, *>
                    // Keyed on the callback and the packed colour, so two swatches of the same
                    // colour at different indexes keep equal keys.
                    val invalid = composer.changed(onColorSelected) or composer.changed(color)
                    var action = composer.rememberedValue()
                    if (invalid || action === empty) {
                        // Each new action keeps the packed colour and the callback it was built
                        // with.
                        action = ColorSelectAction(1, color, onColorSelected)
                        composer.updateRememberedValue(action)
                    }
                    composer.endReplaceGroup()
                    // Gets the clickable padded modifier, the packed colour and the selection
                    // flag.
                    ColorSwatches.colorSwatch(
                        ModifierUtils.clickableItem(padding, true, action as () -> Unit),
                        color, isSelected, composer, 0
                    )
                    composer.endReplaceGroup()
                }
            }
        }
        // Always returns Unit, because every branch draws into the composer rather than producing
        // a value.
        return Unit
    }
}
