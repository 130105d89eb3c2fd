// Stand-in for the IronSource SDK's listeners (an ad service, not served).
package com.ironsource.mediationsdk.sdk

import com.ironsource.mediationsdk.logger.IronSourceError

interface InitializationListener {
    fun onInitializationComplete()
}

interface InterstitialListener {
    fun onInterstitialAdReady()
    fun onInterstitialAdLoadFailed(error: IronSourceError)
    fun onInterstitialAdOpened()
    fun onInterstitialAdClicked()
    fun onInterstitialAdClosed()
}

interface RewardedVideoManualListener {
    fun onRewardedVideoAdReady()
    fun onRewardedVideoAdLoadFailed(error: IronSourceError)
    fun onRewardedVideoAdOpened()
    /**
     * Unlike IronSource's listener, the click and reward callbacks here take no Placement.
     */
    fun onRewardedVideoAdClicked()
    fun onRewardedVideoAdRewarded()
    fun onRewardedVideoAdClosed()
}
