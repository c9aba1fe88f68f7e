// Stand-in for the ShareSDK Wechat platform (see cn.sharesdk.framework.ShareSDK): its name only.
package cn.sharesdk.wechat.friends

object Wechat {
    const val NAME = "Wechat"
}
