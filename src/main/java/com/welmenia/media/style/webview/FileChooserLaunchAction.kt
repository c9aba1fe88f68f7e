/*
 * Launches the picker with the chooser's accept types, or all types when these are null.
 */
package com.welmenia.media.style.webview

internal class FileChooserLaunchAction(private val chooser: ShowFileChooser) : () -> Unit {
    override fun invoke() {
        chooser.mPickerResultLauncher.launch(chooser.fileChooserParams?.acceptTypes ?: arrayOf("*/*"))
    }

}
