/*
 * Runs a ten-sentence fill-in-the-blank exercise. onCreate shows the stored name, points and
 * avatar, loads sentence 1 and the success sound, then opens an instruction dialog. Each check
 * press reaches revisa, which compares the spinner choice with the answer for the current value of
 * phrase. A match plays the sound, advances phrase and shows the next sentence; a miss shows a
 * toast. After the tenth correct answer, siguiente saves progress marker "2" and one extra point
 * in SharedPreferences, then opens progression.
 */
package com.cyrevel.eav.flequatrieme;

import android.content.DialogInterface;
import android.content.Intent;
import android.content.SharedPreferences;
import android.media.AudioManager;
import android.media.SoundPool;
import android.os.Bundle;
import android.support.v7.app.AlertDialog;
import android.support.v7.app.AppCompatActivity;
import android.view.View;
import android.widget.ArrayAdapter;
import android.widget.ImageView;
import android.widget.Spinner;
import android.widget.TextView;
import android.widget.Toast;

public class niv2 extends AppCompatActivity {
    private TextView prenom, etoile, primas, seguas, frase;
    private Spinner sp;
    private ImageView av;
    private SoundPool correct;
    /**
     * Sample ID returned by SoundPool.load and passed to play on each correct answer; it is
     * reassigned whenever onResume rebuilds the pool.
     */
    int son;
    /**
     * The 1-based number of the sentence on screen, which picks the branch in revisa. onCreate
     * sets it to 1 and it reaches 11 after the last correct answer; from then on revisa falls into
     * the empty default and ignores presses.
     */
    int phrase = 0;
    /**
     * Text form of phrase, shown in frase.
     */
    String parseo;

    @Override
    protected void onCreate(Bundle savedInstanceState) {
        super.onCreate(savedInstanceState);
        setContentView(R.layout.activity_niv2);

        getSupportActionBar().setDisplayShowHomeEnabled(true);
        getSupportActionBar().setIcon(R.mipmap.ic_launcher);

        av = findViewById(R.id.avatar2);
        etoile = findViewById(R.id.puntos2);
        prenom = findViewById(R.id.nombre2);
        primas =findViewById(R.id.premiere);
        seguas = findViewById(R.id.deuxieme);
        frase =findViewById(R.id.numfrase);
        sp = findViewById(R.id.prepo);

        // The first entry is a blank, so nothing that matches an answer is preselected. revisa
        // compares against these exact strings with equals, so any change in spelling or accents
        // here must also be made there.
        String[]prep={" ", "à côté", "devant", "derrière", "près", "loin"};
        ArrayAdapter<String>adap = new ArrayAdapter<String>(this, android.R.layout.simple_selectable_list_item, prep);
        sp.setAdapter(adap);

        // Name and points each come from their own preference file, stored under a key of the same
        // name. A missing value shows as empty text.
        SharedPreferences pre = getSharedPreferences("nombre", MODE_PRIVATE);
        String nom = pre.getString("nombre", "");
        prenom.setText(nom);

        SharedPreferences eto = getSharedPreferences("puntos", MODE_PRIVATE);
        // Points are stored as a string. siguiente parses the text shown in etoile back to an int
        // before adding one, so this displayed value is what that step counts from.
        String puntos = eto.getString("puntos", "");
        etoile.setText(puntos);

        SharedPreferences sharedPreferences = getSharedPreferences("avatar", MODE_PRIVATE);
        // Avatar indexes 1 to 12 each pick a drawable. The default 0, or any other value, matches
        // no case and leaves the layout's own image.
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
        // Sets up sentence 1, whose expected answer in revisa is "à côté".
        phrase = 1;
        parseo= String.valueOf(phrase);
        frase.setText(parseo);
        primas.setText("Le parc est_____");
        seguas.setText("de l'église.");

        correct = new SoundPool(1, AudioManager.STREAM_MUSIC, 1);
        son = correct.load(this, R.raw.correct, 1);

        // Because the dialog is not cancelable, back or an outside tap will not close it; only OK
        // does, through cancel.
        AlertDialog.Builder builder= new AlertDialog.Builder(this);
        builder.setMessage("Choisis la bonne réponse. \nLis les phrases, regarde les images et choisis le mot qui complète correctement la phrase.")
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
     * The switch case for sentence n checks that sentence and then writes the text of sentence
     * n+1. So the text shown for a sentence is set in the previous case, while its answer is
     * checked in its own case. Example: with phrase 4 and "loin" chosen, the sound plays, phrase
     * becomes 5, and "Le supermarché est___ du stade." appears; case 5 then expects "près".
     */
    public void revisa(View view){
        // The selected item is one of the prep strings. The leading blank never equals any answer,
        // so it always takes the toast branch.
        String guar = sp.getSelectedItem().toString();
        switch (phrase){
            case 1:
                if (guar.equals("à côté")){
                    correct.play(son, 1, 1, 1, 0, 0);
                    phrase++;
                    parseo= String.valueOf(phrase);
                    frase.setText(parseo);
                    primas.setText("Le stade est_____");
                    seguas.setText("la banque.");

                }else{
                    Toast.makeText(this, "Vérifie encore", Toast.LENGTH_SHORT).show();
                }
                break;
            case 2:
                if (guar.equals("devant")){
                    correct.play(son, 1, 1, 1, 0, 0);
                    phrase++;
                    parseo= String.valueOf(phrase);
                    frase.setText(parseo);
                    primas.setText("L'hôtel est_____");
                    seguas.setText("de l'église.");

                }else{
                    Toast.makeText(this, "Vérifie encore", Toast.LENGTH_SHORT).show();
                }
                break;
            case 3:
                if (guar.equals("derrière")){
                    correct.play(son, 1, 1, 1, 0, 0);
                    phrase++;
                    parseo= String.valueOf(phrase);
                    frase.setText(parseo);
                    primas.setText("Le restaurant est____");
                    seguas.setText("de l'hôtel");

                }else{
                    Toast.makeText(this, "Vérifie encore", Toast.LENGTH_SHORT).show();
                }
                break;
            case 4:
                if (guar.equals("loin")){
                    correct.play(son, 1, 1, 1, 0, 0);
                    phrase++;
                    parseo= String.valueOf(phrase);
                    frase.setText(parseo);
                    primas.setText("Le supermarché est___");
                    seguas.setText("du stade.");

                }else{
                    Toast.makeText(this, "Vérifie encore", Toast.LENGTH_SHORT).show();
                }
                break;
            case 5:
                if (guar.equals("près")){
                    correct.play(son, 1, 1, 1, 0, 0);
                    phrase++;
                    parseo= String.valueOf(phrase);
                    frase.setText(parseo);
                    primas.setText("La parc est__");
                    seguas.setText("de la boulangerie");

                }else{
                    Toast.makeText(this, "Vérifie encore", Toast.LENGTH_SHORT).show();
                }
                break;
            case 6:
                if (guar.equals("près")){
                    correct.play(son, 1, 1, 1, 0, 0);
                    phrase++;
                    parseo= String.valueOf(phrase);
                    frase.setText(parseo);
                    primas.setText("La poste est___");
                    seguas.setText("le magasin");

                }else{
                    Toast.makeText(this, "Vérifie encore", Toast.LENGTH_SHORT).show();
                }
                break;
            case 7:
                if (guar.equals("devant")){
                    correct.play(son, 1, 1, 1, 0, 0);
                    phrase++;
                    parseo= String.valueOf(phrase);
                    frase.setText(parseo);
                    primas.setText("L'hôpital est___");
                    seguas.setText("de la boulangerie.");

                }else{
                    Toast.makeText(this, "Vérifie encore", Toast.LENGTH_SHORT).show();
                }
                break;
            case 8:
                if (guar.equals("près")){
                    correct.play(son, 1, 1, 1, 0, 0);
                    phrase++;
                    parseo= String.valueOf(phrase);
                    frase.setText(parseo);
                    primas.setText("La poste est____");
                    seguas.setText("du supermarché");

                }else{
                    Toast.makeText(this, "Vérifie encore", Toast.LENGTH_SHORT).show();
                }
                break;
            case 9:
                if (guar.equals("derrière")){
                    correct.play(son, 1, 1, 1, 0, 0);
                    phrase++;
                    parseo= String.valueOf(phrase);
                    frase.setText(parseo);
                    primas.setText("Le musée est____");
                    seguas.setText("de l'hôtel");

                }else{
                    Toast.makeText(this, "Vérifie encore", Toast.LENGTH_SHORT).show();
                }
                break;
            case 10:
                if (guar.equals("à côté")){
                    correct.play(son, 1, 1, 1, 0, 0);
                    phrase++;
                    parseo= String.valueOf(phrase);
                    frase.setText(parseo);
                    // After the last answer both halves of the sentence are cleared, while frase
                    // shows 11.
                    primas.setText("");
                    seguas.setText("");
                    Toast.makeText(this, "Excellent travail!", Toast.LENGTH_LONG).show();
                    // siguiente starts progression without finishing this activity, so it stays on
                    // the back stack.
                    siguiente();
                }else{
                    Toast.makeText(this, "Vérifie encore", Toast.LENGTH_SHORT).show();
                }
                break;
            // Only reached when phrase is 11, after the last correct answer; the press then has no
            // effect.
            default:


        }
    }

    /**
     * Writes progress marker "2" under "avancemos", then adds one to the displayed points and
     * stores the result, then opens progression. commit writes synchronously, so both values are
     * saved before the next activity starts. Example: etoile showing "4" stores "5".
     */
    public void siguiente(){
        SharedPreferences avanc = getSharedPreferences("avancemos", MODE_PRIVATE);
        SharedPreferences.Editor y =avanc.edit();
        String ds="2";
        y.putString("avancemos", ds);
        y.commit();

        int importes= Integer.parseInt(etoile.getText().toString())+1;
        String tot= String.valueOf(importes);
        SharedPreferences puntos= getSharedPreferences("puntos", MODE_PRIVATE);
        SharedPreferences.Editor puntu= puntos.edit();
        puntu.putString("puntos", tot);
        puntu.commit();

        Intent prog = new Intent(niv2.this, progression.class);
        startActivity(prog);

    }

    // the sound pool is released in onPause, so rebuild it when coming back
    @Override
    protected void onResume(){
        super.onResume();
        if (correct == null){
            correct = new SoundPool(1, AudioManager.STREAM_MUSIC, 1);
            son = correct.load(this, R.raw.correct, 1);
        }
    }

    /**
     * The pool is nulled after release so that the null check in onResume knows to build a new
     * one.
     */
    protected void onPause(){
        super.onPause();
        correct.release();
        correct = null;
    }

}
