/*
 * Connects the Chartboost SDK to the AdNetwork base for rewarded ads. initialize passes consent,
 * copies the "local" and "mediation_url" settings into the global TestConfig and MediationConfig,
 * starts Chartboost with the ids from params(), and then turns on prefetching, auto caching and
 * full logging. createRewardedLoader repeats the config step and then hands out a
 * ChartboostRewardedLoader that holds this adapter. That loader uses the adapter to find placement
 * trackers.
 */
package com.adivery.sdk.networks.charboost

import config.MediationConfig
import config.TestConfig

import android.content.Context

import com.adivery.sdk.AdNetwork
import com.adivery.sdk.AsyncResult
import com.adivery.sdk.NetworkConfig
import com.adivery.sdk.RewardedLoader
import com.adivery.sdk.SdkCore
import com.adivery.sdk.SdkLogger
import com.chartboost.sdk.Chartboost
import com.chartboost.sdk.Libraries.CBLogging

class ChartboostAdapter : AdNetwork("CHARTBOOST", "com.chartboost.sdk.Chartboost") {

    override fun initialize() {
        SdkLogger.logger.debug("chartoost initialize called")

        // The consent call is made only when hasConsent() is true. Otherwise Chartboost gets no
        // consent setting from here.
        if (hasConsent())
            Chartboost.setPIDataUseConsent(
                sdk().applicationContext(),
                Chartboost.CBPIDataUseConsent.YES_BEHAVIORAL
            )
        try {
            // getString throws when "local" is missing. The empty catch then leaves
            // TestConfig.local as it was. Only the exact string "true" sets it to true.
            TestConfig.local = params().getString("local") == "true"
        } catch (t: Throwable) {
        }
        // optString returns "" for a missing key, so MediationConfig.url is overwritten only by a
        // non-empty value.
        val mediationUrl = params().optString("mediation_url")
        if (mediationUrl.length > 0) MediationConfig.url =
            mediationUrl
        // A missing "app_id" or "signature_id" throws out of initialize, and this happens before
        // the three settings below are applied.
        Chartboost.startWithAppId(
            sdk().applicationContext(),
            params().getString("app_id"),
            params().getString("signature_id")
        )
        Chartboost.setShouldPrefetchVideoContent(true)
        Chartboost.setAutoCacheAds(true)
        Chartboost.setLoggingLevel(CBLogging.Level.ALL)
    }

    override fun createRewardedLoader(): RewardedLoader? {
        try {
            // Same rule as in initialize: a missing "local" keeps the earlier global value.
            TestConfig.local = params().getString("local") == "true"
        } catch (t: Throwable) {
        }
        val mediationUrl = params().optString("mediation_url")
        if (mediationUrl.length > 0) MediationConfig.url =
            mediationUrl
        return ChartboostRewardedLoader(this)
    }

    override fun getAdUnitId(placementId: String, network: NetworkConfig.NetworkInfo): String {
        // The placementId argument is ignored. The ad unit comes only from the network's
        // "ad_unit_id" and throws if that key is missing.
        return network.params().getString("ad_unit_id")
    }

    override fun enableLogging(enabled: Boolean) {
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
