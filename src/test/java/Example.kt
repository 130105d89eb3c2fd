/*
 * Runs one adapter from end to end as a host would, taking the adapter class, params, consent and
 * whether an activity exists from system properties. It also holds the helpers the tests share.
 * join() wires a network to a fresh Robolectric activity and params, ShowingCallback keeps each
 * loaded ad and shows it at once, and printed() captures stdout lines. The run goes setup,
 * logging, initialize, loadAsync, register and then the loads.
 */
import android.app.Activity
import com.adivery.sdk.AdBase
import com.adivery.sdk.AdNetwork
import com.adivery.sdk.InterstitialCallback
import com.adivery.sdk.NetworkConfig
import com.adivery.sdk.SdkCore
import java.io.ByteArrayOutputStream
import java.io.PrintStream
import org.json.JSONObject
import org.junit.Test
import org.junit.runner.RunWith
import org.robolectric.Robolectric
import org.robolectric.RobolectricTestRunner

/** Plays the host for the adapter named by -Dnetwork, with -Dparams as its network params. */
@RunWith(RobolectricTestRunner::class)
class Example {
    @Test
    fun run() {
        // The class named by -Dnetwork must have a no-argument constructor.
        val network = Class.forName(System.getProperty("network")).getDeclaredConstructor().newInstance() as AdNetwork
        val info = join(network, System.getProperty("params"), System.getProperty("consent") == "true",
            System.getProperty("activity") != "none")
        // Uses the activity when there is one; with -Dactivity=none it falls back to the
        // application context.
        val context = network.sdk().activityTracker().currentActivity() ?: network.sdk().applicationContext()
        network.enableLogging(true)
        network.initialize()
        println("loadAsync: " + network.loadAsync(context, network.sdk(), "main", "rewarded", null, 1).get())
        val adUnitId = network.getAdUnitId("main", info)
        println("ad unit id for placement main: $adUnitId")
        // register comes after getAdUnitId, so the placement is stored under the same id the
        // loaders are given.
        network.register(adUnitId)
        val params = JSONObject().put("ad_unit_id", adUnitId)
        // A network that returns no loader for a format simply skips that format.
        network.createRewardedLoader()?.load(context, params, ShowingCallback(), null)
        network.createInterstitialLoader()?.load(context, params, ShowingCallback(), null)
    }
}

// The host's part: an Activity, the core with the user's consent, and the network's params.
fun join(network: AdNetwork, params: String, consent: Boolean = false, withActivity: Boolean = true): NetworkConfig.NetworkInfo {
    // Each call builds a new activity, so every join gives the network a fresh host.
    val activity = Robolectric.buildActivity(Activity::class.java).setup().get()
    val info = NetworkConfig.NetworkInfo(JSONObject(params))
    // When withActivity is false the core gets a null activity, as if none were on screen.
    network.setup(SdkCore(activity.application, activity.takeIf { withActivity }, consent), info)
    return info
}

class ShowingCallback : InterstitialCallback() {
    val ads = ArrayList<AdBase>()

    override fun onAdLoaded(ad: AdBase) {
        // The super call prints onAdLoaded before any of the show's events.
        super.onAdLoaded(ad)
        ads.add(ad)
        // Showing at once makes the show's events print inside the load. The action runs only when
        // the ad can't be shown, for example on a second show.
        ad.show { println("action: the ad is no longer available") }
    }
}

fun printed(block: () -> Unit): List<String> {
    val out = System.out
    val buffer = ByteArrayOutputStream()
    // Autoflush pushes every println into the buffer before it is read.
    System.setOut(PrintStream(buffer, true))
    block()
    System.setOut(out)
    // Printed text ends with a line break, so the last piece is empty and is dropped: "a\nb\n"
    // gives [a, b], and no output at all gives an empty list.
    return buffer.toString().lines().dropLast(1)
}
