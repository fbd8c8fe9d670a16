// TopBarTitleSlot's variant 0 (the subscription settings bar): its back button (app.billing.BackButtonHolder's
// backButton) does not compile yet. This file stays on the left-out list.
package app.billing

    /**
     * Only variant 0 draws; any other variant matches no branch and leaves the row empty.
     */
    private val content: @Composable RowScope.() -> Unit = {
        when (variant) {
            0 -> {
                // A full-size Box lets each child align on its own: the button at the start, the
                // title centred across the whole bar, so the button's width never shifts the
                // title.
                Box(modifier = Modifier.fillMaxSize()) {
                    // Remembered keyed on onNavigationClick, so a new click lambda is made only
                    // when that callback changes.
                    IconButton(
                        onClick = remember(onNavigationClick) { { onNavigationClick() } },
                        modifier = Modifier.align(Alignment.CenterStart),
                        enabled = enabled,
                        content = BackButtonHolder.backButton
                    )
                    Text(
                        text = stringResource(R.string.subscription_settings_my_subscriptions),
                        modifier = Modifier.align(Alignment.Center),
                        textAlign = TextAlign.Center,
                        style = TextStyle(
                            color = AppColors.titleText,
                            fontSize = 16.sp,
                            fontWeight = FontWeight.SemiBold
                        )
                    )
                }
            }
        }
    }
