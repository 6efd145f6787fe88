/*
 * Shows a remote image in an ImageView: the request runs through OkHttpUtils, the response body is
 * decoded into a Bitmap in the callback's parse step, and the view is updated only when that
 * Bitmap is there.
 */
package com.pritania.util;

import android.graphics.Bitmap;
import android.graphics.BitmapFactory;
import android.text.TextUtils;
import android.widget.ImageView;

import com.zhy.http.okhttp.OkHttpUtils;
import com.zhy.http.okhttp.callback.Callback;

import okhttp3.Call;
import okhttp3.Response;

public class ImageUtils {

    /**
     * Downloads the image and shows it; on failure the view keeps what it showed.
     */
    public static void loadImgByUrl(ImageView imageView, String url) {
        // Null and empty URLs return at once, so no request is built and the view stays as it is.
        if (TextUtils.isEmpty(url)) {
            return;
        }
        OkHttpUtils.get().url(url).build().execute(new Callback<Bitmap>() {
            @Override
            public Bitmap parseNetworkResponse(Response response, int id) {
                // decodeStream gives null when the bytes are not an image it can decode; that null
                // then reaches onResponse.
                return BitmapFactory.decodeStream(response.body().byteStream());
            }

            @Override
            public void onError(Call call, Exception e, int id) {
            }

            @Override
            public void onResponse(Bitmap response, int id) {
                // Skips the null a failed decode yields, so the view keeps its current image.
                if (response != null) {
                    imageView.setImageBitmap(response);
                }
            }
        });
    }
}
