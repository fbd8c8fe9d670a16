package app.paywall

import app.reel.sink.Sink
import com.android.billingclient.api.ProductDetails
import store.EntryStore
import subscription.SubscriptionOffer

/**
 * 서브스크립션 옵션이 사용 가능한 활성 상태입니다.
 *
 * @param subscriptions 사용 가능한 서브스크립션 엔트리들
 * @param productDetails 구독 제품 상세정보 (없을 수 있음)
 * @param videoUiConfig 비디오 UI 설정
 * @param showTrial 무료 체험 표시 여부
 * @param showThreeSubscriptionOptions 3가지 구독 옵션 표시 여부
 * @param showCloseButtonWithDelay 지연된 닫기 버튼 표시 여부
 * @param areSubscriptionsLoaded 구독 로드 완료 여부
 * @param sink SINK 인스턴스
 */
data class Active(
    val subscriptions: EntryStore<SubscriptionOffer>,
    val productDetails: ProductDetails?,
    val videoUiConfig: VideoUiConfig,
    val showTrial: Boolean,
    val showThreeSubscriptionOptions: Boolean,
    val showCloseButtonWithDelay: Boolean,
    val areSubscriptionsLoaded: Boolean,
    val sink: Sink
) : FlowSource {
    override fun flow(): Sink = sink
}
