/*
 * Volley request that sends a JSON text body and passes the server's reply to a
 * JsonResponseCallback. Success is decoded to a String in parseNetworkResponse and wrapped by
 * deliverResponse into a JSON object with retcode 0. Errors go through the nested ErrorListener,
 * which reports the HTTP status code or -1. setBody must be called before the request is queued,
 * because getBody encodes whatever text is set at send time.
 */
package com.fentenix.stats.probe;

import android.text.TextUtils;

import com.android.volley.NetworkResponse;
import com.android.volley.ParseError;
import com.android.volley.Request;
import com.android.volley.Response;
import com.android.volley.VolleyError;
import com.android.volley.VolleyLog;
import com.android.volley.toolbox.HttpHeaderParser;
import com.fentenix.stats.probe.callback.JsonResponseCallback;

import java.io.UnsupportedEncodingException;

import org.json.JSONException;
import org.json.JSONObject;

public class JsonPostRequest extends Request<String> {
	/** Charset for request. */
	protected String charset = "utf-8";
	protected JSONObject json = new JSONObject();
	private String token;
	private String body;
	private String sign;
	private String appId;
	private JsonResponseCallback callback;

	/**
	 * The same callback is used for both paths: it is wrapped in ErrorListener for Volley's error
	 * delivery and also stored here for deliverResponse.
	 */
	public JsonPostRequest(int method, String urlPath,
			JsonResponseCallback listener) {
		super(method, urlPath, new ErrorListener(listener));
		callback = listener;
	}

	@Override
	public Response<String> parseNetworkResponse(
			NetworkResponse response) {
		// Charset comes from the response's Content-Type header (Volley's HttpHeaderParser uses
		// ISO-8859-1 when none is given), and cache metadata is taken from the same headers.
		try {
			return Response
							.success(new String(
											response.data,
											HttpHeaderParser.parseCharset(response.headers)),
											HttpHeaderParser
											.parseCacheHeaders(response));
		} catch (UnsupportedEncodingException e) {
			return Response.error(new ParseError(e));
		}
	}

	@Override
	public void deliverError(
			VolleyError error) {
		super.deliverError(error);
	}

	public void setAppId(String appId) {
		this.appId = appId;
	}

	public void setToken(String token) {
		this.token = token;
	}

	public void setSign(String sign) {
		this.sign = sign;
	}

	/**
	 * post上传的数据json
	 */
	public void setBody(String body) {
		this.body = body;
	}

	@Override
	protected void deliverResponse(String response) {
		// The callback always receives a wrapper: reply "ok" becomes
		// {"retcode":0,"response":"ok"}, and an empty or null reply gives just {"retcode":0}.
		try {
			JSONObject responseJson = new JSONObject();
			responseJson.put("retcode", 0);
			if (!TextUtils.isEmpty(response))
				responseJson.put("response", response);
			if (callback != null) {
				callback.onResponse(responseJson);
			}
		} catch (JSONException e) {
			e.printStackTrace();
		}
	}

	@Override
	public String getPostBodyContentType() {
		return getBodyContentType();
	}

	/**
	 * Older Volley POST hooks are routed to getBody and getBodyContentType so both API paths send
	 * the same bytes and header.
	 */
	@Override
	public byte[] getPostBody() {
		return getBody();
	}

	@Override
	public String getBodyContentType() {
		// The body is the JSON text given to setBody, encoded in charset.
		return "application/json; charset=UTF-8";
	}

	@Override
	public byte[] getBody() {
		// Encodes the text from setBody with charset; on an unsupported encoding it logs and
		// returns null, which Volley treats as no body.
		String text = "";
		try {
			text = getBodyText();
			return text.getBytes(charset);
		} catch (UnsupportedEncodingException uee) {
			VolleyLog
			.e("Unsupported Encoding while trying to get the bytes of %s using %s",
					text, charset);
		}
		return null;
	}

	@Override
	public String toString() {
		return "PostRequest{" + "json=" + json + '}';
	}

	public String getToken() {
		return token;
	}

	public String getBodyText() {
		return body;
	}

	/**
	 * Only onErrorResponse acts; successful replies reach the callback through deliverResponse
	 * instead.
	 */
	static class ErrorListener implements Response.Listener<String>,
	Response.ErrorListener {
		private JsonResponseCallback callback;

		public ErrorListener(JsonResponseCallback listener) {
			callback = listener;
		}

		@Override
		public void onErrorResponse(
				VolleyError error) {
			if (callback != null) {
				// Stays -1 when Volley got no HTTP response, such as on a timeout or connection
				// failure; the message passed on is always "".
				int code = -1;
				if (error != null && error.networkResponse != null) {
					code = error.networkResponse.statusCode;
				}
				callback.onErrorResponse(code, "");
			}
		}

		@Override
		public void onResponse(String response) {

		}
	}

}
