/*
 * Builds Retrofit clients for the CategoryAPI interface against two base URLs on one server: a
 * value endpoint and an upload endpoint. The server root comes from the "lis.server" system
 * property, with a built-in fallback. Both clients share the same OkHttp settings of 45-second
 * connect, write and read timeouts, and both use Gson conversion. Each getter call builds a new
 * Retrofit and OkHttp client rather than reusing one.
 */
package RetroClient;

import ApiInterface.CategoryAPI;

import java.util.concurrent.TimeUnit;

import okhttp3.OkHttpClient;

import retrofit2.Retrofit;
import retrofit2.converter.gson.GsonConverterFactory;

public class RetroClient_2 {

    /**
     * Resolved once when the class loads, so setting the property afterwards does not change the
     * URL.
     */
    public static final String ROOT_URL = System.getProperty("lis.server", "http://203.0.113.10") + "/LISMOB/API/Value/";



    private static Retrofit getRetrofitInstance() {
        return new Retrofit.Builder()
                .baseUrl(ROOT_URL)
                .client(okClient())
                .addConverterFactory(GsonConverterFactory.create())
                .build();
    }

    private static OkHttpClient okClient() {
        // The same 45-second limits apply to connecting, sending and waiting for a response.
        return new OkHttpClient.Builder()
                .connectTimeout(45, TimeUnit.SECONDS)
                .writeTimeout(45, TimeUnit.SECONDS)
                .readTimeout(45, TimeUnit.SECONDS)
                .build();
    }

    public static final String ROOT_URLUPLOAD = System.getProperty("lis.server", "http://203.0.113.10") + "/LISMOB/API/Upload/";

    private static Retrofit getRetrofitUpload() {
        return new Retrofit.Builder()
                .baseUrl(ROOT_URLUPLOAD)
                .client(okClient())
                .addConverterFactory(GsonConverterFactory.create())
                .build();
    }
    public static CategoryAPI getApiService() {
        return getRetrofitInstance().create(CategoryAPI.class);
    }

    public static CategoryAPI getApiServiceUpload() {
        return getRetrofitUpload().create(CategoryAPI.class);
    }
}
