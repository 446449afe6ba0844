/*
 * Glide module that, once found through its @GlideModule annotation, swaps Glide's default URL
 * loader for OkHttp's. registry.replace removes the existing GlideUrl-to-InputStream loaders and
 * installs OkHttpUrlLoader.Factory, so every network image load then goes through OkHttp.
 */
package com.talravik.membersystem.utils.glide;

import android.content.Context;
import android.support.annotation.NonNull;

import com.bumptech.glide.Glide;
import com.bumptech.glide.Registry;
import com.bumptech.glide.annotation.GlideModule;
import com.bumptech.glide.integration.okhttp3.OkHttpUrlLoader;
import com.bumptech.glide.load.model.GlideUrl;
import com.bumptech.glide.module.LibraryGlideModule;

import java.io.InputStream;

/**
 * 让 Glide 通过 OkHttp 加载网络图片
 */
@GlideModule
public final class OkHttpLibraryGlideModule extends LibraryGlideModule {
    @Override
    public void registerComponents(@NonNull Context context, @NonNull Glide glide, @NonNull Registry registry) {
        registry.replace(GlideUrl.class, InputStream.class, new OkHttpUrlLoader.Factory());
    }
}
