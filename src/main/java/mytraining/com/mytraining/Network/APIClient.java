package mytraining.com.mytraining.Network;

import android.os.Handler;
import android.os.Looper;

import retrofit2.Retrofit;
import retrofit2.converter.gson.GsonConverterFactory;
import retrofit2.converter.scalars.ScalarsConverterFactory;

/**
 * The shared Retrofit clients for ApiInterface: getClient() on Urls.BASE_URL, getVideoClient() on
 * the video server. Each is built once. The scalars converter comes before Gson so that a
 * Call<String> gets the body as text; everything else goes through Gson. Callbacks run on the main
 * thread, as Retrofit runs them on Android (it knows Android by the VM name "Dalvik", which the JVM
 * host has not), since the callers touch views and show toasts and dialogs from them.
 */
public class APIClient {

    private static final String VIDEO_BASE_URL = "https://videoserver.example/";

    private static Retrofit retrofit;
    private static Retrofit videoRetrofit;

    /**
     * synchronized so two threads calling at once cannot each build a client; the first call
     * builds it and every later call gets the same instance.
     */
    public static synchronized Retrofit getClient() {
        if (retrofit == null) {
            retrofit = build(Urls.BASE_URL);
        }
        return retrofit;
    }

    public static synchronized Retrofit getVideoClient() {
        if (videoRetrofit == null) {
            videoRetrofit = build(VIDEO_BASE_URL);
        }
        return videoRetrofit;
    }

    /**
     * Retrofit's builder throws IllegalArgumentException unless the base URL ends in "/", so both
     * base URLs must keep their trailing slash.
     */
    private static Retrofit build(String baseUrl) {
        return new Retrofit.Builder()
                .baseUrl(baseUrl)
                .addConverterFactory(ScalarsConverterFactory.create())
                .addConverterFactory(GsonConverterFactory.create())
                .callbackExecutor(command -> new Handler(Looper.getMainLooper()).post(command))
                .build();
    }
}
