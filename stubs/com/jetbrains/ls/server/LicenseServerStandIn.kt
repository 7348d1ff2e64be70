// Stand-in for the licence server that the ticket and account clients talk to: it refuses every request.
// Start it with `mvn exec:java -Dexec.mainClass=com.jetbrains.ls.server.LicenseServerStandIn [-Dexec.args=PORT]`;
// the licensing.server.url setting (default http://localhost:8111/) points the program at it.
@file:JvmName("LicenseServerStandIn")

package com.jetbrains.ls.server

import com.sun.net.httpserver.HttpServer
import java.net.InetAddress
import java.net.InetSocketAddress

fun start(port: Int): HttpServer {
  val server = HttpServer.create(InetSocketAddress(InetAddress.getLoopbackAddress(), port), 0)
  server.createContext("/") { exchange ->
    val body = "Refused: this stand-in grants no licence".toByteArray()
    exchange.sendResponseHeaders(403, body.size.toLong())
    exchange.responseBody.use { it.write(body) }
  }
  server.start()
  return server
}

fun main(args: Array<String>) {
  start(args.firstOrNull()?.toInt() ?: 8111)
}
