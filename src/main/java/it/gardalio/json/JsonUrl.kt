/*
 * Sends one HTTP request and parses the reply text as JSON. Chainable setters collect the body and
 * headers, and open reads them inside a GlobalScope coroutine, so they should be set before open
 * is called.
 */
package it.gardalio.json

import io.ktor.client.HttpClient
import io.ktor.client.engine.cio.CIO
import io.ktor.client.request.HttpRequestBuilder
import io.ktor.client.request.headers
import io.ktor.client.request.setBody
import io.ktor.client.request.url
import io.ktor.client.statement.HttpStatement
import io.ktor.client.statement.bodyAsText
import io.ktor.http.HttpMethod
import kotlinx.coroutines.Deferred
import kotlinx.coroutines.GlobalScope
import kotlinx.coroutines.async

class JsonUrl(private val url: String, private val method: HttpMethod) {

    private var bodyRequest: String = ""
    private var headers: MutableMap<String, String> = mutableMapOf()

    fun open(): Deferred<JsonObject> {
        return GlobalScope.async {
            // Any other method throws inside the coroutine, so the error only surfaces when the
            // Deferred is awaited.
            when (method) {
                HttpMethod.Get, HttpMethod.Post, HttpMethod.Put, HttpMethod.Delete -> {}
                else -> throw Exception("Method not supported")
            }

            val builder = HttpRequestBuilder().apply {
                url(this@JsonUrl.url)
                setBody(bodyRequest)
                headers {
                    this@JsonUrl.headers.forEach { (key, value) ->
                        append(key, value)
                    }
                }
                // The qualifier is needed because inside apply a bare method would name the
                // builder's own property.
                this.method = this@JsonUrl.method
            }
            // Each request gets its own client, closed once the answer is read.
            HttpClient(CIO).use { client ->
                val request = HttpStatement(builder, client)
                val response = request.execute()
                // Returning from async exits use first, so the client closes after the text is
                // read.
                return@async JsonString.fromString(response.bodyAsText())
            }
        }
    }

    fun setBody(body: String): JsonUrl {
        bodyRequest = body
        return this
    }

    fun setHeader(key: String, value: String): JsonUrl {
        // Setting an existing key replaces its earlier value, so each header name is appended
        // once.
        headers[key] = value
        return this
    }
}
