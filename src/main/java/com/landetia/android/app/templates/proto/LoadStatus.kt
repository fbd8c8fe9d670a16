package com.landetia.android.app.templates.proto

/** The Kotlin callers' name for the load status enum that [TemplateLoadInfo] carries. */
typealias LoadStatus = templates.PageIndexResult
