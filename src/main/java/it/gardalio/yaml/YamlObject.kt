/*
 * Wraps a string-keyed map and returns that same map from get.
 */
package it.gardalio.yaml

class YamlObject(private val value: Map<String, Any>) {
    fun get() = value
}
