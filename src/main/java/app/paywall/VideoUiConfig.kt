package app.paywall

import app.category.Answer

/**
 * 페이월의 비디오 UI 설정입니다.
 *
 * @param paywallType 페이월 타입
 * @param mainGoal 메인 목표 (선택 사항)
 * @param videoUri 비디오 URI (선택 사항)
 */
data class VideoUiConfig(
    val paywallType: VideoStandard,
    val mainGoal: Answer?,
    val videoUri: String?
)
