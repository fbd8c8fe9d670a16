package ui

import app.analytics.events2.OpacityApplied
import app.analytics.events2.MediaPlacement
import app.editor3.EditorRepository
import app.editor.OpacityEvent
import app.editor.PitchUpdater
import app.editor.SpeedUpdater
import app.editor.StateHandler
import app.editor.TempoUpdater
import app.editor.VolumeUpdater
import app.editor.applyTextAlpha
import app.editor.menu.EditorEvent
import app.editor.menu.ValueChanged
import app.editor.menu.ValueSelected
import app.editor.ApplyTextAlpha
import app.editor.FilterEvent
import app.editor.filterState
import app.editor.stateApplyContinuation
import app.media13.Filter as Filter2
import kotlinx.coroutines.CoroutineScope
import kotlinx.coroutines.launch
import app.editor.menu.Session2
import app.filter4.CancelPicker
import app.filter4.ConfirmPicker
import app.filter4.PickerEvent
import app.filter4.ValuePicked
import runtime.MutableState2

// One callback class shared by several call sites; `kind` selects the behaviour.
class DecodeOptions(val first:Any?, val second:Any?, val third:Any?, val fourth:Any?, val fifth:Any?, val kind:Int) : Function1<Any?, Any?> {

    /**
     * Reorders the named arguments into the slots kind 4 reads: session, scope, state, callback,
     * repository.
     */
    constructor(session: Session2, scope: CoroutineScope, callback: (Any?) -> Any?, repository: EditorRepository, state: MutableState2<Any?>) : this(session, scope, state, callback, repository, 4)

    /**
     * The type of `p` depends on `kind`, and passing the wrong one throws ClassCastException. Kind
     * 3 returns whether the asset was dropped; every other kind returns Unit.
     */
    override fun invoke(p: Any?): Any? { val noFilter: Filter2? = null;
        val arg5=fifth;
        val arg4=fourth;
        val arg3=third;
        val arg2=second;
        val arg1=first
        when (kind) {
            // The kinds not built yet wait in DecodeOptionsRoles.kt.
            // ValueChanged marks a value still being dragged and ValueSelected a final pick, so
            // `changed` tells the updater which one it got. The updater is chosen by the mode's
            // ordinal, the layer's kind (ContentType): 0 sticker, 1 photo, 2 video, 3 shape, 5 text. Any other ordinal
            // launches nothing but still sets the opacity state and forwards the event.
            4->{val event=p as EditorEvent;val session=first as Session2;val value=when(event){is ValueChanged->event.value; is ValueSelected->event.value};val changed=event is ValueChanged;when (session.mode.ordinal) {
                // These branches depend on the order of the mode enum, so reordering its constants
                // sends values to the wrong updater.
                3->{(arg2 as CoroutineScope).launch{VolumeUpdater(arg5 as EditorRepository,value,changed).update()}} 0->{(arg2 as CoroutineScope).launch{SpeedUpdater(arg5 as EditorRepository,value,changed).update()}} 1->{(arg2 as CoroutineScope).launch{PitchUpdater(arg5 as EditorRepository,value,changed).update()}} 2->{(arg2 as CoroutineScope).launch{TempoUpdater(arg5 as EditorRepository,value,changed).update()}} 5->{(arg2 as CoroutineScope).launch{applyTextAlpha(arg5 as EditorRepository,value,changed)}}
            };val placement=MediaPlacement.FreeMedia;val mediaType=StateHandler.toMediaType(session.mode);if(mediaType!=null){(arg3 as MutableState2<Any?>).value=OpacityApplied(placement,mediaType)};val opacityEvent=OpacityEvent(event);(arg4 as (Any?)->Any?).invoke(opacityEvent);return Unit}
            // Only ValuePicked counts as live, since both cancel and confirm are final. A cancel
            // still carries a value, which is applied like any other. Any other event yields NaN,
            // which skips the filter update, but FilterEvent is still forwarded. With no current
            // filter the job is launched with a null filter.
            6->{val event=p as PickerEvent;val cancelled=event is CancelPicker;val value=if(cancelled){(event as CancelPicker).value} else if(event is ConfirmPicker){event.value} else if(event is ValuePicked){event.value} else{Float.NaN};val live=!cancelled && event !is ConfirmPicker;if(!value.isNaN()){val filter=(arg1 as ApplyTextAlpha).session.filterState.filter;val applied=if(filter!=null) Filter2(filter,value) else noFilter;val session=arg4 as Session2;val repository=arg5 as EditorRepository;(arg2 as CoroutineScope).launch{repository.stateApplyContinuation(session,applied,live)}};(arg3 as (Any?)->Any?).invoke(FilterEvent(event));return Unit}
            else -> throw NoWhenBranchMatchedException()
        }
    }
}
