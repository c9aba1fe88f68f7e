/*
 * Checks the sign-in lists and the sign-in callback against the ShareSDK stubs. It covers which
 * platforms show and in what order, which one a click hands on, what each sign-in outcome calls
 * and toasts, and the service names.
 */
package com.welmenia.media.style.share

import android.view.View.MeasureSpec
import android.widget.TextView
import androidx.fragment.app.FragmentActivity
import androidx.recyclerview.widget.RecyclerView
import cn.sharesdk.framework.PlatformDb
import cn.sharesdk.framework.ShareSDK
import cn.sharesdk.sina.weibo.SinaWeibo
import cn.sharesdk.tencent.qq.QQ
import cn.sharesdk.wechat.friends.Wechat
import com.welmenia.media.global.GlobalConfig
import com.welmenia.media.global.GlobalConfigParams
import org.junit.Assert.*
import org.junit.Test
import org.junit.runner.RunWith
import org.robolectric.Robolectric
import org.robolectric.RobolectricTestRunner
import org.robolectric.shadows.ShadowToast

@RunWith(RobolectricTestRunner::class)
class AuthorizationTest {
    private val clicked = mutableListOf<SharePlatform>()

    /**
     * Measuring and laying out at 1080 by 1080 px makes the RecyclerView create and bind its rows;
     * without it, childCount would be 0.
     */
    private fun shownItems(bind: RecyclerView.() -> Unit): List<TextView> {
        val activity = Robolectric.buildActivity(FragmentActivity::class.java).setup().get()
        val list = RecyclerView(activity).apply(bind)
        activity.setContentView(list)
        val size = MeasureSpec.makeMeasureSpec(1080, MeasureSpec.EXACTLY)
        list.measure(size, size)
        list.layout(0, 0, 1080, 1080)
        return (0 until list.childCount).map { list.getChildAt(it) as TextView }
    }

    @Test
    fun loginListShowsAllowedPlatformsAndHandsOnTheClickedOne() {
        val items = shownItems { thirdLogin { clicked += it } }
        // The start-up config has Weibo off and the phone item is filtered out, which leaves two
        // items.
        assertEquals(listOf("微信", "QQ"), items.map { it.text.toString() })
        // Index 1 is the top slot, where the adapter puts the icon.
        items.forEach { assertNotNull(it.compoundDrawables[1]) }
        items[1].performClick()
        assertEquals(QQ.NAME, clicked.last().type)

        // With Weibo allowed it stands between WeChat and QQ.
        GlobalConfig.params = GlobalConfigParams.Builder().build()
        val all = shownItems { thirdLogin { clicked += it } }
        assertEquals(listOf("微信", "微博", "QQ"), all.map { it.text.toString() })
        all[1].performClick()
        assertEquals(SinaWeibo.NAME, clicked.last().type)
    }

    @Test
    fun fastLoginListShowsOnlyThePhoneItem() {
        val items = shownItems { thirdLoginWithFast { clicked += it } }
        assertEquals(listOf("其他手机号"), items.map { it.text.toString() })
        items[0].performClick()
        // single holds because JUnit makes a new test object, and so a new clicked list, for each
        // test.
        assertEquals("Account", clicked.single().type)
    }

    @Test
    fun authorizationReportsEachOutcome() {
        var errors = 0
        val users = mutableListOf<Pair<String, String>>()
        // The stub's showUser reports an error at once, so the error lambda has already run by the
        // next line.
        Wechat.NAME.thirdLoginCallback({ errors++ }) { id, name -> users += id to name }
        // No client app here: the platform reports an error.
        assertEquals(1, errors)
        assertEquals("授权错误", ShadowToast.getTextOfLatestToast())

        // This is the same cached Platform that thirdLoginCallback set its listener on.
        val platform = ShareSDK.getPlatform(Wechat.NAME)
        platform.db = PlatformDb("u1", "Li")
        platform.listener!!.onComplete(platform, 0, HashMap())
        assertEquals(listOf("u1" to "Li"), users)

        platform.db = null
        // A null db gives error without a toast, so the toast count stays 1.
        platform.listener!!.onComplete(platform, 0, HashMap())
        assertEquals(2, errors)
        assertEquals(1, ShadowToast.shownToastCount())

        platform.listener!!.onCancel(platform, 0)
        assertEquals(3, errors)
        assertEquals("取消授权", ShadowToast.getTextOfLatestToast())
    }

    @Test
    fun serviceTypeNamesTheThirdPartyPlatforms() {
        val types = listOf(Wechat.NAME, QQ.NAME, SinaWeibo.NAME, "Account")
        assertEquals(listOf("weixin", "qq", "weibo", ""), types.map { SharePlatform(0, "", it).mapToServiceType() })
    }
}
