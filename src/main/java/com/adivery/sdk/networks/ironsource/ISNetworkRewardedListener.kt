/*
 * Forwards IronSource rewarded video events to the host's AdLoadCallback and wraps a ready ad with
 * the network. The reward event does not reach the callback; it only sets a flag on the
 * RewardedLoader it shares with the loader. The close reads that flag, so the close reports
 * rewarded only if the reward event came before it.
 */
package com.adivery.sdk.networks.ironsource

import com.adivery.sdk.AdLoadCallback
import com.adivery.sdk.RewardedLoader
import com.ironsource.mediationsdk.logger.IronSourceError
import com.ironsource.mediationsdk.sdk.RewardedVideoManualListener

class ISNetworkRewardedListener(
    private val callback: AdLoadCallback,
    private val loader: RewardedLoader,
    private val network: ISNetwork
) : RewardedVideoManualListener {
    override fun onRewardedVideoAdReady() {
        callback.onAdLoaded(ISNetworkRewardedAd(network))
    }

    override fun onRewardedVideoAdLoadFailed(error: IronSourceError) {
        callback.onAdLoadFailed(error.errorMessage)
    }

    override fun onRewardedVideoAdOpened() {
        callback.onAdShown()
    }

    override fun onRewardedVideoAdClicked() {
        callback.onAdClicked()
    }

    override fun onRewardedVideoAdRewarded() {
        loader.setRewarded(true)
    }

    override fun onRewardedVideoAdClosed() {
        callback.onAdClosed(loader.isRewarded())
    }
}
