/*
 * Attached to reward video ads by RewardVideoLoadListener, it shows a toast for install, failure,
 * finish and pause. It also mirrors download activity into ToutiaoAdManager's downloading flag:
 * the flag is set on the first active progress callback and cleared on idle, and the other
 * callbacks leave it alone.
 */
package com.norvivex.xs.ad

import com.bytedance.sdk.openadsdk.TTAppDownloadListener
import com.norvivex.xs.utils.ToastUtil

internal class AppDownloadListener : TTAppDownloadListener {
    override fun onInstalled(fileName: String, appName: String) {
        ToastUtil.show("安装完成，点击下载区域打开")
    }

    override fun onIdle() {
        ToutiaoAdManager.setDownloading(false)
    }

    override fun onDownloadFailed(totalBytes: Long, currBytes: Long, fileName: String, appName: String) {
        ToastUtil.show("下载失败，点击下载区域重新下载")
    }

    override fun onDownloadFinished(totalBytes: Long, fileName: String, appName: String) {
        ToastUtil.show("下载完成，点击下载区域重新下载")
    }

    override fun onDownloadPaused(totalBytes: Long, currBytes: Long, fileName: String, appName: String) {
        ToastUtil.show("下载暂停，点击下载区域继续")
    }

    override fun onDownloadActive(totalBytes: Long, currBytes: Long, fileName: String, appName: String) {
        if (!ToutiaoAdManager.isDownloading()) {
            ToutiaoAdManager.setDownloading(true)
        }
    }

}
