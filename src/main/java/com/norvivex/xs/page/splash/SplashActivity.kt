/*
 * Splash screen that runs app initialization, then starts a four-second countdown and requests a
 * splash ad from the merchant SettingsStore picks, and finally hands off to MainActivity. Ad
 * callbacks, click listeners and CountdownTask read and write adImage, skipView and adClicked. The
 * static skipOnResume flag makes the next onResume continue to main after an ad was opened.
 * goToMain starts main at most once per instance. getLayoutId also reads the push extra and, for
 * text/plain intents, a data path that is passed on to main.
 */
package com.norvivex.xs.page.splash

import android.content.Context
import android.content.Intent
import android.os.Bundle
import android.widget.FrameLayout
import com.facebook.drawee.view.SimpleDraweeView
import com.qw.xs.R
import com.norvivex.xs.AdMerchant
import com.norvivex.xs.BaseActivity
import com.norvivex.xs.ad.AdConfig
import com.norvivex.xs.ad.DrAdManager
import com.norvivex.xs.ad.SettingsStore
import com.norvivex.xs.ad.ToutiaoAdManager
import com.norvivex.xs.page.main.MainActivity
import com.norvivex.xs.utils.AppInitializer

class SplashActivity : BaseActivity() {
    internal var adImage: SimpleDraweeView? = null
    private var adFrame: FrameLayout? = null
    internal var skipView: SkipView? = null
    internal var adClicked = false

    companion object {
        val pushExtrasKey = "PUSH_EXTRAS"
        // Set when a splash ad is opened; the next resume continues to the main screen.
        var skipOnResume = false

        fun launch(context: Context?, pushExtras: String?) {
            if (context == null) return
            Intent(context, SplashActivity::class.java).putExtra(pushExtrasKey, pushExtras)
                .addFlags(Intent.FLAG_ACTIVITY_NEW_TASK).addFlags(Intent.FLAG_ACTIVITY_CLEAR_TASK).let { context.startActivity(it) }
        }
    }

    /**
     * Set on the first goToMain call, so the countdown end, a skip tap and onResume together
     * launch MainActivity only once.
     */
    private var mainStarted = false
    private var pushExtra: String? = null
    private var clickedPath: String? = null

    override fun onCreate(savedInstanceState: Bundle?) {
        super.onCreate(savedInstanceState)
        // When the launcher reopens an app whose task is already running, this splash closes
        // instead of starting a second flow.
        if (isLauncherEntry()) {
            finish()
        }
    }

    override fun loadData() {
        AppInitializer.instance.start(this) {
            // Runs for 4000 ms starting from 0; each tick adds 16 ms, so a full run is 250 ticks.
            startCountdown(4000, 0)
            loadSplashAd()
        }
    }

    private fun loadSplashAd() {
        when (SettingsStore.chooseSplashMerchant()) {
            AdMerchant.LM -> showLmAd()
            AdMerchant.DR -> showDrAd()
            AdMerchant.CSJ -> showCsjAd()
            else -> {
            }
        }
    }

    private fun showCsjAd() {
        ToutiaoAdManager.showSplashAd(adFrame, this, pushExtra, clickedPath)
    }

    private fun showDrAd() {
        DrAdManager.requestAd(DrAdCallback(this))
    }

    private fun showLmAd() {
        AdConfig.instance.requestSplash(LmAdCallback(this))
    }

    override fun initViews() {
        adFrame = findViewById(R.id.mSplashAdIv)
        adImage = findViewById(R.id.mSplashAdIv2)
        skipView = findViewById(R.id.view_skip)
        skipView?.setOnClickListener { goToMain() }
    }

    internal fun goToMain() {
        if (!mainStarted) {
            mainStarted = true
            MainActivity.launch(this, pushExtra, clickedPath)
            // Main is launched at once, but the splash itself finishes only 1500 ms later.
            skipView?.postDelayed({ finish() }, 1500)
        }
    }

    fun startCountdown(duration: Int, elapsed: Int) {
        // Ticks are posted on skipView, so with a null skipView no tick runs and the countdown
        // never reaches goToMain.
        skipView?.postDelayed(CountdownTask(this, elapsed, duration, 16), 16)
    }

    override fun onResume() {
        super.onResume()
        if (skipOnResume) {
            goToMain()
            // Cleared after use, so only the first resume after an ad click moves on to main.
            skipOnResume = false
        }
    }

    override fun getLayoutId(): Int {
        if (intent.type == "text/plain") {
            // Only text/plain intents supply a data path; other intents leave clickedPath null.
            clickedPath = intent.data.path
        }
        pushExtra = intent.getStringExtra(pushExtrasKey)
        return R.layout.activity_splash
    }

    // True when the launcher starts this activity on top of an already running task.
    fun isLauncherEntry(): Boolean {
        return !isTaskRoot &&
                intent.hasCategory(Intent.CATEGORY_LAUNCHER) &&
                Intent.ACTION_MAIN == intent.action
    }
}
