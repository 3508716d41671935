package cn.ralteno.route.network;

import retrofit2.Retrofit;
import retrofit2.converter.gson.GsonConverterFactory;

public class RetrofitFactory {

    /**
     * Uses the same base URL, client and Gson converter as ApiClient, with no callback executor.
     */
    public static Retrofit createPlainRetrofit() {
        return new Retrofit.Builder()
                .baseUrl(ApiClient.baseUrl)
                .client(ApiClient.createHttpClient())
                .addConverterFactory(GsonConverterFactory.create())
                .build();
    }
}
