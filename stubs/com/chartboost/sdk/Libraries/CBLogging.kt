// Stand-in for the Chartboost SDK's logging levels (an ad service, not served).
package com.chartboost.sdk.Libraries

class CBLogging {
    /**
     * Chartboost's Level also has values other than ALL; only ALL exists here.
     */
    enum class Level { ALL }
}
