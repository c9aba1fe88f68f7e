/*
 * Both switch readers go through params, so they throw until BaseApplication has assigned it.
 */
package com.welmenia.media.global

/**
 * The app's config, given by BaseApplication from the application's GlobalConfigFactory.
 */
object GlobalConfig {
    lateinit var params: GlobalConfigParams

    fun isAuthWeibo() = params.isAuthWeibo

    fun isAuthQQ() = params.isAuthQQ
}
