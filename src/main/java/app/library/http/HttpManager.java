package app.library.http;

import android.os.Handler;
import android.os.Looper;

import com.alibaba.fastjson.support.retrofit.Retrofit2ConverterFactory;
import com.cyrofen.base.entity.DynamicTimeOut;

import java.util.concurrent.TimeUnit;

import okhttp3.Interceptor;
import okhttp3.OkHttpClient;
import retrofit2.Invocation;
import retrofit2.Retrofit;
import retrofit2.adapter.rxjava2.RxJava2CallAdapterFactory;

/**
 * Makes the Retrofit services of the forum API. Bodies are read and written with fastjson; a
 * method marked DynamicTimeOut gets its own timeout; callbacks run on the main thread.
 */
public class HttpManager {

    /**
     * The forum server the app talks to unless setBaseUrl points it elsewhere.
     */
    public static final String DEFAULT_BASE_URL = "https://api.eldania.com/";

    /**
     * Read only when the client is built; services made earlier keep the server they were made
     * for.
     */
    private static String baseUrl = DEFAULT_BASE_URL;
    private static HttpManager instance;

    private final Retrofit retrofit;

    private HttpManager() {
        // 15 seconds to connect and to read, unless the method has its own DynamicTimeOut.
        OkHttpClient client = new OkHttpClient.Builder()
                .connectTimeout(15, TimeUnit.SECONDS)
                .readTimeout(15, TimeUnit.SECONDS)
                .addInterceptor(DYNAMIC_TIMEOUT)
                .build();
        retrofit = new Retrofit.Builder()
                .baseUrl(baseUrl)
                .client(client)
                .callbackExecutor(new Handler(Looper.getMainLooper())::post)
                .addConverterFactory(Retrofit2ConverterFactory.create())
                .addCallAdapterFactory(RxJava2CallAdapterFactory.create())
                .build();
    }

    /**
     * Built lazily and again after setBaseUrl cleared it.
     */
    public static synchronized HttpManager getInstance() {
        if (instance == null) {
            instance = new HttpManager();
        }
        return instance;
    }

    public static synchronized String getBaseUrl() {
        return baseUrl;
    }

    /**
     * Points the services made from now on at another server.
     */
    public static synchronized void setBaseUrl(String url) {
        // Dropping the instance makes the next getInstance build a client for the new server.
        baseUrl = url;
        instance = null;
    }

    public <T> T create(Class<T> service) {
        return retrofit.create(service);
    }

    /**
     * Retrofit tags each request with the method it came from; a request without that tag keeps
     * the client's timeouts.
     */
    private static final Interceptor DYNAMIC_TIMEOUT = chain -> {
        Invocation invocation = chain.request().tag(Invocation.class);
        DynamicTimeOut timeOut = invocation == null ? null : invocation.method().getAnnotation(DynamicTimeOut.class);
        if (timeOut == null) {
            return chain.proceed(chain.request());
        }
        // One value, in seconds, sets connect, read and write alike: timeout 60 gives 60 s each.
        return chain.withConnectTimeout(timeOut.timeout(), TimeUnit.SECONDS)
                .withReadTimeout(timeOut.timeout(), TimeUnit.SECONDS)
                .withWriteTimeout(timeOut.timeout(), TimeUnit.SECONDS)
                .proceed(chain.request());
    };
}
