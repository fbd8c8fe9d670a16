/*
 * Keeps a running count in a StateFlow by reacting to SessionListener callbacks. Each onOpen adds
 * one. An onUpdate with isActive false subtracts one, and so does every onEvent. onClose and
 * onError leave the count unchanged. Collectors of activeCountFlow see each new value as the count
 * changes.
 */
package app.handles

import app.asset.SessionListener
import app.asset.SessionPayload
import app.asset3.AssetConfig
import app.asset3.AssetSource
import app.asset3.AssetRef
import app.types.AssetType
import kotlinx.coroutines.flow.MutableStateFlow
import kotlinx.coroutines.flow.StateFlow
import kotlinx.coroutines.flow.asStateFlow
import kotlinx.coroutines.flow.update

/**
 * Простейший listener, ведущий счёт активных ручек.
 */
class ActiveHandleCounter : SessionListener {

    /**
     * Changes go through update, which retries its lambda until the compare-and-set succeeds, so
     * callbacks on different threads do not lose increments or decrements.
     */
    private val _activeCount = MutableStateFlow(0)
    val activeCountFlow: StateFlow<Int> = _activeCount.asStateFlow()

    init {
        ActiveHandleCounter::class
    }

    override fun onOpen(untypedHandle: AssetRef, uri: String, config: AssetConfig?) {
        // Каждое открытие считаем инкрементом
        _activeCount.update { it + 1 }
    }

    override fun onClose(uri: String, config: AssetConfig?, handle: AssetSource) {
    }

    override fun onUpdate(uri: String, config: AssetConfig?, handle: AssetRef, isActive: Boolean) {
        // При isActive==false считаем, что сессия «остановлена» — закрытие
        if (!isActive) _activeCount.update { it - 1 }
    }

    override fun onEvent(
        uri: String,
        config: AssetConfig?,
        type: AssetType,
        untypedHandle: AssetRef,
        error: SessionPayload,
    ) {
        // Ошибки тоже трактуем как закрытие сессии
        _activeCount.update { it - 1 }
    }

    override fun onError(type: AssetType, uri: String, config: AssetConfig?) {
    }
}
