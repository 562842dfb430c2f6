/*
 * Ad add-in with two paths. show() stores a request in the shared data object and posts message 1
 * so DialogMessageHandler shows a yes/no dialog. tryShow() stores the same fields and asks the
 * video controller to play an ad. Either path ends in PositiveResultRunnable or
 * NegativeResultRunnable, which read data back and call the caller's AdResult with code 0 or 1.
 * setEntry must run before any other call, because it creates data and the optional controller.
 */
package com.fennorix.app.addin.ad.dialog;

import android.os.Handler;
import android.os.Message;

import com.fennorix.app.addin.ad.AdAddin;
import com.fennorix.app.addin.ad.DialogData;
import com.fennorix.app.addin.ad.vungle.AdEndListener;
import com.fennorix.app.addin.ad.vungle.VungleAdController;
import com.fennorix.app.entry.Entry;
import com.fennorix.core.ad.AdResult;
import com.fennorix.platform.asset.AssetLoader;

import java.io.InputStream;
import java.util.Properties;

public class VungleDialogAddin extends AdAddin {

    public static boolean enabled = true;

    @Override
    public final void onInit() {
        super.onInit();
        // vungleAd is null when setEntry found no app id, so each lifecycle call checks it first.
        if (this.vungleAd != null) {
            this.vungleAd.resume();
        }
    }

    @Override
    public final void setEntry( Entry entry ) {
        super.setEntry(entry);
        // data is created here rather than at construction, so calling show or tryShow before
        // setEntry fails on a null data.
        this.data = new DialogData();
        try {
            Properties properties = new Properties();
            // The video app id comes from a properties file among the assets.
            InputStream ins = AssetLoader.open("configs/",
                    "googleplaybillings.config.xml");
            properties.load(ins);
            ins.close();

            String appId = properties.getProperty("VUNGLE_APPID");
            // Without VUNGLE_APPID no controller exists, so tryShow returns false and pause and
            // resume do nothing.
            if (appId != null) {
                this.vungleAd = new VungleAdController(entry, appId, this.adEndCallback);
            }
            properties.clear();
        }
        catch (Exception ex) {
            // Any failure while loading leaves vungleAd null, so the add-in falls back to
            // dialog-only behaviour.
            ex.printStackTrace();
        }
    }

    @Override
    public final boolean tryShow( String data, int index, Object tag, AdResult resultCallback ) {
        try {
            // The request is stored before playing, because the result arrives later through
            // adEndCallback, and the result runnables read index, tag and callback from data at
            // that point.
            this.data.data = data;
            this.data.tag = tag;
            this.data.index = index;
            this.data.callback = resultCallback;
            if (this.vungleAd != null) {
                return this.vungleAd.tryPlay();
            }
        }
        catch (Exception ex) {
            ex.printStackTrace();
        }
        // Reached when there is no controller or storing the request threw. The caller gets false
        // and no callback is made.
        return false;
    }

    @Override
    public final void show( String title, String text, String data, AdResult resultCallback, int index, Object tag ) {
        try {
            this.data.data = data;
            this.data.title = title;
            this.data.message = text;
            this.data.index = index;
            this.data.callback = resultCallback;
            this.data.tag = tag;
        }
        catch (Exception ex) {
            ex.printStackTrace();
        }
        // The dialog is not built here. The message goes to handler, whose Looper is the one
        // belonging to the thread that constructed this add-in.
        Message message = new Message();
        message.what = 1;
        message.obj = this.data;
        this.handler.sendMessage(message);
    }

    @Override
    public final void onResume() {
        if (this.vungleAd != null) {
            this.vungleAd.resume();
        }
    }

    @Override
    public final void onPause() {
        super.onPause();
        if (this.vungleAd != null) {
            this.vungleAd.pause();
        }
    }

    @Override
    public final void releaseEntry( Entry entry ) {
        super.releaseEntry(entry);
    }

    @Override
    public final void release() {
        // Drops the shared data, stops the controller and detaches the ad-end listener. The object
        // is not meant to be used after this.
        this.data = null;
        if (this.vungleAd != null) {
            this.vungleAd.release();
            this.vungleAd = null;
        }
        this.adEndCallback = null;
    }

    /**
     * Field initializers run at construction, so this callback already exists when setEntry passes
     * it to the controller.
     */
    private AdEndListener adEndCallback = new AdEndCallback(this);

    /**
     * Package-private, because the dialog handler, listeners and result runnables all read the
     * current request from it.
     */
    DialogData data;

    private VungleAdController vungleAd;

    /**
     * Handler(Callback) binds to the constructing thread's Looper, so the add-in must be created
     * on a thread that has one.
     */
    private Handler handler = new Handler(new DialogMessageHandler(this));

    /**
     * Kept as single instances and reused for every request, both by the dialog buttons and by the
     * ad-end callback.
     */
    Runnable onPositive = new PositiveResultRunnable(this);

    Runnable onNegative = new NegativeResultRunnable(this);

}
