/*
 * Glide configuration module that leaves default options unchanged and swaps Glide's network
 * loader for one backed by an OkHttpClient from ZmjHttpClientUtil, so image downloads share that
 * client's settings.
 */
package com.quavoto.smartlight.http;

import com.bumptech.glide.module.AppGlideModule;
import android.content.Context;

import com.bumptech.glide.Glide;
import com.bumptech.glide.GlideBuilder;
import com.bumptech.glide.Registry;
import com.bumptech.glide.integration.okhttp3.OkHttpUrlLoader;
import com.bumptech.glide.load.model.GlideUrl;
import com.quavoto.loglibrary.CHLogUtils;

import java.io.InputStream;

import okhttp3.OkHttpClient;

public class ZmjGlideModule extends AppGlideModule {

    @Override
    public void applyOptions(Context context, GlideBuilder builder) {
        super.applyOptions(context, builder);
    }

    @Override
    public void registerComponents(Context context, Glide glide, Registry registry) {

        try {

            // 1. 获取自定义的 OkHttpClient
            OkHttpClient overrideOkHttpClient = ZmjHttpClientUtil.getUnsafeOkHttpClient(context);

            // 2. 告诉 Glide 当自己需要联网时，使用这个 OkHttpClient
            registry.replace(GlideUrl.class, InputStream.class, new OkHttpUrlLoader.Factory(overrideOkHttpClient));

        } catch (Exception e) {
            CHLogUtils.saveAPPLog("ZmjGlideModule", "registerComponents", e.getMessage());
            // Rethrowing after logging stops Glide setup instead of carrying on with its default
            // loader and a different client.
            throw new RuntimeException(e);
        }
    }
}
