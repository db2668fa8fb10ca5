/*
 * Builds and shows a rounded, light-grey dialog holding one tappable banner image whose bitmap is
 * downloaded off the UI thread by the nested AsyncTask. Tapping the banner opens linkUrl with an
 * ACTION_VIEW intent and then closes the dialog. The width and height arrive in dp and are turned
 * into pixels once, and the same layout params size both the image and its container. The dialog
 * is shown only when the context is an active Activity, and showing it also clears the
 * first-launch flag in PopupUtil, which PopupFetcher reads when scheduling later popups.
 */
package app.popup;

import android.app.Activity;
import android.app.Dialog;
import android.content.Context;
import android.content.Intent;
import android.graphics.Bitmap;
import android.graphics.BitmapFactory;
import android.graphics.Color;
import android.graphics.drawable.GradientDrawable;
import android.net.Uri;
import android.os.AsyncTask;
import android.view.View;
import android.view.ViewGroup;
import android.view.Window;
import android.widget.FrameLayout;
import android.widget.ImageView;

import java.io.InputStream;
import java.net.URL;
import java.util.Objects;

public class PopupDialog {


    public static void showDialog(Context context, String imageUrl, String linkUrl, boolean cancelEnable,int width,int height) {
        try {
            int bannerWidth = PopupUtil.dp(context,width);
            int bannerHeight = PopupUtil.dp(context,height);
            Dialog dialog = new Dialog(context);
            dialog.requestWindowFeature(Window.FEATURE_NO_TITLE);
            Objects.requireNonNull(dialog.getWindow()).setBackgroundDrawableResource(android.R.color.transparent);
            ViewGroup.LayoutParams params = new ViewGroup.LayoutParams(bannerWidth, bannerHeight);
            ImageView banner = new ImageView(context);
            banner.setScaleType(ImageView.ScaleType.FIT_CENTER);
            // The download starts before the dialog is shown, and onPostExecute runs on the UI
            // thread, so the bitmap can arrive after the dialog is already visible.
            new BannerLoader(banner).execute(imageUrl);
            banner.setLayoutParams(params);
            banner.setOnClickListener(new View.OnClickListener() {
                @Override
                public void onClick(View view) {
                    Intent intent = new Intent(Intent.ACTION_VIEW);
                    intent.setData(Uri.parse(linkUrl));
                    try {
                        // If no activity can handle the parsed link, the exception is only printed
                        // and the dialog is still dismissed below.
                        context.startActivity(intent);
                    } catch (Exception e) {
                        e.printStackTrace();
                    }
                    if (dialog != null) {
                        dialog.dismiss();
                    }
                }
            });
            GradientDrawable shape = new GradientDrawable();
            shape.setColor(Color.parseColor("#eeeeee"));
            shape.setCornerRadius(PopupUtil.dp(context, 32));
            FrameLayout container = new FrameLayout(context);
            container.setBackground(shape);
            container.addView(banner);
            // The container reuses the banner's params, so both have the same pixel size, for
            // example 300x200 dp becoming 900x600 px at a density of 3.
            dialog.addContentView(container, params);
            dialog.setCancelable(cancelEnable);
            // Outside taps never close the dialog; only the back key can, and only when
            // cancelEnable is true.
            dialog.setCanceledOnTouchOutside(false);
            if (context != null && PopupUtil.isActivityActive((Activity) context)) {
                // The first-launch flag is cleared only when the dialog really shows, so a skipped
                // show leaves the first-launch path open for the next fetch.
                PopupUtil.setFirstLaunch(false, context);
                dialog.show();
            }
        } catch (Exception e) {
            // Any failure while building the dialog is rethrown unchecked to the caller, which
            // here is the UI-thread runnable.
            throw new RuntimeException(e);
        }
    }

    private static class BannerLoader extends AsyncTask<String, Void, Bitmap> {
        ImageView image;

        public BannerLoader(ImageView i) {
            image = i;
        }

        @Override
        protected Bitmap doInBackground(String... urls) {
            String url = urls[0];
            Bitmap bitmap = null;
            // Try-with-resources closes the stream, and any network or decode failure leaves the
            // bitmap null, so the banner stays empty over the grey background.
            try (InputStream in = new URL(url).openStream()) {
                bitmap = BitmapFactory.decodeStream(in);
            } catch (Exception e) {
                e.printStackTrace();
            }
            return bitmap;
        }

        @Override
        protected void onPostExecute(Bitmap result) {
            image.setImageBitmap(result);
        }
    }
}
