package http;

import com.belvotix.flashnote.net.ApiClient;

import java.io.IOException;

import okhttp3.Interceptor;
import okhttp3.Response;

/** Hands every API request to ApiClient, which adds the common headers and the token. */
public final class HeaderInterceptor implements Interceptor {
    @Override
    public Response intercept(Chain chain) throws IOException {
        return ApiClient.interceptRequest(chain);
    }
}
