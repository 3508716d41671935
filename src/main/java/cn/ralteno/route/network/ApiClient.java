/*
 * Builds the HTTP stack the loaders use. createHttpClient makes an OkHttpClient whose only
 * interceptor logs each request and reply. createRetrofit wraps a fresh client of that kind with
 * the base URL, a Gson converter and a main-thread callback executor.
 */
package cn.ralteno.route.network;

import android.os.Handler;
import android.os.Looper;

import java.util.concurrent.Executor;

import okhttp3.logging.HttpLoggingInterceptor;

import okhttp3.OkHttpClient;

import retrofit2.Retrofit;
import retrofit2.converter.gson.GsonConverterFactory;

public class ApiClient {

    /**
     * Public and mutable; it is read each time a Retrofit is built, so a change reaches only later
     * calls.
     */
    public static String baseUrl = "https://api.trailguide.example";

    public static OkHttpClient createHttpClient() {
        HttpLoggingInterceptor logging = new HttpLoggingInterceptor(new HttpLoggingInterceptor.Logger() {
            @Override
            public void log(String message) {
                // Each line the interceptor produces is printed to standard output; at BODY level
                // this includes headers and full request and reply bodies, form fields too.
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

    public static Retrofit createRetrofit() {
        // Answers are handed to the main thread, as Retrofit does by itself on a device.
        final Handler mainHandler = new Handler(Looper.getMainLooper());
        return new Retrofit.Builder()
                .baseUrl(baseUrl)
                .client(createHttpClient())
                .callbackExecutor(new Executor() {
                    @Override
                    public void execute(Runnable command) {
                        // Posting to the main looper's Handler makes onResponse and onFailure, and
                        // so every view call in the loaders, run on the UI thread.
                        mainHandler.post(command);
                    }
                })
                .addConverterFactory(GsonConverterFactory.create())
                .build();
    }
}
