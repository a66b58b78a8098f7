/*
 * Builds an OkHttpClient that presents a client certificate for mutual TLS. The PKCS12 keystore
 * bundled as a raw resource supplies the client key, and the server's certificate is checked
 * against the platform's default trust store. Both are combined in one TLS SSLContext, whose
 * socket factory is set on the builder. Each call reads the resource again and builds a new
 * client.
 */
package com.quavoto.smartlight.http

import android.annotation.SuppressLint
import android.content.Context

import com.quavoto.smartlight.R

import java.io.InputStream
import java.security.KeyStore
import java.security.SecureRandom


import javax.net.ssl.KeyManagerFactory
import javax.net.ssl.SSLContext
import javax.net.ssl.SSLSocketFactory
import javax.net.ssl.TrustManager
import javax.net.ssl.TrustManagerFactory
import javax.net.ssl.X509TrustManager

import okhttp3.OkHttpClient

object ZmjHttpClientUtil {

    @JvmStatic
    @SuppressLint("TrustAllX509TrustManager")
    fun getUnsafeOkHttpClient(context: Context): OkHttpClient {
        //读取p12证书
        val stream: InputStream = context.getResources().openRawResource(R.raw.client_p12)
        val keyStore: KeyStore = KeyStore.getInstance("PKCS12")  //带有密码时，读取p12文件
        keyStore.load(stream, "KEYSTORE_PASSWORD".toCharArray())        // 有密码的证书，原始证书
        stream.close()
        //客户端私钥
        val keyManagerFactory: KeyManagerFactory =
            KeyManagerFactory.getInstance(KeyManagerFactory.getDefaultAlgorithm())
        // The same password unlocks the private-key entry inside the keystore, and a mismatch
        // makes init throw.
        keyManagerFactory.init(keyStore, "KEYSTORE_PASSWORD".toCharArray())
        //使用系统默认的服务器证书校验
        val trustManagerFactory: TrustManagerFactory =
            TrustManagerFactory.getInstance(TrustManagerFactory.getDefaultAlgorithm())
        // A null keystore makes the factory use the system's default trusted CAs.
        trustManagerFactory.init(null as KeyStore?)
        val trustManager: X509TrustManager =
            trustManagerFactory.trustManagers.first { it is X509TrustManager } as X509TrustManager

        val sslContext: SSLContext = SSLContext.getInstance("TLS")
        sslContext.init(
            keyManagerFactory.keyManagers,
            arrayOf<TrustManager>(trustManager),
            SecureRandom()
        )

        val sslSocketFactory: SSLSocketFactory = sslContext.socketFactory

        val builder = OkHttpClient.Builder()
        // OkHttp takes the trust manager together with the factory, so certificate chains are
        // checked with the same trust rules the sockets use.
        builder.sslSocketFactory(
            sslSocketFactory,
            trustManager
        )
        return builder.build()
    }
}
