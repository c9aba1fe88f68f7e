/*
 * Checks the app's start: the manifest's App runs, its config turns Weibo off and leaves QQ on,
 * and ShareSDK is initialized.
 */
package com.tornerex.linshui

import cn.sharesdk.framework.ShareSDK
import cn.sharesdk.wechat.friends.Wechat
import com.welmenia.media.global.GlobalConfig
import org.junit.Assert.*
import org.junit.Test
import org.junit.runner.RunWith
import org.robolectric.RobolectricTestRunner
import org.robolectric.RuntimeEnvironment

/** The start: Robolectric creates App from the manifest and runs onCreate. */
@RunWith(RobolectricTestRunner::class)
class AppStartTest {
    @Test
    fun startSetsUpConfigAndShareSdk() {
        assertTrue(RuntimeEnvironment.getApplication() is App)
        assertFalse(GlobalConfig.isAuthWeibo())
        assertTrue(GlobalConfig.isAuthQQ())
        // getPlatform throws until initSDK has run, so a result here proves that start-up
        // initialized ShareSDK.
        assertEquals(Wechat.NAME, ShareSDK.getPlatform(Wechat.NAME).name)
    }
}
