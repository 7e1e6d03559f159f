/*
 * Builds Retrofit implementations of APIService against two base URLs, both prefixed by the
 * lis.server system property. Each public getter creates a new Gson, OkHttpClient and Retrofit on
 * every call with no caching, so a caller that wants to reuse connections must keep the returned
 * service. The instances differ in base URL, JSON settings and whether Observable return types can
 * be served.
 */
package api.retrofit;

import com.google.gson.Gson;
import com.google.gson.GsonBuilder;
import com.jakewharton.retrofit2.adapter.rxjava2.RxJava2CallAdapterFactory;

import java.util.concurrent.TimeUnit;

import okhttp3.OkHttpClient;

import retrofit2.Retrofit;
import retrofit2.converter.gson.GsonConverterFactory;

public class RetroClient_2 {

    /**
     * Read once when the class loads as the lis.server value followed by /partsapi/api/Parts/;
     * changing the property later has no effect.
     */
    private static final String ROOT_SAP_SCAN_HISTORY= System.getProperty("lis.server", "http://203.0.113.10") + "/partsapi/api/Parts/";

    /**
     * Ends with a slash, which Retrofit requires of a base URL, so a path such as API/Value/login
     * is appended right after MOBAPI/.
     */
    public static final String ROOT_URL= System.getProperty("lis.server", "http://203.0.113.10") + "/MOBAPI/";
    /*
     * Get Retrofit Instance
     */
    private static Retrofit getRetrofitInstance() {
        // Registers NullStringToEmptyAdapterFactory for every response parsed through this
        // instance; getRetrofitSAPInstance uses a lenient Gson without it instead.
        Gson gson = new GsonBuilder()
                .registerTypeAdapterFactory(new NullStringToEmptyAdapterFactory<>())
                .create();
        return new Retrofit.Builder()
                .baseUrl(ROOT_URL)
                .client(okClient())
                .addConverterFactory(GsonConverterFactory.create(gson))
                .build();
    }


    private static Retrofit getRetrofitSAPInstance() {
        // Lenient mode lets Gson accept JSON that is not strictly well formed in responses from
        // the parts base URL.
        Gson gson = new GsonBuilder().setLenient().create();
        return new Retrofit.Builder()
                .baseUrl(ROOT_SAP_SCAN_HISTORY)
                .client(okClient())
                .addConverterFactory(GsonConverterFactory.create(gson))
                .build();
    }


    private static OkHttpClient okClient() {
        // Fifteen-second limits for connecting, writing and reading; a slower server makes the
        // call fail with a timeout instead of waiting.
        return new OkHttpClient.Builder()
                .connectTimeout(15, TimeUnit.SECONDS)
                .writeTimeout(15, TimeUnit.SECONDS)
                .readTimeout(15, TimeUnit.SECONDS)
                .build();
    }

    private static Retrofit getSapGiftRetrofitInstance() {
        Gson gson = new GsonBuilder()
                .registerTypeAdapterFactory(new NullStringToEmptyAdapterFactory<>())
                .create();
        // The only instance with RxJava2CallAdapterFactory, so it alone can serve the Observable
        // redeem-point methods; apart from that it matches getRetrofitInstance except for the base
        // URL.
        return new Retrofit.Builder()
                .baseUrl(ROOT_SAP_SCAN_HISTORY)
                .addCallAdapterFactory(RxJava2CallAdapterFactory.create())
                .client(okClient())
                .addConverterFactory(GsonConverterFactory.create(gson))
                .build();
    }


    /*
     * Get API Service
     */
    public static APIService getApiService() {
        return getRetrofitInstance().create(APIService.class);
    }
    public static APIService getApiSAPService() {
        return getRetrofitSAPInstance().create(APIService.class);
    }


    //for sap gift

    public static APIService getSapGiftPRetrofitService(){
        return getSapGiftRetrofitInstance().create(APIService.class);
    }
}
