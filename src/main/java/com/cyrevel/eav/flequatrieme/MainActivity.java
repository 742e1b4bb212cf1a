/*
 * Home screen of the app: its three buttons open the profile screen changernom, the level map
 * progression, or apropos. continuer reads the saved step from the "avancemos" preferences and
 * falls back to the profile screen when no step is stored.
 */
package com.cyrevel.eav.flequatrieme;

import android.content.Context;
import android.content.Intent;
import android.content.SharedPreferences;
import android.os.Bundle;
import android.support.v7.app.AppCompatActivity;
import android.view.View;

/**
 * Launcher: a new player opens changernom, continuing opens the level map, and the last button
 * opens apropos.
 */
public class MainActivity extends AppCompatActivity {

    @Override
    protected void onCreate(Bundle savedInstanceState) {
        super.onCreate(savedInstanceState);
        setContentView(R.layout.activity_main);
        // Shows the launcher icon at the start of the action bar.
        getSupportActionBar().setDisplayShowHomeEnabled(true);
        getSupportActionBar().setIcon(R.mipmap.ic_launcher);
    }

    public void nouveau(View view) {
        Intent in = new Intent(this, changernom.class);
        startActivity(in);
    }

    /**
     * progression cannot parse an empty step, so with no saved step the profile screen opens.
     */
    public void continuer(View view) {
        SharedPreferences pref = getSharedPreferences("avancemos", Context.MODE_PRIVATE);
        // A missing key reads as the "" default, so a first run and a stored empty step both take
        // the new-player path.
        if (pref.getString("avancemos", "").equals("")) {
            nouveau(view);
        } else {
            Intent in = new Intent(this, progression.class);
            startActivity(in);
        }
    }

    public void informations(View view) {
        Intent in = new Intent(this, apropos.class);
        startActivity(in);
    }
}
