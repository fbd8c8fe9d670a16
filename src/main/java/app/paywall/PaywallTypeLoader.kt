/*
 * Fetches the first remote entry matching the paywall type's remote key, or null as returned by
 * the repository.
 */
package app.paywall

import app.obsalin.ObsaLin
import kotlinx.coroutines.CoroutineScope

class PaywallTypeLoader(
    val viewModel: PremiumPopUpViewModel,
    val paywallType: VideoStandard,
) : suspend (CoroutineScope) -> ObsaLin? {
    override suspend fun invoke(scope: CoroutineScope): ObsaLin? {
        return viewModel.obsaLinRepository.fetchFirstMatch(paywallType.remoteKey)
    }
}
