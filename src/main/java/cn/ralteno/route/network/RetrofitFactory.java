package cn.ralteno.route.network;

import retrofit2.Retrofit;
import retrofit2.converter.gson.GsonConverterFactory;

public class RetrofitFactory {

    /**
     * Uses the same client and Gson converter as ApiClient, but sets no base URL.
     */
    public static Retrofit createPlainRetrofit() {
        return new Retrofit.Builder()
                .client(ApiClient.createHttpClient())
                .addConverterFactory(GsonConverterFactory.create())
                .build();
    }
}
