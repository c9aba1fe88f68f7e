/*
 * Builds the sign-in choices and runs a third-party sign-in. getLoginItems lists WeChat, then
 * Weibo and QQ when GlobalConfig allows them, then the phone-number item. thirdLogin shows all but
 * that last item and thirdLoginWithFast shows only it, each laid out by ThirdPartyBuilder in the
 * caller's RecyclerView. thirdLoginCallback clears the platform's stored account, sets a listener
 * and calls showUser, turning the outcome into success or error. GlobalConfig.params must be set
 * and ShareSDK initialized first.
 */
package com.welmenia.media.style.share

import androidx.recyclerview.widget.RecyclerView
import cn.sharesdk.framework.Platform
import cn.sharesdk.framework.PlatformActionListener
import cn.sharesdk.framework.ShareSDK
import cn.sharesdk.sina.weibo.SinaWeibo
import cn.sharesdk.tencent.qq.QQ
import cn.sharesdk.wechat.friends.Wechat
import com.welmenia.media.extensions.dp2px
import com.welmenia.media.extensions.toDrawable
import com.welmenia.media.extensions.toText
import com.welmenia.media.extensions.toast
import com.welmenia.media.global.GlobalConfig
import com.welmenia.media.style.R

/**
 * Items are added in display order; the click handlers below look items up by position, so that
 * order must stay stable.
 */
private fun getLoginItems() = mutableListOf<SharePlatform>().apply {
    addItem(R.mipmap.pic_login_wx, toText(R.string.txt_wx), Wechat.NAME)
    if (GlobalConfig.isAuthWeibo()) {
        addItem(R.mipmap.pic_login_wb, toText(R.string.txt_wb), SinaWeibo.NAME)
    }
    if (GlobalConfig.isAuthQQ()) {
        addItem(R.mipmap.pic_login_qq, toText(R.string.qq_friends), QQ.NAME)
    }
    addItem(R.mipmap.pic_login_phone, toText(R.string.other_phone_num), "Account")
}

/**
 * "Account" marks the phone item; each call rebuilds the list, so the switches are read afresh.
 */
private fun getLoginCommonItems() = getLoginItems().filter { it.type != "Account" }

private fun getFastLoginItems() = getLoginItems().filter { it.type == "Account" }

fun RecyclerView.thirdLogin(action: (SharePlatform) -> Unit) {
    // The 6 dp icon padding below is turned into pixels and truncated: at density 2.75, 16.5
    // becomes 16.
    ThirdPartyBuilder.Builder()
        .add(getLoginCommonItems().map {
            ThirdPartyBuilder.Item(it.iconId.toDrawable(), it.title)
        })
        .drawablePadding(6f.dp2px().toInt())
        .textSize(14)
        .build()
        .buildInPageRecyclerView(this) {
            // The index is a position in the adapter built from this same filtered list, so it
            // maps back to the same platform.
            action(getLoginCommonItems()[it])
        }
}


fun RecyclerView.thirdLoginWithFast(action: (SharePlatform) -> Unit) {
    ThirdPartyBuilder.Builder()
        .add(getFastLoginItems().map {
            ThirdPartyBuilder.Item(it.iconId.toDrawable(), it.title)
        })
        .drawablePadding(6f.dp2px().toInt())
        .textSize(14)
        .build()
        .buildInPageRecyclerView(this) {
            // The list holds only the phone item, so the index is always 0.
            action(getFastLoginItems()[it])
        }
}

/**
 * The receiver is a ShareSDK platform name such as Wechat.NAME. error is optional and runs on
 * failure, on cancel, or on a completed call that has no stored user.
 */
fun String.thirdLoginCallback(
    error: (() -> Unit)? = null,
    success: (openId: String, name: String) -> Unit
) {
    ShareSDK.getPlatform(this).let {
        // Drops any stored authorization so each login asks the user again.
        it.removeAccount(true)
        it.SSOSetting(false)
        // Success needs the platform's stored user data; without it, error runs with no toast.
        val platformActionListener = object : PlatformActionListener {
            override fun onComplete(platform: Platform, i: Int, hashMap: HashMap<String, Any>) {

                // apply returns the non-null db, so the elvis branch runs only when db is null.
                platform.db?.apply {
                    success(userId, userName)
                } ?: error?.invoke()
            }

            override fun onError(platform: Platform, i: Int, throwable: Throwable) {
                error?.invoke()
                toast("授权错误")
            }

            override fun onCancel(platform: Platform, i: Int) {
                error?.invoke()
                toast("取消授权")
            }
        }
        // The listener is set before showUser because that call is what fires these callbacks.
        it.setPlatformActionListener(platformActionListener)
        it.showUser(null)
    }
}


/**
 * Only the three third-party platforms have a service name here.
 */
fun SharePlatform.mapToServiceType(): String {
    // Example: the phone item's type "Account" falls through to else.
    return when (this.type) {
        Wechat.NAME -> "weixin"
        QQ.NAME -> "qq"
        SinaWeibo.NAME -> "weibo"
        else -> ""
    }
}
