// Stand-in for the host SDK (the maker's own, not served): the network base class and what the
// host hands a network through setup() and register() before initialize().
package com.adivery.sdk

import android.app.Activity
import android.content.Context
import java.util.concurrent.CompletableFuture
import org.json.JSONObject

abstract class AdNetwork(private val name: String, val sdkClassName: String) {
    private lateinit var core: SdkCore
    private lateinit var info: NetworkConfig.NetworkInfo
    private val placements = HashMap<String, NetworkConfig.PlacementInfo>()

    fun setup(core: SdkCore, info: NetworkConfig.NetworkInfo) {
        this.core = core
        this.info = info
    }

    fun register(adUnitId: String) {
        placements[adUnitId] = NetworkConfig.PlacementInfo(info)
    }

    fun name() = name
    fun params() = info.params()
    fun sdk() = core
    fun hasConsent() = core.consent
    fun findPlacement(adUnitId: String) = placements[adUnitId]

    abstract fun initialize()
    abstract fun enableLogging(enabled: Boolean)
    abstract fun createRewardedLoader(): RewardedLoader?
    open fun createInterstitialLoader(): InterstitialLoader? = null
    abstract fun getAdUnitId(placementId: String, network: NetworkConfig.NetworkInfo): String
    abstract fun loadAsync(
        context: Context, adivery: SdkCore, placementId: String, placementType: String,
        placementInfo: NetworkConfig.PlacementInfo?, attempt: Int
    ): AsyncResult<NetworkConfig.PlacementInfo?>
}

class SdkCore(private val context: Context, private val activity: Activity?, val consent: Boolean) {
    fun activityTracker() = this
    fun currentActivity() = activity
    fun applicationContext() = context
}

class SdkLogger {
    fun info(message: String) = println("info: $message")
    fun debug(message: String) = println("debug: $message")

    companion object {
        val logger = SdkLogger()
    }
}

class AsyncResult<T> : CompletableFuture<T>() {
    companion object {
        fun <T> supplyAsync(block: () -> T) = AsyncResult<T>().apply { completeAsync(block) }
    }
}

class NetworkConfig {
    class NetworkInfo(private val params: JSONObject) {
        private val tracker = Tracker()
        fun params() = params
        fun tracker() = tracker
    }

    class PlacementInfo(private val networkInfo: NetworkInfo) {
        private val session = Session()
        fun networkInfo() = networkInfo
        fun session() = session
    }

    class Tracker {
        fun track(event: String) = println("tracker: $event")
    }

    class Session {
        fun reportFailure() = println("session: failure reported")
    }
}
