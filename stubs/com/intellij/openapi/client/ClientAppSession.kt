// Stand-in for the host's application session of a client: the local user or a connected guest.
package com.intellij.openapi.client

interface ClientAppSession
