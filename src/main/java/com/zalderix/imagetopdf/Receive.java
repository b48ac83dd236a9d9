/*
 * A launch without data leaves OurPdf as it was. Calling finish right after starting MainActivity
 * keeps this screen off the back stack.
 */
package com.zalderix.imagetopdf;

import android.app.Activity;
import android.content.Intent;
import android.os.Bundle;

/**
 * Takes a PDF opened from another app: keeps its URI in OurPdf and starts MainActivity, which
 * opens it in pdfreader.
 */
public class Receive extends Activity {
    /** The received PDF's URI, or "" when there is none to open. */
    public static String OurPdf = "";

    @Override
    protected void onCreate(Bundle savedInstanceState) {
        super.onCreate(savedInstanceState);
        if (getIntent().getData() != null) {
            OurPdf = getIntent().getData().toString();
        }
        startActivity(new Intent(this, MainActivity.class));
        finish();
    }
}
