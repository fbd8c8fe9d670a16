package app.ui

import app.core.ComposeUtils
import app.reel.sink.UpdateBuilder
import theme.AccentColor

internal object BannerReducers : (u.w_2, T.n_2, Int) -> Unit {

    override fun invoke(scope: u.w_2, composer: T.n_2, changed: Int) {
        O.t1_2.b(null, AccentColor, 0f, 0L, 0, composer, 0, 29)
    }
}

internal object BannerLoaderContent : (u.w_2, T.n_2, Int) -> Unit {

    override fun invoke(scope: u.w_2, composer: T.n_2, changed: Int) {
        val modifier = f0.m_2.e
        val alignment = f0.b_2.M
        ComposeUtils.TryLabelWithBackground(
            androidx.compose.foundation.layout.a_2.j(
                androidx.compose.foundation.layout.b_2.a.a(modifier, alignment),
                6
            ),
            0L,
            composer,
            0,
            2
        )
    }
}

internal object BannerLambda :
    (UpdateBuilder<BannerEffect>, IntroStateProvider?, IntroUpdate) -> Any {

    override fun invoke(builder: UpdateBuilder<BannerEffect>, state: IntroStateProvider?, update: IntroUpdate): Any {
        // The state is cast without a check, so this reducer must only receive LoadingState; any
        // other state throws ClassCastException.
        val loading = state as LoadingState
        // Every branch uses noEffect, so no BannerEffect is emitted here, and unmatched updates
        // keep the current state.
        return when (update) {
            is TemplatesLoaded -> builder.noEffect(
                TemplatesState(
                    templates = update.templates,
                    banner = loading.banner,
                    eventSink = builder.eventSink
                )
            )

            is UpdateIntroShown -> builder.noEffect(
                Banners.withEnabledFlag(loading, update.introShown)
            )

            is UpdateBannerUri -> builder.noEffect(
                Banners.applyBanners(loading, update.banners)
            )

            else -> builder.noEffect(loading)
        }
    }
}

internal object EmptyStateReducer :
    (UpdateBuilder<BannerEffect>, IntroStateProvider?, IntroUpdate) -> Any {

    override fun invoke(builder: UpdateBuilder<BannerEffect>, state: IntroStateProvider?, update: IntroUpdate): Any {
        // Same unchecked cast as the loading reducer: only EmptyState may reach this reducer.
        val empty = state as EmptyState
        return when (update) {
            is TemplatesLoaded -> builder.noEffect(
                TemplatesState(
                    templates = update.templates,
                    banner = empty.banner,
                    eventSink = builder.eventSink
                )
            )

            // CTA moves from empty to loading with the same banner; in the loading reducer CTA
            // falls through to else and changes nothing.
            CTA -> builder.noEffect(LoadingState(empty.banner))

            is UpdateIntroShown -> builder.noEffect(
                Banners.withEnabledFlag(empty, update.introShown)
            )

            is UpdateBannerUri -> builder.noEffect(
                Banners.applyBanners(empty, update.banners)
            )

            else -> builder.noEffect(empty)
        }
    }
}
