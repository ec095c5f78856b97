/*
 * Turns a JSON error envelope from the API into an ApiError and defines the status categories and
 * exceptions built around it. parse reads code, type and message from the "error" object plus the
 * top-level "errors" list and "data" element. The type must name a StatusType constant, which then
 * drives the isOk, isFail, isClientException and isServerException checks. ApiException and its
 * subclasses carry the parsed ApiError together with the Ws response, and ApiStatus pairs each
 * status name with an HTTP status code.
 */
package th.ellazo;

import com.google.gson.Gson;
import com.google.gson.JsonElement;
import com.google.gson.JsonObject;
import com.google.gson.JsonParser;
import com.google.gson.reflect.TypeToken;

import java.util.ArrayList;
import java.util.List;

import th.ellazo.common.Ws;
import com.google.common.base.Objects;

public final class ApiError extends Dto {
	
	public static final int ERROR_CODE_100001 = 100001;
	
	public static final int ERROR_CODE_100401 = 100401;
	
	public static final int ERROR_CODE_100004 = 100004;
	
	public static final int ERROR_CODE_200005 = 200005;
	
	public static final int ERROR_CODE_200002 = 200002;

	public enum StatusType {
		/**
		 * The symbol gives each category a short mark; Ok has an empty one.
		 */
		Ok(""), Fail("△"), Exception("●"), ServerException("★");
		private String symbol;

		private StatusType(String symbol) {
			this.symbol = symbol;
		}

		public String symbol() {
			return symbol;
		}
	}

	public interface IStatus {
		StatusType getStatusType();

		int getHttpStatusCode();

		String getName();
	}

	/**
	 * Several names share one HTTP code, for example the three 503 entries, so a code alone cannot
	 * recover the status.
	 */
	public enum ApiStatus implements IStatus {
		Ok(StatusType.Ok, 200), 
		Fail(StatusType.Fail, 400), 
		BadRequestException(StatusType.Exception, 400), 
		InvalidParameterException(StatusType.Exception, 400), 
		UnauthorizedException(StatusType.Exception, 402), 
		ForbiddenException(StatusType.Exception, 403), 
		ClientNeedUpgradeException(StatusType.Exception, 403),
		NotFoundException(StatusType.Exception, 404), 
		InternalServerException(StatusType.ServerException, 500), 
		ServerMaintenanceException(StatusType.ServerException, 503), 
		ServerReadonlyException(StatusType.ServerException, 503), 
		WatingServerLaunchException(StatusType.ServerException, 503);
		private StatusType statusType;
		private int httpStatusCode;

		private ApiStatus(StatusType statusType, int httpStatusCode) {
			this.statusType = statusType;
			this.httpStatusCode = httpStatusCode;
		}

		@Override
		public StatusType getStatusType() {
			return statusType;
		}

		@Override
		public int getHttpStatusCode() {
			return httpStatusCode;
		}

		@Override
		public String getName() {
			return name();
		}
		
		@Override
		public String toString() {
			return getName();
		}
	}

	public static class ApiException extends Ws.WsException {
		private static final long serialVersionUID = 1L;
		private ApiError errorDetail;
		private Ws.WsResponse response;

		public ApiException(ApiError error, Ws.WsResponse response) {
			// The message joins category, status and info: type Exception, code 100004 and message
			// "x" give "Exception-ClientNeedUpgradeException: x".
			super(error.getStatusType().name() + "-" + error.getStatus() + ": " + error.getInfo());
			this.errorDetail = error;
			this.response = response;
		}

		public ApiError getApiError() {
			return errorDetail;
		}

		public Ws.WsResponse getResponse() {
			return response;
		}
	}

	public static class ApiFailException extends ApiException {
		private static final long serialVersionUID = 1L;

		public ApiFailException(ApiError error, Ws.WsResponse response) {
			super(error, response);
		}
	}

	public static class ApiClientException extends ApiException {
		private static final long serialVersionUID = 1L;

		public ApiClientException(ApiError error, Ws.WsResponse response) {
			super(error, response);
		}
	}

	public static class ApiServerException extends ApiException {
		private static final long serialVersionUID = 1L;

		public ApiServerException(ApiError error, Ws.WsResponse response) {
			super(error, response);
		}
	}

	/**
	 * Fields stay package-private so getError can compare key directly; Gson fills both by field
	 * name from each "errors" entry.
	 */
	public static class ErrorDto extends Dto {
		String key;
		String message;

		public ErrorDto(String key, String message){
			this.key = key;
			this.message = message;
		}

		public String getMessage() {
			return message;
		}

		public String getKey() {
			return key;
		}
	}

	private int code;

	private JsonElement data;

	private String info;

	private String status;

	private StatusType statusType;

	/**
	 * Starts empty so hasErrors and getError work even when parse skipped the "error" branch.
	 */
	private List<ErrorDto> errors = new ArrayList<ErrorDto>();

	private ApiError() {
	}

	public int getCode() {
		return code;
	}

	public String getInfo() {
		return info;
	}

	public String getStatus() {
		return status;
	}

	public StatusType getStatusType() {
		return statusType;
	}

	public boolean isOk() {
		return this.statusType == StatusType.Ok;
	}

	public boolean isClientException() {
		return this.statusType == StatusType.Exception;
	}

	public boolean isServerException() {
		return this.statusType == StatusType.ServerException;
	}

	public boolean isFail() {
		return this.statusType == StatusType.Fail;
	}

	public List<ErrorDto> getErrors() {
		return this.errors;
	}

	public boolean hasErrors() {
		return this.errors.size() > 0;
	}

	/**
	 * Linear scan returning the first match; Objects.equal is null-safe, so a null key finds an
	 * entry whose key is null, and no match gives null.
	 */
	public ErrorDto getError(String key) {
		
		for (ErrorDto error : errors) {
			if(Objects.equal(error.key, key)) {
				return error;
			}
		}
		
		return null;
	}

	/**
	 * Deserializes the raw data element anew on each call, so the caller picks the target type;
	 * when "data" was absent the result is null.
	 */
	public <T> T getData(java.lang.reflect.Type valueType) {
		return new Gson().fromJson(this.data, valueType);
	}

	public static ApiError parse(JsonObject jo) {
		ApiError ae = new ApiError();
		// Without an "error" object the result keeps code 0, null status and statusType and an
		// empty error list, so every is-check returns false.
		if (jo.getAsJsonObject("error") != null) {
			ae.code = jo.getAsJsonObject("error").get("code") == null ? 0 : jo.getAsJsonObject("error").get("code").getAsInt();
			// StatusType.valueOf throws IllegalArgumentException when type names no constant
			// exactly, for example "ok" in lower case.
			ae.statusType = jo.getAsJsonObject("error").get("type") == null ? null : StatusType.valueOf(jo.getAsJsonObject("error").get("type").getAsString());
			ae.info = jo.getAsJsonObject("error").get("message") == null ? null : jo.getAsJsonObject("error").get("message").getAsString();
			ae.status = jo.getAsJsonObject("error").get("type") == null ? null : jo.getAsJsonObject("error").get("type").getAsString();
			
			// Code 100004 overrides only the status text; statusType still comes from type.
			if (ae.code == ERROR_CODE_100004) {
				ae.status = "ClientNeedUpgradeException";
			}
			
			if(jo.get("errors") == null) {
				ae.errors = new ArrayList<ErrorDto>();
			}else {
				ae.errors = new Gson().fromJson(
						jo.get("errors"), new TypeToken<List<ErrorDto>>(){}.getType());
			}
			// data stays a raw JsonElement until getData converts it.
			ae.data = jo.get("data");
		}
		return ae;
	}

	public static ApiError parse(String jsonStr) {
		// Throws if the text is not a JSON object, such as an array or a plain string.
		JsonObject jo = new JsonParser().parse(jsonStr).getAsJsonObject();
		ApiError ae = parse(jo);
		return ae;
	}
}
