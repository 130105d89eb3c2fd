/*
 * Shows the rewarded video held by IronSource. Availability is checked live through IronSource,
 * and the name comes from the ISNetwork adapter.
 */
package com.adivery.sdk.networks.ironsource

import functions.Action

import com.adivery.sdk.NetworkAd
import com.ironsource.mediationsdk.IronSource

class ISNetworkRewardedAd(private val network: ISNetwork) : NetworkAd() {

    override fun show(action: Action?) {
        IronSource.showRewardedVideo()
    }

    override val networkName: String?
        get() = network.name()

    override val isAvailable: Boolean
        get() = IronSource.isRewardedVideoAvailable()
}
