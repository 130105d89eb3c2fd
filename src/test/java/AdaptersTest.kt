/*
 * Robolectric tests for the Chartboost and IronSource adapters, run against the stub SDKs, which
 * keep their state in global objects. Each test class uses join() to attach its network to a fresh
 * host activity and params. The tests then drive initialize, the loaders and shows, and compare
 * the lines that printed() captures from callbacks, trackers and sessions with the expected order.
 * The stub objects outlive a single test, so each class's init clears the fields whose leftovers
 * would change a result.
 */
import com.adivery.sdk.AdLoadCallback
import com.adivery.sdk.networks.charboost.ChartboostAdapter
import com.adivery.sdk.networks.ironsource.ISNetwork
import com.adivery.sdk.networks.ironsource.ISNetworkRewardedAd
import com.chartboost.sdk.Chartboost
import com.ironsource.mediationsdk.IronSource
import config.LocalConfig
import config.MediationConfig
import config.TestConfig
import org.json.JSONException
import org.json.JSONObject
import org.junit.Assert.*
import org.junit.Test
import org.junit.runner.RunWith
import org.robolectric.RobolectricTestRunner

/**
 * Shared placement params; the loaders read the ad unit id from them, and without it they do
 * nothing.
 */
private val unit = JSONObject().put("ad_unit_id", "unit")

@RunWith(RobolectricTestRunner::class)
class ChartboostAdapterTest {
    private val adapter = ChartboostAdapter()
    // Kept for getAdUnitId, which must find the id in these network params rather than use the
    // placement id.
    private val info = join(adapter, """{"app_id":"app","signature_id":"sig","ad_unit_id":"unit"}""")
    private val context = adapter.sdk().applicationContext()

    init {
        // Clears the app id so that every test starts unstarted. Registering the unit lets the
        // adapter find a placement, and with it a session, for that id.
        Chartboost.appId = null
        adapter.register("unit")
    }

    // Runs one rewarded load and returns the printed lines. A ShowingCallback shows the ad inside
    // the load, so the show's events are returned as well.
    private fun load(callback: AdLoadCallback, params: JSONObject = unit) =
        printed { adapter.createRewardedLoader()!!.load(context, params, callback, null) }

    @Test
    fun initializeSetsConsentLocalAndMediationUrlOnlyWhenGiven() {
        // join leaves consent off, so initialize must leave it null. Flags set beforehand must
        // survive, because these params have no local or mediation_url.
        Chartboost.consent = null
        TestConfig.local = true
        MediationConfig.url = "kept"
        adapter.initialize()
        assertEquals(listOf(null, true, "kept", "app"),
            listOf(Chartboost.consent, TestConfig.local, MediationConfig.url, Chartboost.appId))
        // With consent on, consent becomes YES_BEHAVIORAL, the string "no" for local turns
        // TestConfig.local false, and mediation_url replaces the URL.
        join(adapter, """{"app_id":"a","signature_id":"s","local":"no","mediation_url":"m"}""", true)
        adapter.initialize()
        assertEquals(listOf(Chartboost.CBPIDataUseConsent.YES_BEHAVIORAL, false, "m"),
            listOf(Chartboost.consent, TestConfig.local, MediationConfig.url))
        join(adapter, """{"signature_id":"s"}""")
        // Without app_id, initialize throws a JSONException, so the app id is required.
        assertThrows(JSONException::class.java) { adapter.initialize() }
    }

    @Test
    fun rewardedAdShowsTracksAndClosesRewardedThenRunsTheAction() {
        adapter.initialize()
        val callback = ShowingCallback()
        // Impression and completion are tracked between the show and the close, and the close is
        // rewarded because completion came before it.
        val events = listOf("onAdShown", "tracker: impression", "tracker: complete", "onAdClosed: rewarded=true")
        assertEquals(listOf("onAdLoaded") + events, load(callback))
        // The first show inside the load used the ad up, so a second show runs the given action
        // instead.
        assertEquals(listOf("action"), printed { callback.ads[0].show { println("action") } })
    }

    @Test
    fun failedLoadReportsTheSessionAndAnEmptyAdUnitIsIgnored() {
        // Without initialize the stub has no app id, so caching fails with NOT_STARTED. The
        // adapter reports the session failure after the callback.
        assertEquals(listOf("onAdLoadFailed: NOT_STARTED", "session: failure reported"), load(AdLoadCallback()))
        // Params without ad_unit_id produce no load and no callback, so nothing is printed.
        assertEquals(listOf<String>(), load(AdLoadCallback(), JSONObject()))
    }

    @Test
    fun clickDoesNotCloseAndACloseWithoutCompletionIsNotRewarded() {
        adapter.initialize()
        load(AdLoadCallback())
        // Click and close go straight to the delegate without a completion in between.
        val events = printed { Chartboost.current!!.run { didClickRewardedVideo("unit"); didCloseRewardedVideo("unit") } }
        assertEquals(listOf("onAdClicked", "onAdClosed: rewarded=false"), events)
    }

    @Test
    fun adUnitIdComesFromTheNetworkParamsAndLoadAsyncCompletesWithNoPlacementInfo() {
        // Chartboost takes the id from the network params and ignores placement id "p".
        assertEquals("unit", adapter.getAdUnitId("p", info))
        assertNull(adapter.loadAsync(context, adapter.sdk(), "p", "rewarded", null, 1).get())
    }
}

@RunWith(RobolectricTestRunner::class)
class ISNetworkTest {
    private val network = ISNetwork()
    /**
     * initialize copies local and mediation_url from these params into LocalConfig and
     * MediationConfig.
     */
    private val params = """{"app_key":"key","local":true,"mediation_url":"is"}"""
    private val info = join(network, params)
    /**
     * join attached an activity, so this value is non-null; the loads use it as their context.
     */
    private val activity = network.sdk().activityTracker().currentActivity()!!
    private val callback = ShowingCallback()

    init {
        // Clears the key and the log listener that the IronSource object kept from earlier tests.
        IronSource.appKey = null
        IronSource.logs = null
    }

    @Test
    fun initializeNeedsAnActivityAndLocal() {
        // With no activity, the stub's init returns before it sets the key or calls the init
        // listener, so the network stays uninitialized.
        join(network, params, withActivity = false)
        network.initialize()
        assertEquals(listOf(null, false), listOf(IronSource.appKey, network.initialized))
        join(network, params)
        network.initialize()
        assertEquals(listOf("key", true, true, "is"),
            listOf(IronSource.appKey, network.initialized, LocalConfig.local, MediationConfig.url))
        join(network, """{"app_key":"key"}""")
        // Params with app_key but no local make initialize throw a JSONException.
        assertThrows(JSONException::class.java) { network.initialize() }
    }

    @Test
    fun loggingRoutesTheSdkLinesToTheHostLogger() {
        network.enableLogging(true)
        // With logging on, the SDK's log line reaches the host logger as one info line of the form
        // tag: message - level.
        assertTrue("info: API: init appKey=key - 1" in printed { network.initialize() })
    }

    @Test
    fun rewardedAdsLoadOnceInitializedShowAndCloseRewarded() {
        val load = { network.createRewardedLoader()!!.load(activity, unit, callback, null) }
        // This text differs from the stub's own error text, so the rewarded loader refuses inside
        // the adapter before IronSource is asked to load.
        assertEquals(listOf("onAdLoadFailed: Ironsource not initialized"), printed(load))
        network.initialize()
        val shown = listOf("onAdLoaded", "onAdShown", "onAdClosed: rewarded=true")
        // Each load loads, shows and closes with a reward. The click then goes straight to the
        // rewarded listener that is still registered with IronSource.
        assertEquals(shown + shown + "onAdClicked", printed { load(); load(); IronSource.rewarded!!.onRewardedVideoAdClicked() })
        val ad = callback.ads[1] as ISNetworkRewardedAd
        // The second ad was already shown, which reset the stub's ready flag, so isAvailable is
        // false.
        assertEquals(listOf(false, "IRONSOURCE"), listOf(ad.isAvailable, ad.networkName))
    }

    @Test
    fun firstInterstitialLoadFromAnActivityInitializesTheSdkAndAFailureIsReported() {
        val load = { network.createInterstitialLoader()!!.load(activity, unit, callback, null) }
        // There is no explicit initialize here: the first interstitial load from an activity
        // starts the SDK itself, and an interstitial close is never rewarded.
        assertEquals(listOf("onAdLoaded", "onAdShown", "onAdClosed: rewarded=false"), printed(load))
        assertEquals(listOf("key", true), listOf(IronSource.appKey, network.initialized))
        IronSource.appKey = null
        // With the key cleared, the stub fails the load, and its error message is passed on
        // unchanged.
        assertEquals(listOf("onAdLoadFailed: IronSource is not initialized"), printed(load))
    }

    @Test
    fun adUnitIdIsThePlacementIdAndLoadAsyncCompletesWithNoPlacementInfo() {
        // Unlike Chartboost, IronSource uses the placement id itself as the ad unit id.
        assertEquals("p", network.getAdUnitId("p", info))
        assertNull(network.loadAsync(activity, network.sdk(), "p", "rewarded", null, 1).get())
    }
}
