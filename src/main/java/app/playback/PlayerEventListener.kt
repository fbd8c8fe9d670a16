package app.playback

import T.e0_2
import T.i0_2
import T.j0_2
import s2.N_2
import s2.O_2
import s2.Q

class PlayerEventListener(val frameState: j0_2, val playingState: j0_2, val seekState: e0_2<Any?>, val bufferedState: i0_2, val positionState: j0_2) : O_2 {

    override fun q(player: Q, events: N_2) {
        val playerImpl = player as z2.B_2
        playingState.f(kotlin.ranges.f_2.c(playerImpl.r1(), 0L))
        seekState.value = playerImpl.R0()
        bufferedState.f(playerImpl.t1())
        // frameState.d() is added back here, matching the offset SeekCallback subtracts when
        // seeking to the start.
        positionState.f(playerImpl.m1() + frameState.d())
    }
}
