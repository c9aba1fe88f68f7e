/*
 * A sign-in choice (icon resource, title, platform type) and a helper that appends one to a list
 * in call order.
 */
package com.welmenia.media.style.share

data class SharePlatform(val iconId: Int, val title: String, val type: String)

fun MutableList<SharePlatform>.addItem(iconId: Int, title: String, type: String) {
    add(SharePlatform(iconId, title, type))
}
