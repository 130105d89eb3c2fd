// Stand-in for the Chartboost SDK (an ad service, not served): it keeps its start, consent, delegate
// and cached locations; a show plays its events and uses the ad up.
package com.chartboost.sdk

import android.content.Context
import com.chartboost.sdk.Libraries.CBLogging
import com.chartboost.sdk.Model.CBError

object Chartboost {
    enum class CBPIDataUseConsent { YES_BEHAVIORAL }

    var appId: String? = null
    var signature: String? = null
    var consent: CBPIDataUseConsent? = null
    var current: ChartboostDelegate? = null
    val cached = HashSet<String>()

    fun setPIDataUseConsent(context: Context, consent: CBPIDataUseConsent) {
        this.consent = consent
    }

    fun startWithAppId(context: Context, appId: String, signature: String) {
        this.appId = appId
        this.signature = signature
    }

    // These settings change nothing here.
    fun setShouldPrefetchVideoContent(prefetch: Boolean) {}
    fun setAutoCacheAds(autoCache: Boolean) {}
    fun setLoggingLevel(level: CBLogging.Level) {}

    fun setDelegate(delegate: ChartboostDelegate) {
        current = delegate
    }

    fun cacheRewardedVideo(location: String) {
        if (appId == null) return current?.didFailToLoadRewardedVideo(location, CBError.CBImpressionError.NOT_STARTED) ?: Unit
        cached.add(location)
        current?.didCacheRewardedVideo(location)
    }

    fun hasRewardedVideo(location: String?) = location in cached

    /**
     * This show calls display, completion with a fixed reward of 1, dismissal and close all at
     * once. Chartboost makes these calls later, as the user watches the ad.
     */
    fun showRewardedVideo(location: String?) {
        if (!cached.remove(location)) return
        current?.run {
            didDisplayRewardedVideo(location)
            didCompleteRewardedVideo(location, 1)
            didDismissRewardedVideo(location)
            didCloseRewardedVideo(location)
        }
    }
}

abstract class ChartboostDelegate {
    open fun didCacheRewardedVideo(location: String?) {}
    open fun didFailToLoadRewardedVideo(location: String?, err: CBError.CBImpressionError?) {}
    open fun didDisplayRewardedVideo(location: String?) {}
    open fun didCompleteRewardedVideo(location: String?, reward: Int) {}
    open fun didDismissRewardedVideo(location: String?) {}
    open fun didCloseRewardedVideo(location: String?) {}
    open fun didClickRewardedVideo(location: String?) {}
}
