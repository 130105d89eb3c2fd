// Stand-in for the Chartboost SDK's load errors (an ad service, not served).
package com.chartboost.sdk.Model

class CBError {
    /**
     * Chartboost's CBImpressionError has many more values; only NOT_STARTED exists here.
     */
    enum class CBImpressionError { NOT_STARTED }
}
