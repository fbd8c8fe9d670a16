package app.paywall

import app.reel.sink.Sink

/**
 * 페이월이 로딩 중인 상태입니다.
 *
 * @param sink SINK 인스턴스
 */
data class Loading(val sink: Sink) : FlowSource {
    override fun flow(): Sink = sink
}
