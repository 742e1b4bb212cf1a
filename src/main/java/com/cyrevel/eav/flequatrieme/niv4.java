/*
 * Runs one level of a French sentence-ordering game: five buttons show the words of a sentence out
 * of order, and tapping one writes its word into the first empty of five answer labels. check
 * compares the filled labels with the expected order for the sentence counted by frase. On a match
 * it plays a sound, loads the next word set into palabra1–palabra5, clears the labels and relabels
 * the buttons through reinicia. After the tenth sentence siguiente saves progress and a score one
 * higher, then opens the progression screen. Name, score and avatar come from SharedPreferences in
 * onCreate, and the sound pool is released in onPause and rebuilt in onResume.
 */
package com.cyrevel.eav.flequatrieme;

import android.content.DialogInterface;
import android.content.Intent;
import android.content.SharedPreferences;
import android.media.AudioManager;
import android.media.SoundPool;
import android.os.Bundle;
import android.support.v7.app.ActionBar;
import android.support.v7.app.AlertDialog;
import android.support.v7.app.AppCompatActivity;
import android.view.View;
import android.widget.Button;
import android.widget.ImageView;
import android.widget.TextView;
import android.widget.Toast;

public class niv4 extends AppCompatActivity {

    /**
     * Avatar image and the labels for the stored score (etoile) and player name (prenom), all
     * filled once in onCreate.
     */
    private ImageView avatarView;
    private TextView etoile,prenom;

    /**
     * Word buttons; reinicia labels them with palabra1 to palabra5 in this order, so prem always
     * shows palabra1 and cinq shows palabra5.
     */
    private Button prem,deux,trois,quatre,cinq;
    /**
     * Answer labels, filled in the order primas, seguas, tercias, cuartas, quintas (tercias before
     * cuartas, despite the declaration order); an empty text marks a free label.
     */
    private TextView primas,seguas,cuartas,tercias, quintas;


    /**
     * Words of the current sentence in scrambled order; check overwrites all five after each
     * correct answer, and uno to cinco each copy one of them into a label.
     */
    String palabra1,palabra2,palabra3,palabra4,palabra5;

    /**
     * Number of the sentence being checked, 1 to 10 in check; set to 1 in onCreate and left at 11
     * after the last sentence, where no case matches.
     */
    int frase=0;

    /**
     * Null between onPause and the next onResume; soundId is the handle load returned for the
     * success sound.
     */
    private SoundPool soundPool;
    int soundId;

    @Override
    protected void onCreate(Bundle savedInstanceState) {
        super.onCreate(savedInstanceState);
        setContentView(R.layout.activity_niv4);

        ActionBar actionBar=getSupportActionBar();
        // Shows the launcher icon in the support action bar next to the title.
        actionBar.setDisplayShowHomeEnabled(true);
        actionBar.setIcon(R.mipmap.ic_launcher);

        avatarView = findViewById(R.id.avatar4);
        etoile = findViewById(R.id.puntos4);
        prenom = findViewById(R.id.nombre4);
        primas = findViewById(R.id.primero);
        seguas = findViewById(R.id.segundo);
        cuartas = findViewById(R.id.cuarto);
        tercias = findViewById(R.id.tercero);

        prem = findViewById(R.id.bprim);
        deux = findViewById(R.id.bsegun);
        trois = findViewById(R.id.btercer);
        quatre = findViewById(R.id.bcuart);
        cinq = findViewById(R.id.bcinq);

        quintas = findViewById(R.id.quinto);


        //recibo nombre
        SharedPreferences spNom =getSharedPreferences("nombre",MODE_PRIVATE);
        // Name saved under key "nombre"; if nothing was saved the label stays blank.
        String nombre =spNom.getString("nombre","");
        prenom.setText(nombre);

        //recibo puntos
        SharedPreferences spPun =getSharedPreferences("puntos",MODE_PRIVATE);
        // The score is kept as a String, not an int; siguiente parses it back from this label.
        String etoiles =spPun.getString("puntos","");
        etoile.setText(etoiles);

        //imagen de perfil
        SharedPreferences spAva =getSharedPreferences("avatar",MODE_PRIVATE);
        // Avatar index chooses one of 12 drawables; the default 0 or any value outside 1–12
        // matches no case and leaves the image from the layout.
        int ima =spAva.getInt("avatar",0);

        switch (ima) {
            case 1: avatarView.setImageResource(R.drawable.fillecinq);break;
            case 2: avatarView.setImageResource(R.drawable.filledeux);break;
            case 3: avatarView.setImageResource(R.drawable.fillequatr);break;
            case 4: avatarView.setImageResource(R.drawable.fillesix);break;
            case 5: avatarView.setImageResource(R.drawable.filletrois);break;
            case 6: avatarView.setImageResource(R.drawable.filleun);break;
            case 7: avatarView.setImageResource(R.drawable.garcinq);break;
            case 8: avatarView.setImageResource(R.drawable.gardeux);break;
            case 9: avatarView.setImageResource(R.drawable.garquat);break;
            case 10: avatarView.setImageResource(R.drawable.garsix);break;
            case 11: avatarView.setImageResource(R.drawable.gartrois);break;
            case 12: avatarView.setImageResource(R.drawable.garun);break;
        }


        //consigna
        AlertDialog.Builder builder = new AlertDialog.Builder(this);
        // Instructions shown on every onCreate; with setCancelable(false) only the OK button
        // closes the dialog, not back or an outside touch.
        builder.setMessage("Touche les mots pour remettre les phrases dans l'ordre \n " +
                "Clique sur le bouton jaune pour recommencer")
                .setTitle("CONSIGNE")
                .setCancelable(false)
                .setNeutralButton("OK",
                        new DialogInterface.OnClickListener() {
                            public void onClick(DialogInterface dialog, int id) {
                                // Closes the dialog; the game itself needs nothing from this
                                // click.
                                dialog.cancel();
                            }
                        });
        AlertDialog alert = builder.create();
        alert.show();

        //sonido al acertar
        soundPool = new SoundPool(1, AudioManager.STREAM_MUSIC, 1);
        // One stream on the music stream type. Starting a new sound stops the one still playing.
        // onResume sees a non-null pool on the first start and does not load the sound a second
        // time.
        soundId =soundPool.load(this, R.raw.correct, 1);


        //frases

        frase=1;
        // First sentence, scrambled; the correct order is hard-coded in case 1 of check, so the
        // two must be edited together. Because onCreate sets these and frase without reading the
        // saved Bundle, recreating the activity, as on rotation, restarts at sentence 1.
        palabra1="BOULANGÈRE";
        palabra2="LA";
        palabra3="FAIT";
        palabra4="DU";
        palabra5="PAIN";

        // Puts the first word set on the buttons; the answer labels start as the layout defines
        // them.
        reinicia();



    }

    /**
     * Copies the current words onto the five buttons; it does not clear the answer labels, which
     * is why check empties them before calling it.
     */
    public void reinicia(){
        prem.setText(palabra1);
        deux.setText(palabra2);
        trois.setText(palabra3);
        quatre.setText(palabra4);
        cinq.setText(palabra5);
    }

    /**
     * Writes palabra1 into the first empty answer label by testing each in turn. Example: primas
     * holds "LA" and the rest are empty, so the tap fills seguas. When all five are full nothing
     * changes. Buttons stay enabled, so the same word can be placed more than once; check then
     * fails and refaire empties the labels.
     */
    public void uno(View v){
        String pr1=primas.getText().toString();

        if (pr1.equals("")){
            primas.setText(palabra1);
        }else if(!pr1.equals("")){
            String pr2=seguas.getText().toString();
            if (pr2.equals("")){
                seguas.setText(palabra1);
            }else if (!pr2.equals("")){
                String pr3=tercias.getText().toString();
                if (pr3.equals("")){
                    tercias.setText(palabra1);
                }else if (!pr3.equals("")){
                    String pr4=cuartas.getText().toString();
                    if (pr4.equals("")){
                        cuartas.setText(palabra1);
                    }else if (!pr4.equals("")){
                        String pr5=quintas.getText().toString();
                        if (pr5.equals("")){
                            quintas.setText(palabra1);
                        }
                    }
                }
            }
        }

    }
    /**
     * Same cascade as uno, placing palabra2.
     */
    public void dos(View v){
        String pr1=primas.getText().toString();

        if (pr1.equals("")){
            primas.setText(palabra2);
        }else if(!pr1.equals("")){
            String pr2=seguas.getText().toString();
            if (pr2.equals("")){
                seguas.setText(palabra2);
            }else if (!pr2.equals("")){
                String pr3=tercias.getText().toString();
                if (pr3.equals("")){
                    tercias.setText(palabra2);
                }else if (!pr3.equals("")){
                    String pr4=cuartas.getText().toString();
                    if (pr4.equals("")){
                        cuartas.setText(palabra2);
                    }else if (!pr4.equals("")){
                        String pr5=quintas.getText().toString();
                        if (pr5.equals("")){
                            quintas.setText(palabra2);
                        }
                    }
                }
            }
        }
    }
    /**
     * Same cascade as uno, placing palabra3.
     */
    public void tres(View v){
        String pr1=primas.getText().toString();

        if (pr1.equals("")){
            primas.setText(palabra3);
        }else if(!pr1.equals("")){
            String pr2=seguas.getText().toString();
            if (pr2.equals("")){
                seguas.setText(palabra3);
            }else if (!pr2.equals("")){
                String pr3=tercias.getText().toString();
                if (pr3.equals("")){
                    tercias.setText(palabra3);
                }else if (!pr3.equals("")){
                    String pr4=cuartas.getText().toString();
                    if (pr4.equals("")){
                        cuartas.setText(palabra3);
                    }else if (!pr4.equals("")){
                        String pr5=quintas.getText().toString();
                        if (pr5.equals("")){
                            quintas.setText(palabra3);
                        }
                    }
                }
            }
        }
    }
    /**
     * Same cascade as uno, placing palabra4.
     */
    public void cuatro(View v){
        String pr1=primas.getText().toString();

        if (pr1.equals("")){
            primas.setText(palabra4);
        }else if(!pr1.equals("")){
            String pr2=seguas.getText().toString();
            if (pr2.equals("")){
                seguas.setText(palabra4);
            }else if (!pr2.equals("")){
                String pr3=tercias.getText().toString();
                if (pr3.equals("")){
                    tercias.setText(palabra4);
                }else if (!pr3.equals("")){
                    String pr4=cuartas.getText().toString();
                    if (pr4.equals("")){
                        cuartas.setText(palabra4);
                    }else if (!pr4.equals("")){
                        String pr5=quintas.getText().toString();
                        if (pr5.equals("")){
                            quintas.setText(palabra4);
                        }
                    }
                }
            }
        }
    }
    /**
     * Same cascade as uno, placing palabra5.
     */
    public void cinco(View v){
        String pr1=primas.getText().toString();

        if (pr1.equals("")){
            primas.setText(palabra5);
        }else if(!pr1.equals("")){
            String pr2=seguas.getText().toString();
            if (pr2.equals("")){
                seguas.setText(palabra5);
            }else if (!pr2.equals("")){
                String pr3=tercias.getText().toString();
                if (pr3.equals("")){
                    tercias.setText(palabra5);
                }else if (!pr3.equals("")){
                    String pr4=cuartas.getText().toString();
                    if (pr4.equals("")){
                        cuartas.setText(palabra5);
                    }else if (!pr4.equals("")){
                        String pr5=quintas.getText().toString();
                        if (pr5.equals("")){
                            quintas.setText(palabra5);
                        }
                    }
                }
            }
        }
    }
    /**
     * Empties every answer label but keeps frase and the button words, so the player retries the
     * same sentence.
     */
    public void refaire(View v){
        primas.setText("");
        seguas.setText("");
        tercias.setText("");
        cuartas.setText("");
        quintas.setText("");
    }

    /**
     * Reads the five labels and compares them with exact String.equals, so case, accents and
     * punctuation such as the comma in "MERCREDI," must match the strings held in
     * palabra1–palabra5.
     */
    public void check(View v){
        String pr1=primas.getText().toString();
        String pr2=seguas.getText().toString();
        String pr3=tercias.getText().toString();
        String pr4=cuartas.getText().toString();
        String pr5=quintas.getText().toString();

        // One case per sentence; each success moves frase on, and a later check uses the next
        // case.
        switch (frase){
            case 1:
                // Example: labels LA, BOULANGÈRE, FAIT, DU, PAIN match, so frase goes from 1 to 2
                // and the words below replace the first set.
                if (pr1.equals("LA")&&pr2.equals("BOULANGÈRE")&&pr3.equals("FAIT")&&pr4.equals("DU")&&pr5.equals("PAIN")){
                    frase++;
                    // Plays the loaded sound at full left and right volume, priority 1, without
                    // looping. SoundPool.load works in the background, so a correct answer given
                    // before decoding ends may play nothing.
                    soundPool.play(soundId, 1, 1, 1, 0, 0F);
                    // Scrambled words of sentence 2; they must be the same strings that case 2
                    // checks.
                    palabra1="FACTEUR";
                    palabra2="PAQUETS";
                    palabra3="DISTRIBUE";
                    palabra4="LES";
                    palabra5="LE";

                    // Emptied before relabelling so the new sentence starts with all five labels
                    // free.
                    primas.setText("");
                    seguas.setText("");
                    tercias.setText("");
                    cuartas.setText("");
                    quintas.setText("");

                    reinicia();
                }else{
                    // Wrong or incomplete order: only a short toast, with frase and the labels
                    // unchanged, so the player can fix the order or tap the reset button.
                    Toast.makeText(this, "Vérifie encore", Toast.LENGTH_SHORT).show();
                }
                break;

            case 2:
                // A word may repeat across sentences ("LE" here, in case 5 and elsewhere); only
                // its label position counts.
                if (pr1.equals("LE")&&pr2.equals("FACTEUR")&&pr3.equals("DISTRIBUE")&&pr4.equals("LES")&&pr5.equals("PAQUETS")){
                    frase++;
                    soundPool.play(soundId, 1, 1, 1, 0, 0F);
                    palabra1="FRUITS";
                    palabra2="LES";
                    palabra3="SUPERMARCHÉ";
                    palabra4="AU";
                    palabra5="J'ACHÈTE";

                    primas.setText("");
                    seguas.setText("");
                    tercias.setText("");
                    cuartas.setText("");
                    quintas.setText("");

                    reinicia();
                }else{
                    Toast.makeText(this, "Vérifie encore", Toast.LENGTH_SHORT).show();
                }
                break;

            case 3:
                if (pr1.equals("J'ACHÈTE")&&pr2.equals("LES")&&pr3.equals("FRUITS")&&pr4.equals("AU")&&pr5.equals("SUPERMARCHÉ")){
                    frase++;
                    soundPool.play(soundId, 1, 1, 1, 0, 0F);

                    palabra1="CINÉMA";
                    palabra2="AU";
                    palabra3="MERCREDI,";
                    palabra4="ON";
                    palabra5="VA";

                    primas.setText("");
                    seguas.setText("");
                    tercias.setText("");
                    cuartas.setText("");
                    quintas.setText("");

                    reinicia();
                }else{
                    Toast.makeText(this, "Vérifie encore", Toast.LENGTH_SHORT).show();
                }
                break;
            case 4:
                // The expected order comes from these literals alone; nothing else in the class
                // knows the answer.
                if (pr1.equals("MERCREDI,")&&pr2.equals("ON")&&pr3.equals("VA")&&pr4.equals("AU")&&pr5.equals("CINÉMA")){
                    frase++;
                    soundPool.play(soundId, 1, 1, 1, 0, 0F);

                    palabra1="TRAVAILLE";
                    palabra2="LE";
                    palabra3="MÉDECIN";
                    palabra4="À";
                    palabra5="L'HÔPITAL";

                    primas.setText("");
                    seguas.setText("");
                    tercias.setText("");
                    cuartas.setText("");
                    quintas.setText("");

                    reinicia();
                }else{
                    Toast.makeText(this, "Vérifie encore", Toast.LENGTH_SHORT).show();
                }
                break;
            case 5:
                if (pr1.equals("LE")&&pr2.equals("MÉDECIN")&&pr3.equals("TRAVAILLE")&&pr4.equals("À")&&pr5.equals("L'HÔPITAL")){
                    frase++;
                    soundPool.play(soundId, 1, 1, 1, 0, 0F);

                    palabra1="SOUVENT";
                    palabra2="LE";
                    palabra3="JE";
                    palabra4="TAXI";
                    palabra5="PRENDS";

                    primas.setText("");
                    seguas.setText("");
                    tercias.setText("");
                    cuartas.setText("");
                    quintas.setText("");

                    reinicia();
                }else{
                    Toast.makeText(this, "Vérifie encore", Toast.LENGTH_SHORT).show();
                }
                break;
            case 6:
                if (pr1.equals("JE")&&pr2.equals("PRENDS")&&pr3.equals("SOUVENT")&&pr4.equals("LE")&&pr5.equals("TAXI")){
                    frase++;
                    soundPool.play(soundId, 1, 1, 1, 0, 0F);

                    palabra1="TRAVAILLE";
                    palabra2="LE";
                    palabra3="MAIRE";
                    // "À LA" is one button holding two words, so it fills one label and is
                    // compared as one string.
                    palabra4="À LA";
                    palabra5="MAIRIE";

                    primas.setText("");
                    seguas.setText("");
                    tercias.setText("");
                    cuartas.setText("");
                    quintas.setText("");

                    reinicia();
                }else{
                    Toast.makeText(this, "Vérifie encore", Toast.LENGTH_SHORT).show();
                }
                break;

            case 7:
                if (pr1.equals("LE")&&pr2.equals("MAIRE")&&pr3.equals("TRAVAILLE")&&pr4.equals("À LA")&&pr5.equals("MAIRIE")){
                    frase++;
                    soundPool.play(soundId, 1, 1, 1, 0, 0F);

                    palabra1="AU STADE";
                    palabra2="NOUS";
                    palabra3="LE";
                    palabra4="MATCH";
                    palabra5="REGARDONS";

                    primas.setText("");
                    seguas.setText("");
                    tercias.setText("");
                    cuartas.setText("");
                    quintas.setText("");

                    reinicia();
                }else{
                    Toast.makeText(this, "Vérifie encore", Toast.LENGTH_SHORT).show();
                }
                break;
            case 8:
                // "AU STADE" is one button; the sentence needs exactly five labels, so some words
                // are grouped onto a single button.
                if (pr1.equals("NOUS")&&pr2.equals("REGARDONS")&&pr3.equals("LE")&&pr4.equals("MATCH")&&pr5.equals("AU STADE")){
                    frase++;
                    soundPool.play(soundId, 1, 1, 1, 0, 0F);

                    palabra1="BOUCHERIE";
                    palabra2="DU QUARTIER";
                    palabra3="VA";
                    palabra4="ON";
                    palabra5="À LA";

                    primas.setText("");
                    seguas.setText("");
                    tercias.setText("");
                    cuartas.setText("");
                    quintas.setText("");

                    reinicia();
                }else{
                    Toast.makeText(this, "Vérifie encore", Toast.LENGTH_SHORT).show();
                }
                break;

            case 9:
                if (pr1.equals("ON")&&pr2.equals("VA")&&pr3.equals("À LA")&&pr4.equals("BOUCHERIE")&&pr5.equals("DU QUARTIER")){
                    frase++;
                    soundPool.play(soundId, 1, 1, 1, 0, 0F);

                    palabra1="L'ÉCOLE";
                    palabra2="LE";
                    palabra3="PROFESSEUR";
                    palabra4="VA";
                    palabra5="À";

                    primas.setText("");
                    seguas.setText("");
                    tercias.setText("");
                    cuartas.setText("");
                    quintas.setText("");

                    reinicia();
                }else{
                    Toast.makeText(this, "Vérifie encore", Toast.LENGTH_SHORT).show();
                }
                break;

            case 10:

                // Last sentence: no new word set is loaded and the labels keep the correct answer
                // while the next screen opens.
                if (pr1.equals("LE")&&pr2.equals("PROFESSEUR")&&pr3.equals("VA")&&pr4.equals("À")&&pr5.equals("L'ÉCOLE")){
                    frase++;
                    soundPool.play(soundId, 1, 1, 1, 0, 0F);
                    // frase is 11 from here, so a later check in this activity matches no case and
                    // does nothing.
                    siguiente();
                }else{
                    Toast.makeText(this, "Vérifie encore", Toast.LENGTH_SHORT).show();
                }
                break;
        }

    }

    @Override
    protected void onResume() {
        // On the first start onCreate has already built the pool, so the null test skips a second
        // load.
        super.onResume();
        // the pool is released in onPause, so load the sound again when coming back
        if (soundPool == null) {
            soundPool = new SoundPool(1, AudioManager.STREAM_MUSIC, 1);
            soundId = soundPool.load(this, R.raw.correct, 1);
        }
    }

    @Override
    protected void onPause() {
        super.onPause();
        // Frees the pool's native resources; setting the field to null makes onResume build and
        // load a fresh one.
        soundPool.release();
        soundPool = null;
    }
    /**
     * Called only after sentence 10 is correct; it saves progress and score, then opens the next
     * screen.
     */
    public void siguiente(){
        //avancemos
        SharedPreferences spAva =getSharedPreferences("avancemos",MODE_PRIVATE);
        SharedPreferences.Editor editor = spAva.edit();
        // The value is stored as the String "4", not an int, under key "avancemos".
        editor.putString("avancemos","4");
        // commit writes at once and returns only when done, so the value is saved before the next
        // activity starts.
        editor.commit();

        //puntos
        int pun= Integer.parseInt(etoile.getText().toString())+1;
        // The new score is the label's number plus one, e.g. "7" becomes 8. parseInt needs the
        // label to hold a whole number and throws NumberFormatException if it is empty or not
        // numeric.
        String puntos = String.valueOf(pun);
        SharedPreferences spPun =getSharedPreferences("puntos",MODE_PRIVATE);
        SharedPreferences.Editor editorPun =spPun.edit();
        editorPun.putString("puntos",puntos);
        // Same "puntos" file and key that onCreate reads, stored back as a String.
        editorPun.commit();

        // This activity is not finished here, so it stays below the progression screen on the back
        // stack.
        Intent prog = new Intent(niv4.this, progression.class);
        startActivity(prog);
    }

}
