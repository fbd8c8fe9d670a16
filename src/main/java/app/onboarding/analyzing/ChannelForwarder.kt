package app.onboarding.analyzing

/**
 * A one-off signal of the template preview after onboarding to its screen, sent through the view
 * model's sendEffect: open a template (OpenTemplateIntent), or leave the preview for the default
 * screen (CollectFloatContinuationC: no templates were handed in, or the preview was dismissed).
 */
interface ChannelForwarder

data object CollectFloatContinuationC : ChannelForwarder
