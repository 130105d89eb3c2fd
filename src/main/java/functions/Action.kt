package functions

/** What an ad's show runs in its place when the ad can't be shown. */
typealias Action = () -> Unit
