/*
 * Plugs the Giphy picker into BaseViewModel. State starts at GiphyPickerInitialValue, every action
 * is folded through GiphyPickerReducer, and GiphyPickerInitial is queued as the first action.
 */
package com.landetia.android.app.giphy.ui

import giphystate.GiphyPickerAction
import giphystate.GiphyPickerInitial
import giphystate.GiphyPickerInitialValue
import giphystate.GiphyPickerReducer
import giphystate.GiphyPickerState
import giphyusecases.GetGiphyPagedContent
import giphyusecases.PrepareGiphyMedia
import giphyusecases.ReportGiphyMediaAction
import handlers.handlerOf
import kotlinx.coroutines.channels.Channel
import mvi.BaseViewModel

class GiphyPickerViewModel(
  private val getGiphyPagedContent: GetGiphyPagedContent,
  private val prepareGiphyMedia: PrepareGiphyMedia,
  private val reportGiphyMediaAction: ReportGiphyMediaAction,
) : BaseViewModel<GiphyPickerState, GiphyPickerAction>() {

  /**
   * With CONFLATED, only the latest undelivered event is kept. A newer send replaces an unread
   * older one, so a collector can miss intermediate events.
   */
  private val eventChannel = Channel<Any>(Channel.CONFLATED)

  override val initialState: GiphyPickerState = GiphyPickerInitialValue
  override val reducer = GiphyPickerReducer
  /**
   * Accepts any GiphyPickerAction and does nothing with it.
   */
  override val actionHandler = handlerOf { _: GiphyPickerAction -> }

  // Actions dispatched when the picker starts.
  override val initialActions = actionsOf(GiphyPickerInitial)
}
