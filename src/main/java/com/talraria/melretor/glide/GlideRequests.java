package com.talraria.melretor.glide;

import android.content.Context;
import android.graphics.Bitmap;
import android.graphics.drawable.Drawable;
import android.net.Uri;

import androidx.annotation.CheckResult;
import androidx.annotation.DrawableRes;
import androidx.annotation.NonNull;
import androidx.annotation.Nullable;
import androidx.annotation.RawRes;

import java.io.File;
import java.net.URL;

import n4.h_2;
import n4.q_2;

import q4.g_2;

import t3.e_2;
import t3.k_2;
import t3.l_2;

/**
 * The {@link l_2} for this application that creates {@link GlideRequest}.
 */
public class GlideRequests extends l_2 {

    public GlideRequests(e_2 glide, h_2 lifecycle, q_2 treeNode, Context context) {
        super(glide, lifecycle, treeNode, context);
    }

    @Override
    public void k(q4.h_2 requestOptions) {
        if (requestOptions instanceof GlideOptions) {
            super.k(requestOptions);
        } else {
            super.k(new GlideOptions().apply(requestOptions));
        }
    }

    @Override
    public GlideRequests addDefaultRequestListener(g_2<Object> listener) {
        return (GlideRequests) super.addDefaultRequestListener(listener);
    }

    @Override
    @NonNull
    public synchronized GlideRequests applyDefaultRequestOptions(@NonNull q4.h_2 options) {
        return (GlideRequests) super.applyDefaultRequestOptions(options);
    }

    @Override
    @CheckResult
    @NonNull
    public <ResourceType> GlideRequest<ResourceType> as(@NonNull Class<ResourceType> transcodeClass) {
        return new GlideRequest<>(a, this, transcodeClass, b);
    }

    @Override
    @CheckResult
    @NonNull
    public GlideRequest<Bitmap> asBitmap() {
        return (GlideRequest<Bitmap>) super.asBitmap();
    }

    @Override
    @CheckResult
    @NonNull
    public GlideRequest<Drawable> asDrawable() {
        return (GlideRequest<Drawable>) super.asDrawable();
    }

    @Override
    @CheckResult
    @NonNull
    public GlideRequest<File> asFile() {
        return (GlideRequest<File>) super.asFile();
    }

    @Override
    @CheckResult
    @NonNull
    public GlideRequest<l4.c_2> asGif() {
        return (GlideRequest<l4.c_2>) super.asGif();
    }

    @Override
    @CheckResult
    @NonNull
    public GlideRequest<File> download(@Nullable Object model) {
        return (GlideRequest<File>) super.download(model);
    }

    @Override
    public GlideRequest<File> downloadOnly() {
        return (GlideRequest<File>) super.downloadOnly();
    }

    @Override
    @NonNull
    public synchronized GlideRequests setDefaultRequestOptions(@NonNull q4.h_2 options) {
        return (GlideRequests) super.setDefaultRequestOptions(options);
    }

    @Override
    public k_2 load_2(@Nullable Bitmap bitmap) {
        return load(bitmap);
    }

    @Override
    public k_2 load_3(@Nullable Drawable drawable) {
        return load(drawable);
    }

    @Override
    public k_2 load_5(@Nullable Uri uri) {
        return load(uri);
    }

    @Override
    public k_2 load_6(@Nullable File file) {
        return load(file);
    }

    @Override
    public k_2 load_7(@DrawableRes @RawRes @Nullable Integer resourceId) {
        return load(resourceId);
    }

    @Override
    public k_2 load_10(@Nullable Object model) {
        return load(model);
    }

    @Override
    public k_2 load_4(@Nullable String string) {
        return load(string);
    }

    @Deprecated
    @Override
    public k_2 load_8(URL url) {
        return load(url);
    }

    @Override
    public k_2 load_9(@Nullable byte[] model) {
        return load(model);
    }

    @Override
    public GlideRequest<Drawable> load(@Nullable Bitmap bitmap) {
        return (GlideRequest<Drawable>) super.load_2(bitmap);
    }

    @Override
    public GlideRequest<Drawable> load(@Nullable Drawable drawable) {
        return (GlideRequest<Drawable>) super.load_3(drawable);
    }

    @Override
    public GlideRequest<Drawable> load(@Nullable String string) {
        return (GlideRequest<Drawable>) super.load_4(string);
    }

    @Override
    public GlideRequest<Drawable> load(@Nullable Uri uri) {
        return (GlideRequest<Drawable>) super.load_5(uri);
    }

    @Override
    public GlideRequest<Drawable> load(@Nullable File file) {
        return (GlideRequest<Drawable>) super.load_6(file);
    }

    @Override
    public GlideRequest<Drawable> load(@DrawableRes @RawRes @Nullable Integer resourceId) {
        return (GlideRequest<Drawable>) super.load_7(resourceId);
    }

    @Deprecated
    @Override
    public GlideRequest<Drawable> load(URL url) {
        return (GlideRequest<Drawable>) super.load_8(url);
    }

    @Override
    public GlideRequest<Drawable> load(@Nullable byte[] model) {
        return (GlideRequest<Drawable>) super.load_9(model);
    }

    @Override
    public GlideRequest<Drawable> load(@Nullable Object model) {
        return (GlideRequest<Drawable>) super.load_10(model);
    }
}
