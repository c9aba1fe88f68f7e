// Stand-in for the ShareSDK sign-in service (no registry serves it): the members this project calls.
// No platform client app is here, so showUser reports an error and signs nobody in by itself.
package cn.sharesdk.framework

import android.content.Context

object ShareSDK {
    private var context: Context? = null
    private val platforms = HashMap<String, Platform>()

    fun initSDK(context: Context) {
        this.context = context.applicationContext
    }

    fun getPlatform(name: String): Platform {
        checkNotNull(context) { "ShareSDK.initSDK has not been called" }
        return platforms.getOrPut(name) { Platform(name) }
    }
}

class PlatformDb(val userId: String, val userName: String)

interface PlatformActionListener {
    fun onComplete(platform: Platform, i: Int, hashMap: HashMap<String, Any>)

    fun onError(platform: Platform, i: Int, throwable: Throwable)

    fun onCancel(platform: Platform, i: Int)
}

class Platform(val name: String) {
    /** The stored authorization; null until the platform's side gives one. */
    var db: PlatformDb? = null
    var listener: PlatformActionListener? = null
        private set

    fun removeAccount(removeCookie: Boolean) {
        db = null
    }

    /** No client app here: no single sign-on to turn off. */
    fun SSOSetting(disable: Boolean) {}

    fun setPlatformActionListener(listener: PlatformActionListener?) {
        this.listener = listener
    }

    /**
     * The real ShareSDK showUser authorizes and fetches the user, reporting onComplete on success;
     * this stub ignores account and never completes.
     */
    fun showUser(account: String?) {
        listener?.onError(this, 0, IllegalStateException("no $name client app on this device"))
    }
}
