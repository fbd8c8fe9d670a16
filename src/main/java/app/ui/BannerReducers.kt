/*
 * Two reducers turn intro updates into the next state, one for the loading state and one for the
 * empty banner state. Each casts the incoming state to its own type, so it must only be called
 * with that type. When templates arrive, either state becomes a TemplatesState that keeps the
 * banner and takes the builder's event sink. Intro-shown and banner-URI updates rebuild the state
 * through the Banners helpers, any other update keeps the state as it is, and every branch returns
 * builder.noEffect.
 */
package app.ui

import app.reel.sink.UpdateBuilder

internal object BannerLambda :
    (UpdateBuilder, IntroStateProvider?, IntroUpdate) -> Any {

    override fun invoke(builder: UpdateBuilder, state: IntroStateProvider?, update: IntroUpdate): Any {
        // The cast throws if the state is null or of another type.
        val loading = state as LoadingState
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
    (UpdateBuilder, IntroStateProvider?, IntroUpdate) -> Any {

    override fun invoke(builder: UpdateBuilder, state: IntroStateProvider?, update: IntroUpdate): Any {
        val empty = state as EmptyBannerState
        return when (update) {
            is TemplatesLoaded -> builder.noEffect(
                TemplatesState(
                    templates = update.templates,
                    banner = empty.banner,
                    eventSink = builder.eventSink
                )
            )

            // CTA, the update that BannerDelayCoroutine sends, moves the empty state to a
            // LoadingState with the same banner. BannerLambda has no CTA branch, so a CTA that
            // arrives while loading leaves the state unchanged.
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
