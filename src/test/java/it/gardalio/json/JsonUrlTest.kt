/*
 * Tests JsonUrl against a local JDK HttpServer, which records each request's method, X-Test header
 * and body, then answers with whatever answer holds. Four methods must send their body and header
 * and parse the reply. PATCH and a non-JSON reply must both let open return and then fail on
 * await. Twenty requests must not leave a descriptor open for each one.
 */
package it.gardalio.json

import com.sun.management.UnixOperatingSystemMXBean
import com.sun.net.httpserver.HttpServer
import io.ktor.http.HttpMethod
import kotlinx.coroutines.runBlocking
import org.junit.jupiter.api.AfterEach
import org.junit.jupiter.api.Assertions.assertEquals
import org.junit.jupiter.api.Assertions.assertTrue
import org.junit.jupiter.api.Test
import org.junit.jupiter.api.assertThrows
import java.lang.management.ManagementFactory
import java.net.InetSocketAddress

class JsonUrlTest {

    private val received = mutableListOf<String>()
    private var answer = ""
    /**
     * Port 0 lets the system pick a free port. JUnit builds a new instance for each test, so each
     * test starts its own server, and stop shuts it down afterwards.
     */
    private val server = HttpServer.create(InetSocketAddress("127.0.0.1", 0), 0).apply {
        createContext("/") { exchange ->
            received += "${exchange.requestMethod} ${exchange.requestHeaders.getFirst("X-Test")} " +
                exchange.requestBody.readBytes().decodeToString()
            val bytes = answer.toByteArray()
            exchange.sendResponseHeaders(200, bytes.size.toLong())
            exchange.responseBody.use { it.write(bytes) }
        }
        start()
    }
    private val url = "http://127.0.0.1:${server.address.port}/"

    @AfterEach
    fun stop() = server.stop(0)

    @Test
    fun sendsBodyAndHeaderAndParsesAnswer() = runBlocking {
        answer = """{"ok":true,"list":[1,2]}"""
        for (method in listOf(HttpMethod.Get, HttpMethod.Post, HttpMethod.Put, HttpMethod.Delete)) {
            val json = JsonUrl(url, method).setBody("""{"a":1}""").setHeader("X-Test", "1").open().await()
            assertEquals(mapOf("ok" to true, "list" to listOf(1, 2)), json.get())
            assertEquals("${method.value} 1 {\"a\":1}", received.last())
        }
    }

    @Test
    fun failsOnAwait() {
        // open itself does not throw for PATCH; the failure, with its message, only comes out of
        // await.
        val patch = JsonUrl(url, HttpMethod.Patch).open()
        assertEquals("Method not supported", assertThrows<Exception> { runBlocking { patch.await() } }.message)

        answer = "not json"
        val deferred = JsonUrl(url, HttpMethod.Get).open()
        assertThrows<Exception> { runBlocking { deferred.await() } }
    }

    @Test
    fun releasesClientAfterAnswer() = runBlocking {
        answer = "{}"
        // The cast works only on JVMs whose bean is the Unix one, so this test fails elsewhere.
        val system = ManagementFactory.getOperatingSystemMXBean() as UnixOperatingSystemMXBean
        val before = system.openFileDescriptorCount
        repeat(20) { JsonUrl(url, HttpMethod.Get).open().await() }
        // With 20 requests, fewer than 10 new descriptors means the client is not held open per
        // request.
        assertTrue(system.openFileDescriptorCount - before < 10)
    }
}
