// Stand-in for the ShareSDK QQ platform (see cn.sharesdk.framework.ShareSDK): its name only.
package cn.sharesdk.tencent.qq

object QQ {
    const val NAME = "QQ"
}
