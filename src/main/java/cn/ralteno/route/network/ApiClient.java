package cn.ralteno.route.network;

import okhttp3.logging.HttpLoggingInterceptor;

import okhttp3.OkHttpClient;

import retrofit2.Retrofit;
import retrofit2.converter.gson.GsonConverterFactory;

public class ApiClient {

    /**
     * Read each time createRetrofit runs, so a change affects only Retrofits built afterwards.
     * Service paths start with '/', so they resolve from the host root.
     */
    public static String baseUrl = "https://api.trailguide.example";

    public static OkHttpClient createHttpClient() {
        HttpLoggingInterceptor logging = new HttpLoggingInterceptor(new HttpLoggingInterceptor.Logger() {
            @Override
            public void log(String message) {
                System.out.println(message);
            }
        });
        // set your desired log level
        logging.setLevel(HttpLoggingInterceptor.Level.BODY);

        OkHttpClient.Builder okBuilder = new OkHttpClient.Builder();
        // add logging as last interceptor
        okBuilder.addInterceptor(logging);

        return okBuilder.build();
    }

    /**
     * Each call returns a new Retrofit with its own client.
     */
    public static Retrofit createRetrofit() {
        return new Retrofit.Builder()
                .baseUrl(baseUrl)
                .client(createHttpClient())
                .addConverterFactory(GsonConverterFactory.create())
                .build();
    }
}
