package com.welmenia.media.style.extensions

import android.net.Uri

/** True when the link's path, without query or fragment, ends in ".pdf" in any case. */
fun String.isPdfIgnoreCase() = Uri.parse(this).path.orEmpty().endsWith(".pdf", ignoreCase = true)

/** A `javascript:` URL that takes autoplay off the page's video and audio elements. */
fun removeAutoplayAttr() = "javascript:(function(){document.querySelectorAll('video,audio')" +
    ".forEach(function(e){e.removeAttribute('autoplay');e.autoplay=false;});})()"
