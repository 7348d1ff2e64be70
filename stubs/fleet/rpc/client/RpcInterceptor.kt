// Stand-in for the fleet RPC client's interceptors: each sees a call request before it is sent and the result when
// it comes back; a call whose causality cannot be kept fails with RpcCausalityTimeout.
package fleet.rpc.client

import fleet.rpc.core.RpcMessage

interface RpcInterceptor {
  suspend fun interceptCallRequest(request: RpcMessage.CallRequest): RpcMessage.CallRequest = request

  suspend fun interceptCallResult(displayName: String, result: RpcMessage.CallResult) {}
}

class RpcCausalityTimeout(message: String, cause: Throwable) : RuntimeException(message, cause)
