/*
 * Forwards IronSource interstitial events to the host's InterstitialCallback. A ready ad is
 * wrapped with the network so the host can show it. A failure passes on only the error text, and a
 * close always reports no reward.
 */
package com.adivery.sdk.networks.ironsource

import com.adivery.sdk.InterstitialCallback
import com.ironsource.mediationsdk.logger.IronSourceError
import com.ironsource.mediationsdk.sdk.InterstitialListener

class ISNetworkInterstitialListener(
    private val callback: InterstitialCallback,
    private val network: ISNetwork
) : InterstitialListener {
    override fun onInterstitialAdReady() {
        callback.onAdLoaded(ISNetworkInterstitialAd(network))
    }

    override fun onInterstitialAdLoadFailed(error: IronSourceError) {
        callback.onAdLoadFailed(error.errorMessage)
    }

    override fun onInterstitialAdOpened() {
        callback.onAdShown()
    }

    override fun onInterstitialAdClicked() {
        callback.onAdClicked()
    }

    override fun onInterstitialAdClosed() {
        callback.onAdClosed(false)
    }
}
