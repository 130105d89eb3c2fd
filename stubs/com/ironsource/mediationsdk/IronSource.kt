// Stand-in for the IronSource SDK (an ad service, not served): it keeps its app key, listeners and
// loaded ads; a show plays its events and uses the ad up; each call writes to the log listener.
package com.ironsource.mediationsdk

import android.app.Activity
import com.ironsource.mediationsdk.logger.IronSourceError
import com.ironsource.mediationsdk.logger.IronSourceLogger
import com.ironsource.mediationsdk.logger.LogListener
import com.ironsource.mediationsdk.sdk.InitializationListener
import com.ironsource.mediationsdk.sdk.InterstitialListener
import com.ironsource.mediationsdk.sdk.RewardedVideoManualListener

object IronSource {
    var appKey: String? = null
    var logs: LogListener? = null
    var interstitial: InterstitialListener? = null
    var rewarded: RewardedVideoManualListener? = null
    private var interstitialReady = false
    private var rewardedReady = false
    private val notInitialized = IronSourceError("IronSource is not initialized")

    private fun log(message: String) = logs?.onLog(IronSourceLogger.IronSourceTag.API, message, 1)

    /**
     * Here the listener is called before init returns, while IronSource completes its
     * initialization asynchronously.
     */
    fun init(activity: Activity?, appKey: String, listener: InitializationListener? = null) {
        log("init appKey=$appKey")
        if (activity == null) return
        this.appKey = appKey
        listener?.onInitializationComplete()
    }

    fun setLogListener(listener: LogListener) {
        logs = listener
    }

    fun setInterstitialListener(listener: InterstitialListener) {
        interstitial = listener
    }

    fun setManualLoadRewardedVideo(listener: RewardedVideoManualListener) {
        rewarded = listener
    }

    fun loadInterstitial() {
        log("loadInterstitial")
        interstitialReady = appKey != null
        if (interstitialReady) interstitial?.onInterstitialAdReady()
        else interstitial?.onInterstitialAdLoadFailed(notInitialized)
    }

    fun loadRewardedVideo() {
        log("loadRewardedVideo")
        rewardedReady = appKey != null
        if (rewardedReady) rewarded?.onRewardedVideoAdReady()
        else rewarded?.onRewardedVideoAdLoadFailed(notInitialized)
    }

    fun isInterstitialReady() = interstitialReady

    fun isRewardedVideoAvailable() = rewardedReady

    fun showInterstitial() {
        log("showInterstitial")
        if (!interstitialReady) return
        interstitialReady = false
        interstitial?.onInterstitialAdOpened()
        interstitial?.onInterstitialAdClosed()
    }

    /**
     * This show fires opened, rewarded and closed at once and in that order. In IronSource these
     * follow the user's viewing of the ad.
     */
    fun showRewardedVideo() {
        log("showRewardedVideo")
        if (!rewardedReady) return
        rewardedReady = false
        rewarded?.onRewardedVideoAdOpened()
        rewarded?.onRewardedVideoAdRewarded()
        rewarded?.onRewardedVideoAdClosed()
    }
}
