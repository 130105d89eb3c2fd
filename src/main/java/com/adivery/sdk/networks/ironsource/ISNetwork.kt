/*
 * Connects IronSource to the AdNetwork base for rewarded and interstitial ads. initialize reads
 * "app_key", the "local" flag and "mediation_url" into globals, then starts IronSource only when
 * an activity is current. The initialized flag decides whether ISNetworkRewardedLoader will load
 * at all. It is set through markInitialized or by the interstitial loader after its own init. The
 * companion functions are static for Java callers such as the listeners built here.
 */
package com.adivery.sdk.networks.ironsource

import config.LocalConfig
import config.MediationConfig

import listeners.IronSourceInitListener
import listeners.IronSourceLogAdapter

import android.app.Activity
import android.content.Context

import com.adivery.sdk.AdNetwork
import com.adivery.sdk.AsyncResult
import com.adivery.sdk.InterstitialCallback
import com.adivery.sdk.InterstitialLoader
import com.adivery.sdk.NetworkConfig
import com.adivery.sdk.RewardedLoader
import com.adivery.sdk.SdkCore
import com.adivery.sdk.SdkLogger
import com.ironsource.mediationsdk.IronSource
import com.ironsource.mediationsdk.logger.IronSourceLogger

import org.json.JSONObject

class ISNetwork : AdNetwork("IRONSOURCE", "com.ironsource.mediationsdk.IronSource") {
    /**
     * While this is false, rewarded loads fail at once. Interstitial loads instead try to
     * initialize IronSource themselves.
     */
    var initialized = false

    companion object {
        @JvmStatic
        fun markInitialized(network: ISNetwork) {
            SdkLogger.logger.info("IronSource initialized")
            network.initialized = true
        }

        @JvmStatic
        fun log(tag: IronSourceLogger.IronSourceTag, msg: String, type: Int) {
            // For example, tag T, msg "m" and type 1 log as "T: m - 1".
            SdkLogger.logger.info("$tag: $msg - $type")
        }
    }

    override fun initialize() {
        val appKey = params().getString("app_key")
        // Unlike the Chartboost adapter, a missing or non-boolean "local" throws here rather than
        // being ignored.
        LocalConfig.local = params().getBoolean("local")
        val mediationUrl = params().optString("mediation_url")
        if (mediationUrl.length > 0) MediationConfig.url =
            mediationUrl
        // With no current activity init is skipped, so initialized stays false until something
        // else sets it.
        if (sdk().activityTracker().currentActivity() != null) {
            SdkLogger.logger.debug("IS appKey: $appKey")
            IronSource.init(sdk().activityTracker().currentActivity(), appKey, IronSourceInitListener(this))
        }
    }

    override fun enableLogging(enabled: Boolean) {
        // A listener is installed only for true; false makes no IronSource call.
        if (enabled)
            IronSource.setLogListener(IronSourceLogAdapter())
    }

    override fun createRewardedLoader(): RewardedLoader? {
        val mediationUrl = params().optString("mediation_url")
        if (mediationUrl.length > 0) MediationConfig.url =
            mediationUrl
        LocalConfig.local = params().getBoolean("local")
        return ISNetworkRewardedLoader(this)
    }

    override fun createInterstitialLoader(): InterstitialLoader? {
        return object : InterstitialLoader() {
            override fun load(
                context: Context,
                params: JSONObject,
                callback: InterstitialCallback,
                timeout: Long?
            ) {
                // The init runs only when the context is an Activity. A non-Activity context skips
                // it and goes straight to loading.
                if (!initialized && context is Activity) {
                    val appKey = params().getString("app_key")
                    IronSource.init(context, appKey)
                    // The flag is set right after init returns, so later rewarded loads are no
                    // longer refused.
                    initialized = true
                }
                // The listener is set before loadInterstitial so the load result reaches this
                // callback.
                IronSource.setInterstitialListener(
                    ISNetworkInterstitialListener(
                        callback,
                        this@ISNetwork
                    )
                )
                IronSource.loadInterstitial()
            }
        }
    }

    override fun getAdUnitId(placementId: String, network: NetworkConfig.NetworkInfo): String {
        // IronSource uses the placement id unchanged as its ad unit id.
        return placementId
    }

    override fun loadAsync(
        context: Context,
        adivery: SdkCore,
        placementId: String,
        placementType: String,
        placementInfo: NetworkConfig.PlacementInfo?,
        attempt: Int
    ): AsyncResult<NetworkConfig.PlacementInfo?> {
        // No placement lookup is needed; completes with no placement info.
        return AsyncResult.supplyAsync {
            return@supplyAsync null
        }
    }


}
