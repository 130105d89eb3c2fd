/*
 * Passes each IronSource log line to ISNetwork.log with its tag and level unchanged.
 */
package listeners

import com.adivery.sdk.networks.ironsource.ISNetwork
import com.ironsource.mediationsdk.logger.IronSourceLogger
import com.ironsource.mediationsdk.logger.LogListener

class IronSourceLogAdapter : LogListener {
    override fun onLog(tag: IronSourceLogger.IronSourceTag, message: String, logLevel: Int) {
        ISNetwork.log(tag, message, logLevel)
    }
}
