/*
 * Builds a GET request that resumes a chat session: the URL carries the offset as a query
 * parameter and the session key travels in a header.
 */
package app.rendavan;

import com.google.gson.Gson;

import request.Request;

/**
 * Request to reconnect a RendaVan chat session at a given offset.
 */
public final class ReconnectSessionRequest implements RendaVanRequest {
	/**
	 * Both fields are transient, so Gson with default settings leaves them out of the toJson
	 * output.
	 */
	public transient final String sessionKey;
	public transient final long offset;

	public ReconnectSessionRequest(final String sessionKey, final long offset) {
		this.sessionKey = sessionKey;
		this.offset = offset;
	}

	@Override
	public Request buildRequest(final String rendavanPod, final Gson gson, final int affinityToken) {
		Request.Builder requestBuilder = new Request.Builder();
		// buildUrl runs first, so a null pod throws before any header is set.
		String url = buildUrl(rendavanPod);
		requestBuilder.delegate.url(url);
		requestBuilder.delegate.addHeader("Accept", "application/json; charset=utf-8");
		requestBuilder.delegate.addHeader("x-rendavan-api-version", "43");
		requestBuilder.delegate.addHeader("x-rendavan-session-key", sessionKey);
		requestBuilder.delegate.addHeader("x-rendavan-affinity", "null");
		requestBuilder.delegate.method("GET", null);
		return new Request(requestBuilder);
	}

	@Override
	public String toJson(final Gson gson) {
		return gson.toJson(this);
	}

	@Override
	public String buildUrl(final String rendavanPod) {
		if (rendavanPod == null) {
			throw new NullPointerException("RendaVan Pod must not be null");
		}
		// The path segment is fixed, and the offset is written in decimal through %s, so an offset
		// of 42 ends the URL with ReconnectSession.offset=42.
		return String.format("https://%s/chat/rest/%s?ReconnectSession.offset=%s",
				rendavanPod, "System/ReconnectSession", offset);
	}
}
