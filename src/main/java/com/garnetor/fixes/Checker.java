package com.garnetor.fixes;

import android.content.Context;

/**
 * Created at start-up right after the package check. Its only caller passes the application
 * context and keeps no reference, so it holds that context and changes nothing else.
 */
public class Checker {
    private final Context context;

    public Checker(Context context) {
        this.context = context;
    }
}
