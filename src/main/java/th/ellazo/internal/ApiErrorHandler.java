/*
 * Turns HTTP error responses into typed exceptions for the Ws client. hasError flags any status of
 * 400 or above, and handleError then parses the JSON body into an ApiError and throws the matching
 * fail, client or server exception, so it never returns normally.
 */
package th.ellazo.internal;

import th.ellazo.ApiError;
import th.ellazo.common.Ws;

/**
 * Api错误处理器，便于生成类型明确的错误对象，处理一些预料之中的异常
 */
public class ApiErrorHandler implements Ws.IWsErrorHandler {

    @Override
    public void handleError(Ws.WsResponse response)  {
        ApiError e = ApiError.parse(response.getJson());
        if (e.isFail()){
            throw new ApiError.ApiFailException(e, response);
        } else if(e.isClientException()){
            throw new ApiError.ApiClientException(e, response);
        } else if(e.isServerException()){
            throw new ApiError.ApiServerException(e, response);
        } else {
            throw new RuntimeException("bug，不可能到这里" + e.getInfo());
        }
    }

    @Override
    public boolean hasError(Ws.WsResponse response) {
        return  response.getStatusCode().value() >= 400;
    }
}
