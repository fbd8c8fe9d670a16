/*
 * When invoked, sends the ClearOnboarding effect through the owner.
 */
package app.processing

import app.reel.sink.Sink

class ClearOnboardingLambda(private val owner: PromotionViewModel)
{
    suspend operator fun invoke(data: Sink)
    {
        owner.sendEffect(ClearOnboarding)
    }
}
