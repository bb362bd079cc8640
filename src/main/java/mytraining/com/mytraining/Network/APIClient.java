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
 * thread, as Retrofit runs them on a device (the callers touch views and show toasts); on a plain
 * JVM, such as the test host, Retrofit would run them on OkHttp's threads.
 */
public class APIClient {

    private static final String VIDEO_BASE_URL = "https://videoserver.example/";

    private static Retrofit retrofit;
    private static Retrofit videoRetrofit;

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

    private static Retrofit build(String baseUrl) {
        return new Retrofit.Builder()
                .baseUrl(baseUrl)
                .callbackExecutor(command -> new Handler(Looper.getMainLooper()).post(command))
                .addConverterFactory(ScalarsConverterFactory.create())
                .addConverterFactory(GsonConverterFactory.create())
                .build();
    }
}
