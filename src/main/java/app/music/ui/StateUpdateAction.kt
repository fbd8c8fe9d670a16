/*
 * Turns one class into many small callbacks: the kind given at construction picks a branch of
 * invoke, and every branch works on the one MutableState2 passed in. Some branches write the
 * argument, or a number taken from it, into that state. Others read the state's value as an
 * EventSink and send it an event built from the argument, so for those kinds the state holds a
 * sink rather than data. Both the argument and state.value are cast to the type the branch
 * expects, so the state's value must fit the kind. Every branch returns Unit.
 */
package app.music.ui

import app.color.HsvColor
import composable.ComposableContent
import drawing.LayerScope
import gallery.GalleryEvent
import geometry.PackedOffset
import interaction.InteractionStarted
import interaction.InteractionStopped
import lazy.LazyScope
import listing.ListingItemContent
import listing.ListingState
import logging.Logger
import measure.Coordinates
import reducer.EventSink
import reelsmaker.ClipSelected
import reelsmaker.MakerEvent
import reelsmaker.PlaybackTimeChanged
import runtime.MutableState2
import settings.SettingsEvent
import sheet.DeleteSelected
import sheet.DuplicateSelected
import sheet.EditSelected
import sheet.SheetAction
import templatepreview.PageSelected
import text.InputValue
import toolbar.ToolbarItem
import toolbar.ToolbarItemClicked
import unit.PackedSize
import validation.CodeAlphabet
import validation.VoucherAlphabet
import java.util.Locale
import java.util.UUID
import kotlin.text.B_2
import kotlin.time.DurationUnit
import kotlin.time.toDuration

/**
 * What state holds depends on kind: a Boolean for the interaction and flag kinds, an Int for kind
 * 10, an EventSink for the forwarding kinds, and a ListingState, InputValue, PackedSize,
 * PackedOffset or HsvColor for the rest. Kind is a val, so one instance takes the same branch on
 * every call.
 */
class StateUpdateAction(
    val state: MutableState2<Any?>,
    val kind: Int
) : Function1<Any?, Any?> {
    override fun invoke(p0: Any?): Any? {
        // Any kind outside 0 to 28, negative ones included, falls to the else branch and expects a
        // String.
        return when (kind) {
            0 -> {
                // Kinds 0 and 1, like 3 and 4, form a pair: the start event sets the state to true
                // and the stop event back to false, so two instances built on the same state track
                // whether an interaction is under way. The event itself is only cast, never read.
                val it = p0 as InteractionStarted
                state.value = true
                Unit
            }

            1 -> {
                val it = p0 as InteractionStopped
                state.value = false
                Unit
            }

            2 -> {
                // The toolbar item is wrapped in ToolbarItemClicked before it reaches the sink,
                // and the state is not written.
                val v = p0 as ToolbarItem
                (state.value as EventSink)(
                    ToolbarItemClicked(
                        v
                    )
                )
                Unit
            }

            3 -> {
                val it = p0 as InteractionStarted
                state.value = true
                Unit
            }

            4 -> {
                val it = p0 as InteractionStopped
                state.value = false
                Unit
            }

            5 -> {
                // Kinds 5, 6, 9, 19 and 21 pass the incoming event to the sink unchanged; only the
                // cast differs.
                val v1 = p0 as GalleryEvent
                (state.value as EventSink)(
                    v1
                )
                Unit
            }

            6 -> {
                val v = p0 as MakerEvent
                (state.value as EventSink)(
                    v
                )
                Unit
            }

            7 -> {
                // The Long is read as milliseconds: 1500 becomes a Duration of 1.5 seconds, which
                // is both logged and sent in PlaybackTimeChanged.
                val v1 = p0 as Long
                Logger.debug(
                    "VideoControls.updatePlaybackTime " + v1.toDuration(DurationUnit.MILLISECONDS),
                    "ReelsMakerScreen"
                )
                (state.value as EventSink)(
                    PlaybackTimeChanged(
                        v1.toDuration(DurationUnit.MILLISECONDS)
                    )
                )
                Unit
            }

            8 -> {
                // A null UUID sends nothing, so the sink only receives ClipSelected with a
                // non-null id.
                val nullableUuid = p0 as UUID?
                if (nullableUuid != null) {
                    (state.value as EventSink)(
                        ClipSelected(
                            nullableUuid
                        )
                    )
                }
                Unit
            }

            9 -> {
                val v = p0 as MakerEvent
                (state.value as EventSink)(
                    v
                )
                Unit
            }

            10 -> {
                val v = p0 as Coordinates
                // size() returns two values packed into one Long, and shifting right by 32 keeps
                // the upper half: a packed value of 0x0000006400000032 stores 100.
                val packedValue = v.size()
                val int = (packedValue shr 32).toInt()
                state.value = int
                Unit
            }

            11 -> {
                // Kinds 11, 20, 22 and 23 store the Boolean as given, replacing whatever the state
                // held.
                val v1 = p0 as Boolean
                state.value =
                    v1
                Unit
            }

            12 -> {
                // The Int reaches the sink inside PageSelected with no range check.
                val v = p0 as Int
                (state.value as EventSink)(
                    PageSelected(
                        v
                    )
                )
                Unit
            }

            13 -> {
                val packedValue = p0 as Coordinates
                val long = packedValue.size()
                // Masking with 4294967295L keeps the lower 32 bits, so 0x0000006400000032 gives
                // 50. Kind 13 passes it in one slot of ListingState.copy with 0 in the
                // neighbouring slot, and kind 14 swaps the two.
                val int = (long and 4294967295L).toInt()
                state.value =
                    ListingState.copy(
                        state.value as ListingState,
                        null,
                        null,
                        null,
                        null,
                        null,
                        0,
                        int,
                        63
                    )
                Unit
            }

            14 -> {
                val packedValue = p0 as Coordinates
                val packedValue1 = packedValue.size()
                val int = (packedValue1 and 4294967295L).toInt()
                state.value =
                    ListingState.copy(
                        state.value as ListingState,
                        null,
                        null,
                        null,
                        null,
                        null,
                        int,
                        0,
                        95
                    )
                Unit
            }

            15 -> {
                val scope = p0 as LazyScope
                // The list is read once, when the scope callback runs, and the item count,
                // ListingItemType and ListingItemContent all get that same list, so count and
                // contents agree for this pass. Kind 16 does the same with rowItems and other
                // selector numbers.
                val list = (state.value as ListingState).columnItems
                val size = list.size
                scope.items(
                    size,
                    null,
                    ListingItemType(
                        list,
                        1
                    ),
                    ComposableContent(
                        true,
                        -632812321,
                        ListingItemContent(
                            list,
                            0
                        )
                    )
                )
                Unit
            }

            16 -> {
                val scope = p0 as LazyScope
                val list = (state.value as ListingState).rowItems
                val size = list.size
                scope.items(
                    size,
                    null,
                    ListingItemType(
                        list,
                        2
                    ),
                    ComposableContent(
                        true,
                        -632812321,
                        ListingItemContent(
                            list,
                            1
                        )
                    )
                )
                Unit
            }

            17 -> {
                val action = p0 as SheetAction
                // Ordinals 0, 1 and 2 map to EditSelected, DuplicateSelected and DeleteSelected;
                // any other ordinal throws NoWhenBranchMatchedException before the sink is called.
                when (action.ordinal) {
                    0 -> {
                        (state.value as EventSink)(
                            EditSelected
                        )
                    }

                    1 -> {
                        (state.value as EventSink)(
                            DuplicateSelected
                        )
                    }

                    2 -> {
                        (state.value as EventSink)(
                            DeleteSelected
                        )
                    }

                    else -> throw NoWhenBranchMatchedException()
                }
                Unit
            }

            18 -> {
                val v = p0 as PackedSize
                // Kinds 18 and 25 store a PackedSize rebuilt from the incoming packed Long, so
                // later reads of the state see the new size.
                state.value = PackedSize(
                    v.packed
                )
                Unit
            }

            19 -> {
                val v = p0 as SettingsEvent
                (state.value as EventSink)(
                    v
                )
                Unit
            }

            20 -> {
                val v1 = p0 as Boolean
                state.value =
                    v1
                Unit
            }

            21 -> {
                val v = p0 as SettingsEvent
                (state.value as EventSink)(
                    v
                )
                Unit
            }

            22 -> {
                val v1 = p0 as Boolean
                state.value =
                    v1
                Unit
            }

            23 -> {
                val v1 = p0 as Boolean
                state.value =
                    v1
                Unit
            }

            24 -> {
                val v = p0 as InputValue
                val charSequence = v.annotated.text
                // Text longer than 6 characters is dropped and the state keeps its previous
                // InputValue, so this branch never stores more than 6 characters.
                if (charSequence.length <= 6) {
                    val charSequence1 = v.annotated.text
                    var flag = false
                    var i = 0
                    // The scan checks the text as typed, before uppercasing, and sets flag at the
                    // first character missing from CodeAlphabet.chars, so a character that would
                    // pass only after uppercasing still sets it.
                    while (true) {
                        if (i >= charSequence1.length) {
                            break
                        }
                        if (!CodeAlphabet.chars.contains(
                                charSequence1[i]
                            )
                        ) {
                            flag = true
                            break
                        }
                        i++
                    }
                    // Locale.ENGLISH fixes the case mapping, so the device's default locale cannot
                    // change how letters are uppercased.
                    val upperCase = v.annotated.text.uppercase(Locale.ENGLISH)

                    val sb =
                        StringBuilder()
                    // Only characters in CodeAlphabet.chars survive, so the stored text is never
                    // longer than the typed text. If one of 6 typed characters is rejected, 5 are
                    // stored and flag is true.
                    for (element in upperCase) {
                        if (CodeAlphabet.chars
                                .contains(
                                    element
                                )
                        ) {
                            sb.append(
                                element
                            )
                        }
                    }
                    val string = sb.toString()
                    // Keep the previous selection when the typed text contained characters outside the allowed set
                    val parser =
                        if (flag) (state.value as InputValue).selection else v.selection
                    state.value = InputValue.copy(
                        v,
                        string,
                        parser,
                        4
                    )
                }
                Unit
            }

            25 -> {
                val v = p0 as PackedSize
                state.value = PackedSize(
                    v.packed
                )
                Unit
            }

            26 -> {
                val layerScope = p0 as LayerScope
                // Translation is set only when the stored offset is specified; otherwise this
                // branch sets neither axis.
                if (PackedOffset.isSpecified(
                        (state.value as PackedOffset).packed
                    )
                ) {
                    layerScope.setTranslationX(
                        PackedOffset.x(
                            (
                                state.value as PackedOffset
                                ).packed
                        )
                    )
                    layerScope.setTranslationY(
                        PackedOffset.y(
                            (
                                state.value as PackedOffset
                                ).packed
                        )
                    )
                }
                Unit
            }

            27 -> {
                val v1 = p0 as Float
                // HsvColor.copy builds a new component array from the current one, with the Float
                // as its second argument, and the result is wrapped in a new HsvColor, so the
                // state receives a new value instead of an edited one.
                val fs = HsvColor.copy(
                    (
                        state.value as HsvColor
                        ).components,
                    v1,
                    0.0F,
                    0.0F,
                    6
                )
                state.value =
                    HsvColor(
                        fs
                    )
                Unit
            }

            28 -> {
                val v = p0 as Coordinates
                val packedValue = v.size()
                // Unlike kind 10, both halves of the packed size are kept.
                state.value = PackedSize(packedValue)
                Unit
            }

            else -> {
                // Locale.ROOT keeps the uppercasing independent of the device locale. Unlike kind
                // 24 there is no length check: every character is filtered through
                // VoucherAlphabet.chars, and the filtered text goes to B_2.q0 with 6 before it is
                // stored.
                val string = (p0 as String).uppercase(Locale.ROOT)

                val sb = StringBuilder()
                for (element in string) {
                    if (VoucherAlphabet.chars
                            .contains(
                                element
                            )
                    ) {
                        sb.append(
                            element
                        )
                    }
                }

                state.value = B_2.q0(
                    6,
                    sb.toString()
                )
                Unit
            }
        }
    }
}
