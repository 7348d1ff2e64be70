// Stand-in for the fleet RPC messages: a call request and its result, each with its meta data.
package fleet.rpc.core

import kotlinx.serialization.json.JsonElement

sealed class RpcMessage {
  data class CallRequest(val requestId: String, val meta: Map<String, JsonElement> = emptyMap()) : RpcMessage()

  data class CallResult(val requestId: String, val meta: Map<String, JsonElement> = emptyMap()) : RpcMessage()
}
