/*
 * Runs one tick of the splash countdown. Below duration and with no ad click, it shows
 * elapsed/duration and reschedules through startCountdown. Otherwise it goes to main unless
 * skipOnResume is set.
 */
package com.norvivex.xs.page.splash

internal class CountdownTask(
  private val activity: SplashActivity,
  private val elapsed: Int,
  private val duration: Int,
  private val step: Int
) : Runnable {
  override fun run() {
    if (elapsed < duration && !activity.adClicked) {
      activity.skipView?.setProgress(elapsed / duration.toFloat())
      activity.startCountdown(duration, elapsed + step)
    } else {
      if (!activity.adClicked) {
        activity.skipView?.setProgress(1f)
      }
      if (!SplashActivity.skipOnResume)
        activity.goToMain()
    }
  }
}
