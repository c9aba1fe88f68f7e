/*
 * Base application that, in onCreate, records itself in instance and, when the subclass also
 * implements GlobalConfigFactory, stores the config it builds in GlobalConfig.params.
 */
package com.welmenia.media.base

import android.app.Application
import com.welmenia.media.global.GlobalConfig
import com.welmenia.media.global.GlobalConfigFactory

open class BaseApplication : Application() {
    override fun onCreate() {
        super.onCreate()
        // Kept for the library's helpers that have no context of their own.
        instance = this
        if (this is GlobalConfigFactory) {
            GlobalConfig.params = newGlobalConfig()
        }
    }

    companion object {
        /**
         * Set only by onCreate; reading it before then throws, as for any unset lateinit property.
         */
        lateinit var instance: BaseApplication
            private set
    }
}
