/*
 * Builds and caches the app's single Retrofit service, and adds common headers and session
 * handling to every request. getDefault builds an OkHttp client whose interceptors run in the
 * order they are added. HeaderInterceptor stamps the headers, the logger records them, and
 * ReLoginInterceptor inspects each response body, triggering re-authorization or logout before
 * handing back a rebuilt body. The base URL comes from MMKV storage with a fixed fallback, and
 * getFileUrl builds download links from the same stored value.
 */
package com.quavoto.smartlight.base.api

import android.text.TextUtils
import com.google.gson.Gson
import com.google.gson.JsonSyntaxException
import com.quavoto.lightblesdk.util.MMKVUtils
import com.quavoto.loglibrary.CHLogUtils
import com.quavoto.smartlight.SmartLightApplication
import com.quavoto.smartlight.base.api.model.ConstantModel
import com.quavoto.smartlight.base.api.model.HttpModel
import com.quavoto.smartlight.utils.AppUtils
import com.quavoto.smartlight.utils.MultiLanguageUtil
import com.quavoto.smartlight.utils.SnowflakeIdWorker
import retrofit2.Retrofit
import retrofit2.adapter.rxjava2.RxJava2CallAdapterFactory
import retrofit2.converter.gson.GsonConverterFactory
import java.util.concurrent.TimeUnit
import okhttp3.Interceptor
import okhttp3.OkHttpClient
import okhttp3.Request
import okhttp3.Response
import okhttp3.ResponseBody.Companion.toResponseBody
import okhttp3.logging.HttpLoggingInterceptor

//默认header头
//Authorization:主要用于携带token
//tenantCode:租户编码
//Accept-Language:国际化设置多语言标识
class APIRetrofit {

    companion object {
        private val TAG = "APIRetrofit"

        /**
         * 超时时间-默认20秒
         */
        private val DEFAULT_TIMEOUT_CONNECT = 20

        /**
         * Read timeout in seconds, applied in getDefault alongside the connect timeout.
         */
        private val DEFAULT_TIMEOUT_READ = 20

        /**
         * Filled on the first getDefault call and returned unchanged afterwards, so the client,
         * timeouts and base URL are fixed from then on.
         */
        private var retrofitService: RetrofitService? = null

        /**
         * Shared by every ReLoginInterceptor to parse response bodies.
         */
        private val gson = Gson()

        fun getDefault(): RetrofitService {
            if (retrofitService == null) {
                val loggingInterceptor = HttpLoggingInterceptor(HttpLogger())

                loggingInterceptor.level = HttpLoggingInterceptor.Level.HEADERS
                // HEADERS level prints every header, so the token value is masked in the network
                // log.
                loggingInterceptor.redactHeader("Authorization")
                val clientBuilder = OkHttpClient.Builder()

                // Added before the logger, so the logged request already carries the headers this
                // interceptor sets.
                clientBuilder.interceptors().add(HeaderInterceptor())
                clientBuilder.interceptors().add(loggingInterceptor)

                // Added last, so it is the innermost application interceptor and sees each
                // response before the logger and HeaderInterceptor do.
                clientBuilder.interceptors().add(ReLoginInterceptor())

                clientBuilder.connectTimeout(DEFAULT_TIMEOUT_CONNECT.toLong(), TimeUnit.SECONDS)
                clientBuilder.readTimeout(DEFAULT_TIMEOUT_READ.toLong(), TimeUnit.SECONDS)

                val okHttpClient = clientBuilder.build()

                // Read only when the service is first built; a domain stored later affects
                // getFileUrl but not this service.
                val domainUrl = MMKVUtils.get(
                    ConstantModel.DO_MAIN_URL,
                    "https://server.example/"
                )
                val retrofit =
                    Retrofit.Builder()
                        .baseUrl(domainUrl).addConverterFactory(GsonConverterFactory.create(Gson()))
                        .addCallAdapterFactory(
                            RxJava2CallAdapterFactory.create()
                        )
                        .client(okHttpClient).build()

                retrofitService = retrofit.create(RetrofitService::class.java)
            }

            return retrofitService!!
        }

        fun getFileUrl(fileKey: String): String {
            val domainUrl = MMKVUtils.get(ConstantModel.DO_MAIN_URL, "https://server.example/")

            return "${domainUrl}" + "api/file/download/" + fileKey
        }
    }


    class HeaderInterceptor : Interceptor {

        override fun intercept(chain: Interceptor.Chain): Response {
            // The application instance must exist before any request runs, or this assertion
            // throws inside the OkHttp call.
            val preferences = SmartLightApplication.instance!!.preferences
            val token: String = preferences.getString(ConstantModel.KEY_TOKEN)
            val userId: String = preferences.getString(ConstantModel.USER_ID)

            // Both branches set the same headers except that only a non-empty token adds
            // Authorization, so requests before login go out without it.
            if (!TextUtils.isEmpty(token)) {
                // A new SnowflakeIdWorker id is taken for each request in the X-Trace-Id value.
                val request: Request = chain.request()
                    .newBuilder()
                    .header("Authorization", token)
                    .header("tenantCode", AppUtils.getAppType())
                    .header("versioncode","android_1.5.5")
                    .header(
                        "Language",
                        MultiLanguageUtil.getCurrentLocalToServer(
                            MultiLanguageUtil.getCurrentLanguage()
                        )
                    )
                    .header(
                        "Accept-Language",
                        MultiLanguageUtil.getCurrentLocalToServer(
                            MultiLanguageUtil.getCurrentLanguage()
                        )
                    )
                    .header(
                        "X-Trace-Id",
                        "TRACE-$userId-Android-${SnowflakeIdWorker.nextId()}"
                    )  //X-Trace-Id(追踪请求时使用）: eg:'TRACE-uid-Android-雪花ID'
                    .build()
                return chain.proceed(request)
            } else {
                val request: Request = chain.request()
                    .newBuilder()
                    .header("tenantCode", AppUtils.getAppType())
                    .header("versioncode","android_1.5.5")
                    .header(
                        "Language",
                        MultiLanguageUtil.getCurrentLocalToServer(
                            MultiLanguageUtil.getCurrentLanguage()
                        )
                    )
                    .header(
                        "Accept-Language",
                        MultiLanguageUtil.getCurrentLocalToServer(
                            MultiLanguageUtil.getCurrentLanguage()
                        )
                    )
                    .header(
                        "X-Trace-Id",
                        "TRACE-$userId-Android-${SnowflakeIdWorker.nextId()}"
                    )  //X-Trace-Id(追踪请求时使用）: eg:'TRACE-uid-Android-雪花ID'
                    .build()
                return chain.proceed(request)
            }

        }
    }

    /**
     * 重新登陆Interceptor
     */
    class ReLoginInterceptor : Interceptor {
        override fun intercept(chain: Interceptor.Chain): Response {
            // Proceeds first and acts only on the response; the request passes through unchanged.
            val response = chain.proceed(chain.request())


            val code = response.code
            val responseBody =
                response.body
            // string() reads and closes the body stream, which is why a new body is built from
            // json before returning.
            val json = responseBody!!.string()
            val contentType =
                responseBody.contentType()

            // Gson returns null for an empty body, hence the null checks. A body that is not a JSON
            // object is treated the same way.
            val httpModel = try {
                // Only the code field of the parsed model is used, to choose between
                // re-authorization and logout.
                gson.fromJson(json, HttpModel::class.java)
            } catch (e: JsonSyntaxException) {
                null
            }
            // Body code 460 is checked first and regardless of HTTP status, so such a response
            // never reaches the logout branches; for example, HTTP 401 with body code 460 leads
            // only to Sonos re-authorization.
            if (httpModel != null && httpModel.code == 460) {
                CHLogUtils.saveAPPLog(TAG, "需重新授权 Sonos")
                SmartLightApplication.instance!!.gotoSonosReAuth()
            } else if (code != 200) { //其他非200 请求异常
                // On a non-200 status, logout happens only when the body code is 400; other
                // failures pass through untouched.
                if (httpModel != null && httpModel.code == 400) {
                    CHLogUtils.saveAPPLog(TAG, "token失效需要重新登录")
                    SmartLightApplication.instance!!.doLogoutToLogin()
                }
            }else if(code == 200){
                // A response with HTTP 200 still forces logout when its body code is 401.
                if(httpModel!=null&&httpModel.code==401) {
                    CHLogUtils.saveAPPLog(TAG, "异地账号登录需要重新登录")
                    SmartLightApplication.instance!!.doLogoutToLogin()
                }
            }

            //okHttp对相应的流很是小气，只读一次，用过之后就不能再用了，所以这里有一次要重新赋值回去。
            val rebuiltBody =
                json
                    .toResponseBody(contentType)

            // The rebuilt body keeps the original content type, so later conversion reads the same
            // text.
            return response.newBuilder().body(rebuiltBody).build()
        }
    }


    /**
     * Sends each OkHttp log line to the app's network log under the http tag.
     */
    private class HttpLogger : HttpLoggingInterceptor.Logger {
        override fun log(message: String) {
            CHLogUtils.saveNetWorkLog("http", message)
        }
    }
}
