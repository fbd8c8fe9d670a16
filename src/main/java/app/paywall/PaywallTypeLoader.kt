package app.paywall

import kotlinx.coroutines.CoroutineScope

class PaywallTypeLoader(
    val viewModel: PremiumPopUpViewModel,
    val paywallType: InsetState,
) : suspend (CoroutineScope) -> Any? {
    override suspend fun invoke(scope: CoroutineScope): Any? {
        // Returns whatever the repository finds under the type's remote key.
        return viewModel.obsaLinRepository.fetchFirstMatch(paywallType.remoteKey)
    }
}
