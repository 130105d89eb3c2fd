// Stand-in for the host SDK (the maker's own, not served): ads, loaders and the callbacks whose
// default methods print what they receive.
package com.adivery.sdk

import android.content.Context
import functions.Action
import org.json.JSONObject

abstract class AdBase {
    abstract fun show(action: Action?)
    abstract val isAvailable: Boolean
}

abstract class NetworkAd : AdBase() {
    abstract val networkName: String?
}

open class AdLoadCallback {
    open fun onAdLoaded(ad: AdBase) = println("onAdLoaded")
    open fun onAdLoadFailed(reason: String) = println("onAdLoadFailed: $reason")
    open fun onAdShown() = println("onAdShown")
    open fun onAdClicked() = println("onAdClicked")
    open fun onAdClosed(rewarded: Boolean) = println("onAdClosed: rewarded=$rewarded")
}

open class InterstitialCallback : AdLoadCallback()

abstract class RewardedLoader {
    private var rewarded = false
    fun isRewarded() = rewarded
    fun setRewarded(rewarded: Boolean) {
        this.rewarded = rewarded
    }

    abstract fun load(context: Context, params: JSONObject, callback: AdLoadCallback, timeout: Long?)
}

abstract class InterstitialLoader {
    abstract fun load(context: Context, params: JSONObject, callback: InterstitialCallback, timeout: Long?)
}
