package com.cyrevel.eav.flequatrieme;

import android.content.Intent;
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
     * Starts a new MainActivity rather than finishing this one, so every return adds another
     * screen to the back stack.
     */
    public void retourner(View view) {
        Intent in = new Intent(this,MainActivity.class);
        startActivity(in);
    }
}
