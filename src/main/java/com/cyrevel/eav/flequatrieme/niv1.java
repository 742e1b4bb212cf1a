/*
 * Runs a matching level: per its instructions, the player touches a headphone button to hear a
 * sound, then the matching image, and each correct pair hides both buttons. Each ear handler plays
 * its sound and stores a code from 1 to 10 in firstPick. Each city handler stores a code in
 * secondPick, and both call revisa, which compares the codes, counts pairs and, at ten, reveals
 * the continue button. onCreate first fills in the name, points and avatar from the preferences
 * changernom writes; siguiente marks the stage done, adds a point and opens progression.
 */
package com.cyrevel.eav.flequatrieme;

import android.content.Context;
import android.content.DialogInterface;
import android.content.Intent;
import android.content.SharedPreferences;
import android.media.AudioManager;
import android.media.SoundPool;
import android.os.Bundle;
import android.support.v7.app.AlertDialog;
import android.support.v7.app.AppCompatActivity;
import android.view.View;
import android.widget.Button;
import android.widget.ImageButton;
import android.widget.ImageView;
import android.widget.TextView;
import android.widget.Toast;

public class niv1 extends AppCompatActivity {
    //objets
    private ImageView avatarView;
    /**
     * Shows the saved points; siguiente parses this text rather than rereading the preference, so
     * it must hold an integer.
     */
    private TextView etoile;
    private TextView prenom;
    private TextView pairs;
    /**
     * Continue button, made visible by revisa once all ten pairs are found; its handler is
     * siguiente.
     */
    private Button conti;

    /**
     * Ear and city buttons are hidden two at a time in revisa when their codes match, which also
     * takes them out of play.
     */
    private ImageButton earButton1;
    private ImageButton earButton2;
    private ImageButton earButton3;
    private ImageButton earButton4;
    private ImageButton earButton5;
    private ImageButton earButton6;
    private ImageButton earButton7;
    private ImageButton earButton8;
    private ImageButton earButton9;
    private ImageButton earButton10;
    private ImageButton cityButton1;
    private ImageButton cityButton2;
    private ImageButton cityButton3;
    private ImageButton cityButton4;
    private ImageButton cityButton5;
    private ImageButton cityButton6;
    private ImageButton cityButton7;
    private ImageButton cityButton8;
    private ImageButton cityButton9;
    private ImageButton cityButton10;

    /**
     * One pool per sound, each created with a single stream; the sound fields below hold the ids
     * that load returns and play needs.
     */
    private SoundPool soundPool1, soundPool2, soundPool3, soundPool4;
    private SoundPool soundPool5, soundPool6, soundPool7, soundPool8;
    private SoundPool soundPool9, soundPool10, soundPool11;
    int sound1, sound2, sound3, sound4;
    int sound5, sound6, sound7, sound8;
    int sound9, sound10, sound11;

    //vérifier la paire souhaitée
    int firstPick = 0;
    /**
     * Codes 1 to 10 of the last ear and city taps; 0 means that side has not been tapped since the
     * last match.
     */
    int secondPick = 0;
    /**
     * Pairs found so far; ten means the level is complete.
     */
    int parejas = 0;

    @Override
    protected void onCreate(Bundle savedInstanceState) {
        super.onCreate(savedInstanceState);
        setContentView(R.layout.activity_niv1);
        getSupportActionBar().setDisplayShowHomeEnabled(true);
        getSupportActionBar().setIcon(R.mipmap.ic_launcher);

        avatarView = findViewById(R.id.avatar1);
        etoile = findViewById(R.id.puntos1);
        prenom = findViewById(R.id.nombre1);

        earButton1 = findViewById(R.id.ec1);
        earButton2 = findViewById(R.id.ec2);
        earButton3 = findViewById(R.id.ec3);
        earButton4 = findViewById(R.id.ec4);
        earButton5 = findViewById(R.id.ec5);
        earButton6 = findViewById(R.id.ec6);
        earButton7 = findViewById(R.id.ec7);
        earButton8 = findViewById(R.id.ec8);
        earButton9 = findViewById(R.id.ec9);
        earButton10 = findViewById(R.id.ec10);

        cityButton1 = findViewById(R.id.ville1);
        cityButton2 = findViewById(R.id.ville2);
        cityButton3 = findViewById(R.id.ville3);
        cityButton4 = findViewById(R.id.ville4);
        cityButton5 = findViewById(R.id.ville5);
        cityButton6 = findViewById(R.id.ville6);
        cityButton7 = findViewById(R.id.ville7);
        cityButton8 = findViewById(R.id.ville8);
        cityButton9 = findViewById(R.id.ville9);
        cityButton10 = findViewById(R.id.ville10);

        pairs = findViewById(R.id.pairstv);
        conti = findViewById(R.id.btoncontinuer);

        // Missing keys fall back to an empty name, empty points text and avatar 0.
        SharedPreferences prefn = getSharedPreferences("nombre", Context.MODE_PRIVATE);
        prenom.setText(prefn.getString("nombre", ""));

        SharedPreferences prefe = getSharedPreferences("puntos", Context.MODE_PRIVATE);
        etoile.setText(prefe.getString("puntos", ""));

        SharedPreferences prefa = getSharedPreferences("avatar", Context.MODE_PRIVATE);
        int p = prefa.getInt("avatar", 0);
        // Codes 1 to 12 come from changernom's handlers; 0 or any other value matches no case and
        // leaves avatarView unchanged.
        switch (p) {
            case 1:
                avatarView.setImageResource(R.drawable.fillecinq);
                break;
            case 2:
                avatarView.setImageResource(R.drawable.filledeux);
                break;
            case 3:
                avatarView.setImageResource(R.drawable.fillequatr);
                break;
            case 4:
                avatarView.setImageResource(R.drawable.fillesix);
                break;
            case 5:
                avatarView.setImageResource(R.drawable.filletrois);
                break;
            case 6:
                avatarView.setImageResource(R.drawable.filleun);
                break;
            case 7:
                avatarView.setImageResource(R.drawable.garcinq);
                break;
            case 8:
                avatarView.setImageResource(R.drawable.gardeux);
                break;
            case 9:
                avatarView.setImageResource(R.drawable.garquat);
                break;
            case 10:
                avatarView.setImageResource(R.drawable.garsix);
                break;
            case 11:
                avatarView.setImageResource(R.drawable.gartrois);
                break;
            case 12:
                avatarView.setImageResource(R.drawable.garun);
                break;
        }

        //chargements des sons
        soundPool1 = new SoundPool(1, AudioManager.STREAM_MUSIC, 1);
        // Loading runs in the background, so a tap right after the screen opens may stay silent
        // until its sound has finished loading.
        sound1 = soundPool1.load(this, R.raw.labanque, 1);
        soundPool2 = new SoundPool(1, AudioManager.STREAM_MUSIC, 1);
        sound2 = soundPool2.load(this, R.raw.laboulangerie, 1);
        soundPool3 = new SoundPool(1, AudioManager.STREAM_MUSIC, 1);
        sound3 = soundPool3.load(this, R.raw.lecole, 1);
        soundPool4 = new SoundPool(1, AudioManager.STREAM_MUSIC, 1);
        sound4 = soundPool4.load(this, R.raw.leglise, 1);
        soundPool5 = new SoundPool(1, AudioManager.STREAM_MUSIC, 1);
        sound5 = soundPool5.load(this, R.raw.lhopital, 1);
        soundPool6 = new SoundPool(1, AudioManager.STREAM_MUSIC, 1);
        sound6 = soundPool6.load(this, R.raw.leparc, 1);
        soundPool7 = new SoundPool(1, AudioManager.STREAM_MUSIC, 1);
        sound7 = soundPool7.load(this, R.raw.lemagasin, 1);
        soundPool8 = new SoundPool(1, AudioManager.STREAM_MUSIC, 1);
        sound8 = soundPool8.load(this, R.raw.laposte, 1);
        soundPool9 = new SoundPool(1, AudioManager.STREAM_MUSIC, 1);
        sound9 = soundPool9.load(this, R.raw.lerestaurant, 1);
        soundPool10 = new SoundPool(1, AudioManager.STREAM_MUSIC, 1);
        sound10 = soundPool10.load(this, R.raw.lestade, 1);


        soundPool11 = new SoundPool(1, AudioManager.STREAM_MUSIC, 1);
        sound11 = soundPool11.load(this, R.raw.correct, 1);

        //boite de dialogue
        AlertDialog.Builder builder = new AlertDialog.Builder(this);
        // setCancelable(false) keeps the back key and outside taps from closing the instructions,
        // so only OK dismisses them.
        builder.setMessage("Retrouve les paires. \nTouche les écouteurs pour reproduire un son et puis l'image correspondante.")
                .setTitle("CONSIGNE")
                .setCancelable(false)
                .setNeutralButton("OK", new DialogInterface.OnClickListener() {
                    @Override
                    public void onClick(DialogInterface dialog, int id) {
                        dialog.cancel();
                    }
                });
        AlertDialog alert = builder.create();
        alert.show();
    }

    //jouer les sons
    public void carte1(View view) {
        // Ear handlers play before calling revisa, so the sound is heard even on the tap that
        // completes a pair; carte6 to carte10 set the pick before playing, which changes nothing
        // since revisa runs last.
        soundPool1.play(sound1, 1, 1, 1, 0, 0);
        firstPick = 1;
        revisa();
    }

    public void carte11(View view) {
        // City handlers play no sound and only record the code of the ear button they pair with,
        // then let revisa decide.
        secondPick = 1;
        revisa();
    }

    public void carte2(View view) {
        soundPool2.play(sound2, 1, 1, 1, 0, 0);
        firstPick = 2;
        revisa();
    }

    public void carte12(View view) {
        secondPick = 2;
        revisa();
    }

    public void carte3(View view) {
        soundPool3.play(sound3, 1, 1, 1, 0, 0);
        firstPick = 3;
        revisa();
    }

    public void carte14(View view) {
        // The codes do not follow the method numbers here: carte14 sends 3 and carte13 sends 4,
        // and carte16 sends 5 while carte15 sends 6, matching the crossed city buttons revisa
        // hides.
        secondPick = 3;
        revisa();
    }

    public void carte4(View view) {
        soundPool4.play(sound4, 1, 1, 1, 0, 0);
        firstPick = 4;
        revisa();
    }

    public void carte13(View view) {
        secondPick = 4;
        revisa();
    }

    public void carte5(View view) {
        soundPool5.play(sound5, 1, 1, 1, 0, 0);
        firstPick = 5;
        revisa();
    }

    public void carte16(View view) {
        secondPick = 5;
        revisa();
    }

    public void carte6(View view) {
        firstPick = 6;
        soundPool6.play(sound6, 1, 1, 1, 0, 0);
        revisa();
    }

    public void carte15(View view) {
        secondPick = 6;
        revisa();
    }

    public void carte7(View view) {
        firstPick = 7;
        soundPool7.play(sound7, 1, 1, 1, 0, 0);
        revisa();
    }

    public void carte17(View view) {
        secondPick = 7;
        revisa();
    }

    public void carte8(View view) {
        firstPick = 8;
        soundPool8.play(sound8, 1, 1, 1, 0, 0);
        revisa();
    }

    public void carte18(View view) {
        secondPick = 8;
        revisa();
    }

    public void carte9(View view) {
        firstPick = 9;
        soundPool9.play(sound9, 1, 1, 1, 0, 0);
        revisa();
    }

    public void carte19(View view) {
        secondPick = 9;
        revisa();
    }

    public void carte10(View view) {
        firstPick = 10;
        soundPool10.play(sound10, 1, 1, 1, 0, 0);
        revisa();
    }

    public void carte20(View view) {
        secondPick = 10;
        revisa();
    }


    //règles du jeu
    public void revisa() {

        // Nothing is compared until both sides have been tapped. A mismatch keeps both picks:
        // after ear 1 (firstPick 1) and a city giving 2 (secondPick 2), no pair is counted, and a
        // later city tap giving 1 replaces only secondPick and completes the pair.
        if (firstPick != 0 && secondPick != 0) {
            if (firstPick == secondPick) {
                parejas++;
                pairs.setText(String.valueOf(parejas));

                // Codes 3 to 6 hide crossed city buttons (3 with cityButton4, 4 with cityButton3,
                // 5 with cityButton6, 6 with cityButton5), so changing a city handler's code means
                // changing this mapping too.
                switch (firstPick) {
                    case 1:
                        earButton1.setVisibility(View.INVISIBLE);
                        cityButton1.setVisibility(View.INVISIBLE);
                        break;
                    case 2:
                        earButton2.setVisibility(View.INVISIBLE);
                        cityButton2.setVisibility(View.INVISIBLE);
                        break;
                    case 3:
                        earButton3.setVisibility(View.INVISIBLE);
                        cityButton4.setVisibility(View.INVISIBLE);
                        break;
                    case 4:
                        earButton4.setVisibility(View.INVISIBLE);
                        cityButton3.setVisibility(View.INVISIBLE);
                        break;
                    case 5:
                        earButton5.setVisibility(View.INVISIBLE);
                        cityButton6.setVisibility(View.INVISIBLE);
                        break;
                    case 6:
                        earButton6.setVisibility(View.INVISIBLE);
                        cityButton5.setVisibility(View.INVISIBLE);
                        break;
                    case 7:
                        earButton7.setVisibility(View.INVISIBLE);
                        cityButton7.setVisibility(View.INVISIBLE);
                        break;
                    case 8:
                        earButton8.setVisibility(View.INVISIBLE);
                        cityButton8.setVisibility(View.INVISIBLE);
                        break;
                    case 9:
                        earButton9.setVisibility(View.INVISIBLE);
                        cityButton9.setVisibility(View.INVISIBLE);
                        break;
                    case 10:
                        earButton10.setVisibility(View.INVISIBLE);
                        cityButton10.setVisibility(View.INVISIBLE);
                        break;
                }

                // Clearing both picks makes the next pair need a fresh ear tap and a fresh city
                // tap, instead of comparing against a side that is already hidden.
                firstPick = 0;
                secondPick = 0;

            }
        }

        // Checked on every call, not only after a match; when the tenth pair is found, the toast,
        // the continue button and the success sound all come on the same call.
        if (parejas == 10) {
            Toast.makeText(this, "Excellent!!", Toast.LENGTH_LONG).show();
            conti.setVisibility(View.VISIBLE);
            soundPool11.play(sound11, 1, 1, 1, 0, 0);

        }
    }

    //continuer
    //1 --> Étape juste complétée
    // application des nouveaux points
    public void siguiente(View view) {
        // Stage "1" marks this level as completed for whatever reads avancemos next.
        SharedPreferences pref2 = getSharedPreferences("avancemos", Context.MODE_PRIVATE);
        SharedPreferences.Editor edit2 = pref2.edit();
        edit2.putString("avancemos", "1");
        edit2.commit();

        // Adds one point to the shown value, for example "0" becomes 1 and is saved as "1"; an
        // empty or non-numeric text, such as the empty default from a missing puntos, would make
        // parseInt throw.
        String cuantaspuntos = etoile.getText().toString();
        int returnpuntos = Integer.parseInt(cuantaspuntos);
        int puntossumados = returnpuntos + 1;
        String puntos = String.valueOf(puntossumados);

        SharedPreferences pref = getSharedPreferences("puntos", Context.MODE_PRIVATE);
        SharedPreferences.Editor edit = pref.edit();
        edit.putString("puntos", puntos);
        edit.commit();

        // This screen is not finished here, so it stays on the back stack beneath the one opened.
        Intent in = new Intent(this, progression.class);
        startActivity(in);
    }

    //libérer les emplacements mémoires des fichiers sons
    @Override
    protected void onDestroy() {
        // Every pool created in onCreate is released, including the one for the success sound.
        super.onDestroy();
        // Frees the native resources held by each pool once the screen is gone, so they still play
        // when it comes back. The fields are nulled so that a released pool is not used again.
        soundPool1.release();
        soundPool1 = null;

        soundPool2.release();
        soundPool2 = null;

        soundPool3.release();
        soundPool3 = null;

        soundPool4.release();
        soundPool4 = null;

        soundPool5.release();
        soundPool5 = null;

        soundPool6.release();
        soundPool6 = null;

        soundPool7.release();
        soundPool7 = null;

        soundPool8.release();
        soundPool8 = null;

        soundPool9.release();
        soundPool9 = null;

        soundPool10.release();
        soundPool10 = null;

        soundPool11.release();
        soundPool11 = null;
    }
}
