package ui

import app.editor3.EditorRepository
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
            // Only ValuePicked counts as live, since both cancel and confirm are final. A cancel
            // still carries a value, which is applied like any other. Any other event yields NaN,
            // which skips the filter update, but FilterEvent is still forwarded. With no current
            // filter the job is launched with a null filter.
            6->{val event=p as PickerEvent;val cancelled=event is CancelPicker;val value=if(cancelled){(event as CancelPicker).value} else if(event is ConfirmPicker){event.value} else if(event is ValuePicked){event.value} else{Float.NaN};val live=!cancelled && event !is ConfirmPicker;if(!value.isNaN()){val filter=(arg1 as ApplyTextAlpha).session.filterState.filter;val applied=if(filter!=null) Filter2(filter,value) else noFilter;val session=arg4 as Session2;val repository=arg5 as EditorRepository;(arg2 as CoroutineScope).launch{repository.stateApplyContinuation(session,applied,live)}};(arg3 as (Any?)->Any?).invoke(FilterEvent(event));return Unit}
            else -> throw NoWhenBranchMatchedException()
        }
    }
}
