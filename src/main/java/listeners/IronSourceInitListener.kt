/*
 * Passes IronSource's init-complete event to ISNetwork.markInitialized, together with the network
 * this listener was built for.
 */
package listeners

import com.adivery.sdk.networks.ironsource.ISNetwork
import com.ironsource.mediationsdk.sdk.InitializationListener

class IronSourceInitListener(private val network: ISNetwork) : InitializationListener {
    override fun onInitializationComplete() {
        ISNetwork.markInitialized(network)
    }
}
