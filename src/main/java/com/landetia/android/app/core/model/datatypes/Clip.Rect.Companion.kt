package com.landetia.android.app.core.model.datatypes
