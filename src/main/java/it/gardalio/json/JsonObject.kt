/*
 * Wraps a string-keyed map and hands back that same map from get.
 */
package it.gardalio.json

class JsonObject(private val value: Map<String, Any>) {
    fun get() = value
}
