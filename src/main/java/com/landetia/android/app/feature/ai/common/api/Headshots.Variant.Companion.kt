package com.landetia.android.app.feature.ai.common.api
