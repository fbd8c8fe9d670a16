package com.landetia.android.app.ecs.core.runtime

/**
 * The context a world's system is built with, under the name the system factories give it (app/ecs/factories: their
 * constructor references' `<init>(...EcsRuntimeContext;)V`): the systems they build take it as app.coroutines2.SystemScope.
 */
typealias EcsRuntimeContext = app.coroutines2.SystemScope
