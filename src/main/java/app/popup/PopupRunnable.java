/*
 * Wraps one PopupDialog.showDialog call and its arguments as a Runnable, so the call can be handed
 * off and made later on whatever thread runs it.
 */
package app.popup;

import android.content.Context;

public class PopupRunnable implements Runnable {

    private final Context context;
    private final String imageUrl;
    private final String linkUrl;
    private final boolean cancelEnable;
    /**
     * Width and height are passed on exactly as given, so PopupDialog decides whether they mean
     * pixels or dp.
     */
    private final int width;
    private final int height;

    public PopupRunnable(Context context, String imageUrl, String linkUrl, boolean cancelEnable, int width, int height) {
        this.context = context;
        this.imageUrl = imageUrl;
        this.linkUrl = linkUrl;
        this.cancelEnable = cancelEnable;
        this.width = width;
        this.height = height;
    }

    @Override
    public void run() {
        PopupDialog.showDialog(context, imageUrl, linkUrl, cancelEnable, width, height);
    }
}
