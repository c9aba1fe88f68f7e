// Stand-in for the ShareSDK SinaWeibo platform (see cn.sharesdk.framework.ShareSDK): its name only.
package cn.sharesdk.sina.weibo

object SinaWeibo {
    const val NAME = "SinaWeibo"
}
