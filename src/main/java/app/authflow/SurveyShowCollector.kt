/*
 * Handles each positive show decision by fetching the survey with the current session key and auth
 * token, then either routing to the survey url or logging the failure.
 */
package app.authflow

import app.functional.Left
import app.functional.Right
import app.coroutine.flow.UserDataSource
import app.log.Logger2
import app.nav.RouteLambda
import app.survey.stats.SurveyId
import app.work.RequestSource
import kotlinx.coroutines.flow.FlowCollector

class SurveyShowCollector(
    private val service2: SurveyDialogService,
    private val event: RequestSource
) : FlowCollector<Boolean> {

    /**
     * The emitted value is ignored because the upstream filter lets only true through.
     */
    override suspend fun emit(value: Boolean) = showSurveyIfReady()

    suspend fun showSurveyIfReady() {
        val sesId = service2.infoProvider.getSessionKey()
        // When no stored user is present, the token is null and is passed on as is.
        val authToken = (service2.userDataSource as UserDataSource).remoteStore.get()?.token

        when (val result =
            service2.liftBackendDataSource.fetchSurvey(sesId, authToken, SurveyId.ImproveLift2)) {
            is Right ->
                result.value.run {
                    Logger2.log(2, "Survey is present and ready to show", "SurveyDialogService#7")
                    event.execute(RouteLambda(url, 5))
                }

            is Left ->
                result.value.run {
                    // A failure is only logged, and nothing here retries the fetch or navigates.
                    Logger2.error("Failed to show Survey: $this", tag = "SurveyDialogService#7")
                }
        }
    }
}
