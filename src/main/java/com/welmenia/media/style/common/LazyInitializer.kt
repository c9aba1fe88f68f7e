/*
 * Passes the application to ShareSDK.initSDK; run it before any sign-in code asks ShareSDK for a
 * platform.
 */
package com.welmenia.media.style.common

import android.app.Application
import cn.sharesdk.framework.ShareSDK

/** Sets up the components that the app's features use. */
object LazyInitializer {
    fun initComponent(application: Application) {
        ShareSDK.initSDK(application)
    }
}
