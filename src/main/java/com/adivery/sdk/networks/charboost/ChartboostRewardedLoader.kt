/*
 * Caches one Chartboost rewarded video for the params' "ad_unit_id" and forwards Chartboost
 * delegate events to the AdLoadCallback. load installs an anonymous delegate and then asks
 * Chartboost to cache that location. Every handler compares the event's location with adUnitId and
 * drops events for other locations. Completion sets the rewarded flag that the close event later
 * reports. Impression, completion and failure are also recorded on the matching placement.
 */
package com.adivery.sdk.networks.charboost

import android.content.Context

import com.adivery.sdk.AdBase
import com.adivery.sdk.AdLoadCallback
import com.adivery.sdk.RewardedLoader
import com.chartboost.sdk.Chartboost
import com.chartboost.sdk.ChartboostDelegate
import com.chartboost.sdk.Model.CBError

import functions.Action

import org.json.JSONObject

class ChartboostRewardedLoader(private val adapter: ChartboostAdapter) : RewardedLoader() {
    override fun load(
        context: Context,
        params: JSONObject,
        callback: AdLoadCallback,
        timeout: Long?
    ) {
        val adUnitId = params.optString("ad_unit_id")
        // With no "ad_unit_id" the method returns without calling any callback method.
        if (adUnitId.isEmpty()) return
        // The delegate is set before cacheRewardedVideo so the cache result reaches this callback.
        Chartboost.setDelegate(object : ChartboostDelegate() {
            override fun didCacheRewardedVideo(location: String?) {

                if (location == adUnitId) {
                    callback.onAdLoaded(object : AdBase() {
                        override fun show(action: Action?) {
                            // If the cached video is gone by show time, no video plays and the
                            // given action runs instead.
                            if (Chartboost.hasRewardedVideo(location)) {
                                Chartboost.showRewardedVideo(location)
                            } else {
                                action?.invoke()
                            }
                        }

                        // This is checked live on each read, so a loaded ad can later report
                        // false.
                        override val isAvailable: Boolean
                            get() = Chartboost.hasRewardedVideo(location)
                    })
                }
            }

            override fun didClickRewardedVideo(location: String?) {
                if (location == adUnitId) {
                    callback.onAdClicked()
                }
            }

            override fun didDismissRewardedVideo(location: String?) {
            }

            override fun didCloseRewardedVideo(location: String?) {
                if (location == adUnitId) {
                    // isRewarded() is true here only if didCompleteRewardedVideo already fired for
                    // this location.
                    callback.onAdClosed(isRewarded())
                }
            }

            override fun didCompleteRewardedVideo(location: String?, reward: Int) {
                if (location == adUnitId) {
                    setRewarded(true)
                    // Each ?. stops the chain when the placement, its network info or the tracker
                    // is null, and then nothing is tracked.
                    adapter.findPlacement(adUnitId)?.networkInfo()?.tracker()?.track("complete")
                }
            }

            override fun didDisplayRewardedVideo(location: String?) {
                if (location == adUnitId) {
                    callback.onAdShown()
                    adapter.findPlacement(adUnitId)?.networkInfo()?.tracker()?.track("impression")
                }
            }

            override fun didFailToLoadRewardedVideo(location: String?, err: CBError.CBImpressionError?) {

                if (location == adUnitId) {
                    // err is nullable; Kotlin's toString on null yields "null" instead of
                    // throwing.
                    callback.onAdLoadFailed(err.toString())
                    adapter.findPlacement(adUnitId)?.session()?.reportFailure()
                }
            }

        })

        // This starts the load. Its outcome arrives only through the delegate above.
        Chartboost.cacheRewardedVideo(adUnitId)

    }

}
