package com.jetbrains.rdserver.unattendedHost

import com.intellij.ide.CliResult
import java.io.PrintWriter
import java.io.StringWriter
import java.net.InetAddress
import org.apache.commons.cli.HelpFormatter
import org.apache.commons.cli.Option
import org.apache.commons.cli.Options

/** A command-line value, or the fallback used in its place together with what went wrong. */
internal class OptionWithError(val value: String, val error: String? = null)

/** The name this machine is reached by over ssh when no host is given. */
internal val sshHostAddress: String
  get() = InetAddress.getLocalHost().canonicalHostName

/** The account that runs the host, used for ssh when no user is given. */
internal val userName: String
  get() = System.getProperty("user.name") ?: throw IllegalStateException("user.name is not set")

/** The options of the starter that opens a project at once, without a lobby: the common ones, the port and the address to listen on. */
internal fun buildNoLobbyStarterCliOptions(): Options = UnattendedStarterUtil.buildCommonRemoteModeCliOptions().apply {
  addOption(Option.builder("p").longOpt("port").hasArg().argName("port").desc("port to listen on").build())
  addOption(Option.builder("l").longOpt("listen").hasArg().argName("address").desc("address to listen on").build())
}

internal fun printHelpAndExitWithError(message: String, options: Options): CliResult {
  val help = StringWriter()
  PrintWriter(help).use {
    HelpFormatter().printHelp(it, HelpFormatter.DEFAULT_WIDTH, UnattendedHostStarter.canonicalCommandName, message, options,
                              HelpFormatter.DEFAULT_LEFT_PAD, HelpFormatter.DEFAULT_DESC_PAD, null, true)
  }
  System.err.println(help)
  return CliResult(1, help.toString())
}

internal fun prettyPrintLinks(tcpLink: String, httpUrl: String?, gatewayUrl: String?, problems: List<String>) {
  val lines = buildList {
    add("Join link: $tcpLink")
    httpUrl?.let { add("Http link: $it") }
    gatewayUrl?.let { add("Gateway link: $it") }
    problems.forEach { add("Note: $it") }
  }
  val rule = "*".repeat(lines.maxOf { it.length })
  println(rule)
  lines.forEach(::println)
  println(rule)
}
