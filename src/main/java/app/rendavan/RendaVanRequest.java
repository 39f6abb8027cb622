package app.rendavan;

import com.google.gson.Gson;

import okhttp3.MediaType;

import request.Request;

/**
 * Common interface of requests to the RendaVan API.
 */
public interface RendaVanRequest {
	/**
	 * Media type for JSON request bodies, encoded as UTF-8.
	 */
	MediaType JSON_MEDIA_TYPE = MediaType.parse("application/json; charset=utf-8");

	String buildUrl(String rendavanPod);

	Request buildRequest(String rendavanPod, Gson gson, int affinityToken);

	String toJson(Gson gson);
}
