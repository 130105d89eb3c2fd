/*
 * Shows the interstitial held by IronSource, which asks IronSource for readiness on every read and
 * takes its network name from the ISNetwork adapter.
 */
package com.adivery.sdk.networks.ironsource

import functions.Action

import com.adivery.sdk.NetworkAd
import com.ironsource.mediationsdk.IronSource

class ISNetworkInterstitialAd(private val network: ISNetwork) : NetworkAd() {

    override fun show(action: Action?) {
        IronSource.showInterstitial()
    }

    override val networkName: String?
        get() = network.name()

    override val isAvailable: Boolean
        get() = IronSource.isInterstitialReady()
}
