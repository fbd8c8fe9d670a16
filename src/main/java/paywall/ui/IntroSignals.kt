package paywall.ui

/**
 * Where the remove-background intro sends its screen: back out of the intro, or on to the editor
 * with the picked photo ([Editor]). One-off signals of RemoveBackgroundIntroViewModel.
 */
interface CollectFloatContinuationC

/** Leave the intro: it was closed, or the media picker came back without a photo. */
data object CollectFloatContinuationB : CollectFloatContinuationC
