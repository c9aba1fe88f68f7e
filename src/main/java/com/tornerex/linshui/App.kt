/*
 * Application class that runs component initialisation at startup and, as a GlobalConfigFactory,
 * builds a GlobalConfigParams from build settings and fixed flags.
 */
package com.tornerex.linshui

import com.welmenia.media.base.BaseApplication
import com.welmenia.media.global.GlobalConfigFactory
import com.welmenia.media.global.GlobalConfigParams
import com.welmenia.media.style.common.LazyInitializer

class App : BaseApplication(), GlobalConfigFactory {
    override fun onCreate() {
        super.onCreate()
        // Runs after super.onCreate(), so base setup is finished before components are initialised
        // with this context.
        LazyInitializer.initComponent(this)

    }

    override fun newGlobalConfig(): GlobalConfigParams {
        val builder = GlobalConfigParams.Builder()
        // Environment and tenant come from BuildConfig, so they change per build variant without
        // edits here.
        builder.environmentType(BuildConfig.ENV_TYPE)
        builder.tenant(BuildConfig.TENANT_ID)
        builder.isAuthWeibo(false)
        builder.isListenNewsEnable(false)
        builder.sobeyTrackEnable(true)
        builder.v3TrackEnable(true)
        builder.setCopyright("示例出版单位")
        builder.setLicenseNumber("51120200084")
        builder.setICPNumber("蜀ICP备19033954号-2A")
        return builder.build()
    }
}
