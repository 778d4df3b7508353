/*
 * Builds the storage paths once, on first access, from the external and internal app directories
 * plus "/xdata". The external subfolders end in a slash so file names can be appended directly.
 */
package com.norvivex.xs

import com.norvivex.xs.utils.ChapterCacheUtils

object XsConfig{

    val externalRoot = ChapterCacheUtils.getExternalDir(XsApp.getAppContext()) + "/xdata"
    val dataDir = "${externalRoot}/data/"
    val bookDir = "${externalRoot}/book/"
    val fontDir = "${externalRoot}/font/"
    val ttsDir = "${externalRoot}/baiduTTS/"

    val internalRoot = ChapterCacheUtils.getInternalDir(XsApp.getAppContext()) + "/xdata"

    const val retryLimit = 3
    const val batchSize = 10
}
