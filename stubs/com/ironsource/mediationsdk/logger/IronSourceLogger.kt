// Stand-in for the IronSource SDK's logging and errors (an ad service, not served).
package com.ironsource.mediationsdk.logger

class IronSourceLogger {
    enum class IronSourceTag { API }
}

interface LogListener {
    fun onLog(tag: IronSourceLogger.IronSourceTag, message: String, logLevel: Int)
}

/**
 * Unlike IronSource's error, this one carries no error code.
 */
class IronSourceError(val errorMessage: String)
