/*
 * These are process-wide mutable singletons, so a value one network writes stays for every reader
 * until something overwrites it.
 */
package config

// Settings that the networks take from their params.
object LocalConfig {
    var local = false
}

object MediationConfig {
    var url = ""
}

object TestConfig {
    var local = false
}
