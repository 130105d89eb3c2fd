/*
 * Loads an IronSource rewarded video in manual-load mode and routes the result through an
 * ISNetworkRewardedListener to the callback. The load is refused with a failure message while the
 * network's initialized flag is false.
 */
package com.adivery.sdk.networks.ironsource

import android.content.Context

import com.adivery.sdk.AdLoadCallback
import com.adivery.sdk.RewardedLoader
import com.ironsource.mediationsdk.IronSource

import org.json.JSONObject

class ISNetworkRewardedLoader(private val network: ISNetwork) : RewardedLoader() {
    override fun load(
        context: Context,
        params: JSONObject,
        callback: AdLoadCallback,
        timeout: Long?
    ) {
        if (!network.initialized) {
            callback.onAdLoadFailed("Ironsource not initialized")
            return
        }

        // The manual-load listener is set before loadRewardedVideo so the events of this load
        // reach this callback.
        IronSource.setManualLoadRewardedVideo(
            ISNetworkRewardedListener(
                callback,
                this,
                network
            )
        )
        IronSource.loadRewardedVideo()
    }
}
