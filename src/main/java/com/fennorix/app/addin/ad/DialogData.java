package com.fennorix.app.addin.ad;

import com.fennorix.core.ad.AdResult;

/**
 * What a dialog or video ad shows and whom it answers.
 */
public class DialogData {

    public String title;

    public String message;

    public String data;

    public int index;

    public Object tag;

    public AdResult callback;
}
