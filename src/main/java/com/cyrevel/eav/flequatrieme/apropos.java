/*
 * Shows a static screen built from the activity_apropos layout, with the launcher icon in the
 * action bar; its View-taking handler retourner closes the screen with finish().
 */
package com.cyrevel.eav.flequatrieme;

import android.os.Bundle;
import android.support.v7.app.AppCompatActivity;
import android.view.View;

public class apropos extends AppCompatActivity {

    @Override
    protected void onCreate(Bundle savedInstanceState) {
        super.onCreate(savedInstanceState);
        setContentView(R.layout.activity_apropos);
        getSupportActionBar().setDisplayShowHomeEnabled(true);
        getSupportActionBar().setIcon(R.mipmap.ic_launcher);
    }

    /**
     * Finishes this screen, so the launcher that opened it shows again.
     */
    public void retourner(View view) {
        finish();
    }
}
