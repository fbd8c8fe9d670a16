/*
 * Supplies BaseViewModel with the email-login screen's state mapper, EmailLoginReducer and an
 * effect mapper built over EmailLoginEffectHandler, each returned through a provide override. The
 * collaborators are public vals so that the mapper and handler, which both receive this view
 * model, can reach them.
 */
package com.landetia.android.app.presentation.screens.login.email

import analytics.Analytics
import androidx.lifecycle.SavedStateHandle
import backend.LiftBackendDataSource
import browser.BrowserManager
import config.AppConfigRepository
import device.LiftDeviceInfoProvider
import emailui.EmailLoginStateMapper
import login.EmailLoginEffectHandler
import loginemail.EmailLoginReducer
import patterns.EmailPatterns
import util.FlowUtils
import viewmodel.BaseViewModel

class EmailLoginViewModel(
    val browserManager: BrowserManager,
    val liftBackendDataSource: LiftBackendDataSource,
    val liftDeviceInfoProvider: LiftDeviceInfoProvider,
    appConfigRepository: AppConfigRepository,
    val analytics: Analytics,
    val savedStateHandle: SavedStateHandle,
) :
    BaseViewModel() {

    /**
     * Compiled once per view model, so every validation reuses the same Regex instead of
     * converting the pattern again.
     */
    val emailRegex = EmailPatterns.EMAIL_ADDRESS.toRegex()

    val stateMapper = EmailLoginStateMapper(this, 14)

    val reducer = EmailLoginReducer

    val effectMapper = FlowUtils.effectMapperOf(EmailLoginEffectHandler(this, 2))

    override fun provideStateMapper() = stateMapper

    override fun provideReducer() = reducer

    override fun provideEffectMapper() = effectMapper
}
