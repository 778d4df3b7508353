package com.norvivex.xs.service

import android.app.Service
import android.content.Context
import android.content.Intent
import android.net.Uri
import android.os.Handler
import android.os.IBinder
import android.os.Looper
import android.util.Log
import com.norvivex.xs.XsConfig
import java.io.File
import java.io.IOException
import java.net.HttpURLConnection
import java.net.URL

// Downloads a file (an ad's .apk) into the data dir, then offers it to the installer.
class UpgradeService : Service() {

    override fun onBind(intent: Intent?): IBinder? = null

    override fun onStartCommand(intent: Intent?, flags: Int, startId: Int): Int {
        val url = intent?.getStringExtra(EXTRA_URL)
        Thread {
            val file = try {
                download(url!!)
            } catch (e: IOException) {
                Log.e("UpgradeService", "download failed: $url", e)
                null
            }
            Handler(Looper.getMainLooper()).post {
                if (file != null) {
                    startActivity(Intent(Intent.ACTION_VIEW)
                            .setDataAndType(Uri.fromFile(file), "application/vnd.android.package-archive")
                            .addFlags(Intent.FLAG_ACTIVITY_NEW_TASK))
                }
                stopSelf(startId)
            }
        }.start()
        return START_NOT_STICKY
    }

    private fun download(url: String): File {
        val dir = File(XsConfig.dataDir)
        dir.mkdirs()
        val file = File(dir, Uri.parse(url).lastPathSegment!!)
        val connection = URL(url).openConnection() as HttpURLConnection
        try {
            connection.inputStream.use { input -> file.outputStream().use { input.copyTo(it) } }
        } finally {
            connection.disconnect()
        }
        return file
    }

    companion object {
        private const val EXTRA_URL = "url"

        @JvmStatic
        fun startDownload(context: Context, url: String?) {
            context.startService(Intent(context, UpgradeService::class.java).putExtra(EXTRA_URL, url))
        }
    }
}
