package reelstemplates

import app.onboarding.analyzing.ChannelForwarder
import app.onboarding.analyzing.CollectFloatContinuationC
import app.onboarding.analyzing.OpenTemplateIntent
import app.onboarding.analyzing.ReelTemplatesViewModel

// The reel template screen's view model and its one-off signals under the names the reels maker's
// event collector (app.reels2.ReelsEventCollector, mode 0) gives them: open the chosen template, or
// leave the screen.
typealias ReelsMakerViewModel = ReelTemplatesViewModel
typealias ReelsMakerEvent = ChannelForwarder
typealias OpenTemplate = OpenTemplateIntent
typealias NavigateBack = CollectFloatContinuationC
