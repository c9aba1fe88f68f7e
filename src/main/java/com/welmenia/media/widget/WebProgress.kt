/*
 * A horizontal progress bar built in code; hide sets GONE, so the bar also gives up its layout
 * space.
 */
package com.welmenia.media.widget

import android.content.Context
import android.widget.ProgressBar

/** The page's loading progress bar. */
class WebProgress(context: Context) : ProgressBar(context, null, android.R.attr.progressBarStyleHorizontal) {
    fun hide() {
        visibility = GONE
    }
}
