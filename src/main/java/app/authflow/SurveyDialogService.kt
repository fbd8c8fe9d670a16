package app.authflow

import appconfig.AppConfigRepository
import app.backend.UserInfoSource
import app.counter.SurveyDataHolder
import app.counter.SurveyDataSource
import app.coroutine.flow.UserDataSource2
import app.assets4.DeviceInfoProvider
import app.events6.EventBus
import app.log.Logger2
import app.reels5.TooltipStateReader
import app.survey.stats.SurveyId
import app.survey.stats.SurveyStats
import app.work.RequestSource
import app.work.Worker
import kotlin.text.C_2
import kotlinx.coroutines.coroutineScope
import kotlinx.coroutines.flow.combine
import kotlinx.coroutines.flow.distinctUntilChanged
import kotlinx.coroutines.flow.filter
import kotlinx.coroutines.flow.firstOrNull
import kotlinx.coroutines.flow.map
import kotlinx.coroutines.flow.mapLatest
import kotlinx.coroutines.flow.merge
import kotlinx.coroutines.flow.onEach
import kotlinx.coroutines.launch

class SurveyDialogService(
    val appConfigRepository: AppConfigRepository,
    val reelsConfigRepository: TooltipStateReader,
    val liftBackendDataSource: UserInfoSource,
    val infoProvider: DeviceInfoProvider,
    val userDataSource: UserDataSource2,
    val surveyRepository: SurveyDataHolder,
    val storiesMakerClosed: EventBus,
    val reelsMakerClosed: EventBus
) : Worker {

    /**
     * coroutineScope keeps work suspended until the launched collection completes, so the worker
     * stays active while close events keep arriving.
     */
    override suspend fun work(event: RequestSource): Unit = coroutineScope {
        launch {
            // Either maker closing triggers a re-check; mapLatest cancels a check still in
            // progress when a newer close arrives.
            merge(
                storiesMakerClosed.events.onEach(SurveyEventLambda(2, null) as suspend (Any) -> Unit),
                reelsMakerClosed.events.onEach { }
            ).mapLatest {
                // Sum of both counters' first values, e.g. 2 and 3 give 5; 0u when no value is
                // emitted.
                val opens = combine(
                    appConfigRepository.preferences.storiesMakerOpened.asFlow().map { (it ?: 0).toUInt() },
                    reelsConfigRepository.dataSource.reelsMakerOpenedFlow.map { if (it == true) 1u else 0u },
                    DurationPlusAdapter
                ).distinctUntilChanged().firstOrNull() ?: 0u

                // Only the first stored stats are read; EMPTY is used if the flow completes
                // without a value.
                val status = (surveyRepository.dataSource as SurveyDataSource).counterStore.map { it?.get(SurveyId.ImproveLift2) }
                    .distinctUntilChanged()
                    .firstOrNull() ?: SurveyStats.EMPTY

                Logger2.debug("opens: $opens, survey: $status", "SurveyDialogService#7")

                // Survey not visited yet and both counters compared against the survey limit
                0 == status.visited && C_2.A(opens.toInt()) >= 0 && C_2.A(status.closed.toInt()) < 0
            }
                .filter { it }
                .collect(SurveyShowCollector(this@SurveyDialogService, event))
        }
    }
}
