// Stand-in for com.zenapp.custom.dialog.Customdialog, called once by MainActivity.onCreate before
// super.onCreate(). It is not this app's code, has no published library and its purpose is unknown;
// this stand-in does nothing, so MainActivity runs as written.
package com.zenapp.custom.dialog;

import android.app.Activity;

public class Customdialog {

    public static void zenx(Activity activity) {
    }
}
