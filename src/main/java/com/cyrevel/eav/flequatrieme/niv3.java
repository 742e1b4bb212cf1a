/*
 * Runs a five-step listening exercise. onCreate shows the stored name, points and avatar, sets
 * step 1 with only ve1 visible, loads the success sound and opens an instruction dialog. play
 * starts the recording for the current step in a new MediaPlayer that releases itself when
 * finished. Each of rep1 to rep5 accepts only its own step: a match plays the sound, advances
 * adresse and moves visibility to the next of ve1 to ve5. At step 5, rep5 calls siguiente instead,
 * which saves marker "3" and one extra point, then opens progression.
 */
package com.cyrevel.eav.flequatrieme;

import android.content.DialogInterface;
import android.content.Intent;
import android.content.SharedPreferences;
import android.media.AudioManager;
import android.media.MediaPlayer;
import android.media.MediaPlayer.OnCompletionListener;
import android.media.SoundPool;
import android.os.Bundle;
import android.support.v7.app.AlertDialog;
import android.support.v7.app.AppCompatActivity;
import android.view.View;
import android.widget.ImageView;
import android.widget.TextView;
import android.widget.Toast;

public class niv3 extends AppCompatActivity {
    private TextView prenom, etoile, fras, ve1, ve2, ve3, ve4, ve5;
    private ImageView av;
    private SoundPool sp;
    int sound;
    /**
     * The current step, 1 to 5, shared by play and the rep handlers. rep5 does not advance it, so
     * it stays at 5 after the last step.
     */
    int adresse = 0;

    @Override
    protected void onCreate(Bundle savedInstanceState) {
        super.onCreate(savedInstanceState);
        setContentView(R.layout.activity_niv3);

        getSupportActionBar().setDisplayShowHomeEnabled(true);
        getSupportActionBar().setIcon(R.mipmap.ic_launcher);

        av = findViewById(R.id.avatar3);
        etoile = findViewById(R.id.puntos3);
        prenom = findViewById(R.id.nombre3);
        fras = findViewById(R.id.numphr);
        ve1 = findViewById(R.id.vei1);
        ve2 = findViewById(R.id.vei2);
        ve3 = findViewById(R.id.vei3);
        ve4 = findViewById(R.id.vei4);
        ve5 = findViewById(R.id.vei5);

        // Name and points are read the same way as in niv2; a missing value shows as empty text.
        SharedPreferences pre = getSharedPreferences("nombre", MODE_PRIVATE);
        String nom = pre.getString("nombre", "");
        prenom.setText(nom);

        SharedPreferences eto = getSharedPreferences("puntos", MODE_PRIVATE);
        String puntos = eto.getString("puntos", "");
        etoile.setText(puntos);

        SharedPreferences sharedPreferences = getSharedPreferences("avatar", MODE_PRIVATE);
        // Avatar indexes 1 to 12 each pick a drawable. Any other value, including the default 0,
        // leaves the layout's image.
        int mAvatar = sharedPreferences.getInt("avatar",0);
        switch (mAvatar) {
            case 1:
                av.setImageResource(R.drawable.fillecinq);
                break;
            case 2:
                av.setImageResource(R.drawable.filledeux);
                break;
            case 3:
                av.setImageResource(R.drawable.fillequatr);
                break;
            case 4:
                av.setImageResource(R.drawable.fillesix);
                break;
            case 5:
                av.setImageResource(R.drawable.filletrois);
                break;
            case 6:
                av.setImageResource(R.drawable.filleun);
                break;
            case 7:
                av.setImageResource(R.drawable.garcinq);
                break;
            case 8:
                av.setImageResource(R.drawable.gardeux);
                break;
            case 9:
                av.setImageResource(R.drawable.garquat);
                break;
            case 10:
                av.setImageResource(R.drawable.garsix);
                break;
            case 11:
                av.setImageResource(R.drawable.gartrois);
                break;
            case 12:
                av.setImageResource(R.drawable.garun);
                break;

        }
        // Only ve1 starts visible. Each correct rep handler hides the current view and shows the
        // next, so one view at a time is visible.
        adresse=1;
        fras.setText(String.valueOf(adresse));
        ve1.setVisibility(View.VISIBLE);
        ve2.setVisibility(View.INVISIBLE);
        ve3.setVisibility(View.INVISIBLE);
        ve4.setVisibility(View.INVISIBLE);
        ve5.setVisibility(View.INVISIBLE);

        // A pool of one stream on the music stream. sound keeps the loaded sample ID for the rep
        // handlers.
        sp = new SoundPool(1, AudioManager.STREAM_MUSIC, 1);
        sound = sp.load(this, R.raw.correct, 1);

        AlertDialog.Builder builder= new AlertDialog.Builder(this);
        // The dialog is not cancelable, so only its OK button closes it.
        builder.setMessage("Écoute et touche. \nClique sur le bouton rouge pour écouter l'adresse, et touche le bâtiment correspodant.")
                .setTitle("CONSIGNE")
                .setCancelable(false)
                .setNeutralButton("OK", new DialogInterface.OnClickListener() {
                    @Override
                    public void onClick(DialogInterface dialogInterface, int i) {
                        dialogInterface.cancel();
                    }
                });
        AlertDialog instrucciones = builder.create();

        instrucciones.show();

    }

    /**
     * Only the branch equal to adresse runs, so each press plays one recording for the current
     * step. Each press builds a separate player, which its own completion listener releases.
     */
    public void play(View view){

        if (adresse == 1){
            final MediaPlayer playir= MediaPlayer.create(this, R.raw.adresse1);
            // The listener releases the player through the captured final local once playback
            // ends, so nothing else needs to hold or free it.
            playir.setOnCompletionListener(new OnCompletionListener() {
                @Override
                public void onCompletion(MediaPlayer mp) {
                    playir.release();
                }
            });
            playir.start();

        }
        if (adresse == 2){

            final MediaPlayer playir= MediaPlayer.create(this, R.raw.adresse2);
            playir.setOnCompletionListener(new OnCompletionListener() {
                @Override
                public void onCompletion(MediaPlayer mp) {
                    playir.release();
                }
            });
            playir.start();

        }
        if (adresse == 3){

            final MediaPlayer playir= MediaPlayer.create(this, R.raw.adresse3);
            playir.setOnCompletionListener(new OnCompletionListener() {
                @Override
                public void onCompletion(MediaPlayer mp) {
                    playir.release();
                }
            });
            playir.start();

        }
        if (adresse == 4){

            final MediaPlayer playir= MediaPlayer.create(this, R.raw.adresse4);
            playir.setOnCompletionListener(new OnCompletionListener() {
                @Override
                public void onCompletion(MediaPlayer mp) {
                    playir.release();
                }
            });
            playir.start();

        }
        if (adresse == 5){

            final MediaPlayer playir= MediaPlayer.create(this, R.raw.adresse5);
            playir.setOnCompletionListener(new OnCompletionListener() {
                @Override
                public void onCompletion(MediaPlayer mp) {
                    playir.release();
                }
            });
            playir.start();

        }
    }

    /**
     * Accepts only at step 1. Example: at step 2, pressing this shows "Écoute encore" and leaves
     * adresse at 2 and the views unchanged.
     */
    public void rep1(View view){
        if (adresse == 1){
            sp.play(sound, 1, 1, 1, 0, 0);
            adresse++;
            fras.setText(String.valueOf(adresse));
            ve1.setVisibility(View.INVISIBLE);
            ve2.setVisibility(View.VISIBLE);
        }else{
            Toast.makeText(this, "Écoute encore", Toast.LENGTH_SHORT).show();
        }
    }

    /**
     * Same pattern for step 2: on a match, adresse becomes 3 and visibility moves from ve2 to ve3.
     */
    public void rep2(View view){
        if (adresse == 2){
            sp.play(sound, 1, 1, 1, 0, 0);
            adresse++;
            fras.setText(String.valueOf(adresse));
            ve2.setVisibility(View.INVISIBLE);
            ve3.setVisibility(View.VISIBLE);
        }else{
            Toast.makeText(this, "Écoute encore", Toast.LENGTH_SHORT).show();
        }
    }

    public void rep3(View view){
        if (adresse == 3){
            sp.play(sound, 1, 1, 1, 0, 0);
            adresse++;
            fras.setText(String.valueOf(adresse));
            ve3.setVisibility(View.INVISIBLE);
            ve4.setVisibility(View.VISIBLE);
        }else{
            Toast.makeText(this, "Écoute encore", Toast.LENGTH_SHORT).show();
        }
    }

    /**
     * Step 4 is the last that advances: adresse becomes 5 and ve5 becomes visible.
     */
    public void rep4(View view){
        if (adresse == 4){
            sp.play(sound, 1, 1, 1, 0, 0);
            adresse++;
            fras.setText(String.valueOf(adresse));
            ve4.setVisibility(View.INVISIBLE);
            ve5.setVisibility(View.VISIBLE);
        }else{
            Toast.makeText(this, "Écoute encore", Toast.LENGTH_SHORT).show();
        }
    }

    /**
     * Changes neither adresse nor visibility, so while adresse stays 5, each further press of this
     * handler runs siguiente again.
     */
    public void rep5(View view){
        if (adresse == 5){
            sp.play(sound, 1, 1, 1, 0, 0);
            Toast.makeText(this, "Excellent travail!", Toast.LENGTH_LONG).show();
            siguiente();

        }else{
            Toast.makeText(this, "Écoute encore", Toast.LENGTH_SHORT).show();
        }
    }

    /**
     * Same steps as niv2's siguiente, but with marker "3". It adds one to the points shown in
     * etoile; example: "5" is stored as "6". commit writes synchronously before progression is
     * started.
     */
    public void siguiente(){
        SharedPreferences avanc = getSharedPreferences("avancemos", MODE_PRIVATE);
        SharedPreferences.Editor y =avanc.edit();
        String ds="3";
        y.putString("avancemos", ds);
        y.commit();

        int importes= Integer.parseInt(etoile.getText().toString())+1;
        String tot= String.valueOf(importes);
        SharedPreferences puntos= getSharedPreferences("puntos", MODE_PRIVATE);
        SharedPreferences.Editor puntu= puntos.edit();
        puntu.putString("puntos", tot);
        puntu.commit();

        Intent prog = new Intent(niv3.this, progression.class);
        startActivity(prog);

    }

    // the sound pool is released in onPause, so rebuild it when coming back
    @Override
    protected void onResume(){
        super.onResume();
        if (sp == null){
            sp = new SoundPool(1, AudioManager.STREAM_MUSIC, 1);
            sound = sp.load(this, R.raw.correct, 1);
        }
    }

    /**
     * The pool is nulled after release, so onResume's null check rebuilds it and reloads sound.
     */
    protected void onPause(){
        super.onPause();
        sp.release();
        sp = null;
    }

}
