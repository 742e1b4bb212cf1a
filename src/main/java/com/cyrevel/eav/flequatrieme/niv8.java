/*
 * Runs a weather-vocabulary matching exercise. onCreate loads the player's name, star count and
 * avatar from shared preferences, prepares one SoundPool per spoken phrase and fills the spinner
 * with the eight phrases. Each picture handler plays its phrase, shows the enlarged image, the
 * spinner and the check button, and records in seleccionado which picture is active. verifica
 * compares the spinner text with the phrase expected for that picture. A match hides the picture's
 * button and raises correcto, and the eighth match calls siguiente, which saves progress, adds a
 * star and opens the progression screen.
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
import android.widget.ArrayAdapter;
import android.widget.ImageButton;
import android.widget.ImageView;
import android.widget.Spinner;
import android.widget.TextView;
import android.widget.Toast;

public class niv8 extends AppCompatActivity {
    private ImageView av;
    private TextView etoile;
    private TextView prenom;

    /**
     * verifica hides each of m1–m8 with GONE once its phrase is matched, so that picture cannot be
     * answered twice. veri is the check button, visible only while a picture is selected.
     */
    private  ImageButton m1,m2,m3,m4,m5,m6,m7,m8,veri;
    private ImageView imag;
    private Spinner sp;

    /**
     * There is one single-stream pool per phrase, so different phrases can overlap, while
     * replaying the same phrase restarts it.
     */
    private SoundPool sm1,sm2,sm3,sm4,sm5,sm6,sm7,sm8;
    /**
     * s1–s8 are the sample ids returned by load, and each must be played on the pool that loaded
     * it. seleccionado is the active picture code 1–8 and is 0 before any tap. correcto counts
     * correct answers.
     */
    int s1,s2,s3,s4,s5,s6,s7,s8,seleccionado=0,correcto=0;

    @Override
    protected void onCreate(Bundle savedInstanceState) {
        super.onCreate(savedInstanceState);
        setContentView(R.layout.activity_niv8);

        getSupportActionBar().setDisplayShowHomeEnabled(true);
        getSupportActionBar().setIcon(R.mipmap.ic_launcher);

        av = findViewById(R.id.avatar8);
        etoile = findViewById(R.id.puntos8);
        prenom = findViewById(R.id.nombre8);


        m1=findViewById(R.id.meteo1);
        m2=findViewById(R.id.meteo2);
        m3=findViewById(R.id.meteo3);
        m4=findViewById(R.id.meteo4);
        m5=findViewById(R.id.meteo5);
        m6=findViewById(R.id.meteo6);
        m7=findViewById(R.id.meteo7);
        m8=findViewById(R.id.meteo8);
        veri=findViewById(R.id.verifiemeteo);

        imag=findViewById(R.id.imageselectionne);
        sp=findViewById(R.id.spmeteo);


        // load runs asynchronously, so a tap before loading finishes plays nothing.
        sm1=new SoundPool(1,AudioManager.STREAM_MUSIC,1);
        s1=sm1.load(this, R.raw.ilyadeseclairs,1);

        sm2=new SoundPool(1,AudioManager.STREAM_MUSIC,1);
        s2=sm2.load(this, R.raw.ilyadesnuages,1);

        sm3=new SoundPool(1,AudioManager.STREAM_MUSIC,1);
        s3=sm3.load(this, R.raw.ilpleut,1);

        sm4=new SoundPool(1,AudioManager.STREAM_MUSIC,1);
        s4=sm4.load(this, R.raw.ilfaitchaud,1);

        sm5=new SoundPool(1,AudioManager.STREAM_MUSIC,1);
        s5=sm5.load(this, R.raw.ilfaitdusoleil,1);

        sm6=new SoundPool(1,AudioManager.STREAM_MUSIC,1);
        s6=sm6.load(this, R.raw.ilneige,1);

        sm7=new SoundPool(1,AudioManager.STREAM_MUSIC,1);
        s7=sm7.load(this, R.raw.ilfaitfroid,1);

        sm8=new SoundPool(1,AudioManager.STREAM_MUSIC,1);
        s8=sm8.load(this, R.raw.ilyaduvent,1);




        // verifica compares exact strings, so a phrase changed here must be changed the same way
        // there, accents included. The order here is display order only and need not follow the
        // seleccionado codes.
        String[] meteos={"Il fait chaud","Il y a des éclairs","Il fait froid","Il neige","Il y a des nuages","Il pleut","Il fait du soleil","Il y a du vent",};
        ArrayAdapter<String> adaptador=new ArrayAdapter<String>(this, R.layout.spinner_item_elspinner,meteos);

        sp.setAdapter(adaptador);


        // Each value lives in its own preferences file under a key of the same name. A missing
        // name or star count shows as empty text.
        SharedPreferences preferences =getSharedPreferences("nombre", Context.MODE_PRIVATE);
        String nompers= preferences.getString("nombre","");
        prenom.setText(nompers);

        SharedPreferences spPun =getSharedPreferences("puntos", Context.MODE_PRIVATE);
        String points= spPun.getString("puntos","");
        etoile.setText(points);

        // Avatar codes 1–12 pick a drawable. The default 0, or any other value, matches no case
        // and leaves the layout's own image in place.
        SharedPreferences sharedPreferences=getSharedPreferences("avatar", Context.MODE_PRIVATE);
        int avatar = sharedPreferences.getInt("avatar",0);
        switch (avatar){
            case 1:
                av.setImageResource(R.drawable.fillecinq); break;
            case 2:
                av.setImageResource(R.drawable.filledeux); break;
            case 3:
                av.setImageResource(R.drawable.fillequatr); break;
            case 4:
                av.setImageResource(R.drawable.fillesix); break;
            case 5:
                av.setImageResource(R.drawable.filletrois); break;
            case 6:
                av.setImageResource(R.drawable.filleun); break;
            case 7:
                av.setImageResource(R.drawable.garcinq); break;
            case 8:
                av.setImageResource(R.drawable.gardeux); break;
            case 9:
                av.setImageResource(R.drawable.garquat); break;
            case 10:
                av.setImageResource(R.drawable.garsix); break;
            case 11:
                av.setImageResource(R.drawable.gartrois); break;
            case 12:
                av.setImageResource(R.drawable.garun); break;

        }



        // The dialog is not cancelable, so the back key and outside taps cannot dismiss it; only
        // OK closes the instructions.
        AlertDialog.Builder builder = new AlertDialog.Builder(this);
        builder.setMessage("Touche les images pour en choisir une \nÉcoute et sélectionne la bonne réponse").setTitle("CONSIGNE").setCancelable(false)
                .setNeutralButton("OK", new DialogInterface.OnClickListener() {
                    public void onClick(DialogInterface dialog, int id) {
                        dialog.cancel();

                    }
                });
        AlertDialog alertDialog = builder.create();
        alertDialog.show();


    }
    /**
     * The eight picture handlers share this pattern: play the phrase, show the picture with the
     * spinner and check button, then set the code that verifica checks. Here code 1 pairs with Il
     * fait chaud and sm4/s4, and a match hides m4.
     */
    public void chaud(View view){
        // The phrase plays at full volume on both channels with priority 1 and no loop.
        sm4.play(s4,1,1,1,0,0);
        imag.setImageResource(R.drawable.metchaud);
        imag.setVisibility(View.VISIBLE);
        sp.setVisibility(View.VISIBLE);
        veri.setVisibility(View.VISIBLE);
        // A later tap on another picture overwrites this code, so verifica always judges the most
        // recently tapped picture.
        seleccionado=1;

    }
    public void eclair(View view){
        //boton para reproducir
        sm1.play(s1,1,1,1,0,0);
        imag.setImageResource(R.drawable.meteclairs);
        imag.setVisibility(View.VISIBLE);
        sp.setVisibility(View.VISIBLE);
        veri.setVisibility(View.VISIBLE);
        seleccionado=2;
    }
    public void froid(View view){
        sm7.play(s7,1,1,1,0,0);
        imag.setImageResource(R.drawable.metfroid);
        imag.setVisibility(View.VISIBLE);
        sp.setVisibility(View.VISIBLE);
        veri.setVisibility(View.VISIBLE);
        seleccionado=3;

    }
    public void neige(View view){
        sm6.play(s6,1,1,1,0,0);
        imag.setImageResource(R.drawable.metneige);
        imag.setVisibility(View.VISIBLE);
        sp.setVisibility(View.VISIBLE);
        veri.setVisibility(View.VISIBLE);
        seleccionado=4;

    }
    public void nuages(View view){
        sm2.play(s2,1,1,1,0,0);
        imag.setImageResource(R.drawable.metnuage);
        imag.setVisibility(View.VISIBLE);
        sp.setVisibility(View.VISIBLE);
        veri.setVisibility(View.VISIBLE);
        seleccionado=5;

    }
    public void pleut(View view){
        sm3.play(s3,1,1,1,0,0);
        imag.setImageResource(R.drawable.metpluie);
        imag.setVisibility(View.VISIBLE);
        sp.setVisibility(View.VISIBLE);
        veri.setVisibility(View.VISIBLE);
        seleccionado=6;

    }
    public void soleil(View view){
        sm5.play(s5,1,1,1,0,0);
        imag.setImageResource(R.drawable.metsoleil);
        imag.setVisibility(View.VISIBLE);
        sp.setVisibility(View.VISIBLE);
        veri.setVisibility(View.VISIBLE);
        seleccionado=7;

    }
    public void vent(View view){
        sm8.play(s8,1,1,1,0,0);
        imag.setImageResource(R.drawable.metvent);
        imag.setVisibility(View.VISIBLE);
        sp.setVisibility(View.VISIBLE);
        veri.setVisibility(View.VISIBLE);
        seleccionado=8;

    }
    /**
     * The spinner always has a selection because its adapter is never empty. For example, after
     * nuages (code 5), choosing Il y a des nuages hides m2, raises correcto and hides the picture,
     * spinner and button. Any other choice only shows the retry toast and keeps code 5 active.
     */
    public void verifica(View view){
        String selec= sp.getSelectedItem().toString();



        // Code 0 matches no case, so only the completion check below runs.
        switch (seleccionado){
            case 1:
                if (selec.equals("Il fait chaud")){
                    Toast.makeText(this,"Excellent",Toast.LENGTH_SHORT).show();
                    m4.setVisibility(View.GONE);
                    correcto=correcto+1;
                    // Hiding veri here means the same correct answer cannot be counted again
                    // before another picture is tapped.
                    imag.setVisibility(View.INVISIBLE);
                    sp.setVisibility(View.INVISIBLE);
                    veri.setVisibility(View.INVISIBLE);

                }else
                    Toast.makeText(this,"Vérifie encore",Toast.LENGTH_SHORT).show();
                break;
            case 2:
                if (selec.equals("Il y a des éclairs")){
                    Toast.makeText(this,"Excellent",Toast.LENGTH_SHORT).show();
                    m1.setVisibility(View.GONE);
                    correcto=correcto+1;
                    imag.setVisibility(View.INVISIBLE);
                    sp.setVisibility(View.INVISIBLE);
                    veri.setVisibility(View.INVISIBLE);
                }else
                    Toast.makeText(this,"Vérifie encore",Toast.LENGTH_SHORT).show();
                break;
            case 3:
                if (selec.equals("Il fait froid")){
                    Toast.makeText(this,"Excellent",Toast.LENGTH_SHORT).show();
                    m7.setVisibility(View.GONE);
                    correcto=correcto+1;
                    imag.setVisibility(View.INVISIBLE);
                    sp.setVisibility(View.INVISIBLE);
                    veri.setVisibility(View.INVISIBLE);
                }else
                    Toast.makeText(this,"Vérifie encore",Toast.LENGTH_SHORT).show();
                break;
            case 4:
                if (selec.equals("Il neige")){
                    Toast.makeText(this,"Excellent",Toast.LENGTH_SHORT).show();
                    m6.setVisibility(View.GONE);
                    correcto=correcto+1;
                    imag.setVisibility(View.INVISIBLE);
                    sp.setVisibility(View.INVISIBLE);
                    veri.setVisibility(View.INVISIBLE);
                }else
                    Toast.makeText(this,"Vérifie encore",Toast.LENGTH_SHORT).show();
                break;
            case 5:
                if (selec.equals("Il y a des nuages")){
                    Toast.makeText(this,"Excellent",Toast.LENGTH_SHORT).show();
                    m2.setVisibility(View.GONE);
                    correcto=correcto+1;
                    imag.setVisibility(View.INVISIBLE);
                    sp.setVisibility(View.INVISIBLE);
                    veri.setVisibility(View.INVISIBLE);
                }else
                    Toast.makeText(this,"Vérifie encore",Toast.LENGTH_SHORT).show();
                break;
            case 6:
                if (selec.equals("Il pleut")){
                    Toast.makeText(this,"Excellent",Toast.LENGTH_SHORT).show();
                    m3.setVisibility(View.GONE);
                    correcto=correcto+1;
                    imag.setVisibility(View.INVISIBLE);
                    sp.setVisibility(View.INVISIBLE);
                    veri.setVisibility(View.INVISIBLE);
                }else
                    Toast.makeText(this,"Vérifie encore",Toast.LENGTH_SHORT).show();
                break;
            case 7:
                if (selec.equals("Il fait du soleil")){
                    Toast.makeText(this,"Excellent",Toast.LENGTH_SHORT).show();
                    m5.setVisibility(View.GONE);
                    correcto=correcto+1;
                    imag.setVisibility(View.INVISIBLE);
                    sp.setVisibility(View.INVISIBLE);
                    veri.setVisibility(View.INVISIBLE);
                }else
                    Toast.makeText(this,"Vérifie encore",Toast.LENGTH_SHORT).show();
                break;
            case 8:
                if (selec.equals("Il y a du vent")){
                    Toast.makeText(this,"Excellent",Toast.LENGTH_SHORT).show();
                    m8.setVisibility(View.GONE);
                    correcto=correcto+1;
                    imag.setVisibility(View.INVISIBLE);
                    sp.setVisibility(View.INVISIBLE);
                    veri.setVisibility(View.INVISIBLE);
                }else
                    Toast.makeText(this,"Vérifie encore",Toast.LENGTH_SHORT).show();
                break;
        }
        // This check runs on every tap. correcto reaches 8 only after eight distinct matches,
        // because each matched picture's button is gone and veri is hidden after every match.
        if (correcto==8){
            Toast.makeText(this,"Très bien, tu as tout fait",Toast.LENGTH_LONG).show();
            siguiente();
        }
    }

    /**
     * Records level 8 as reached and adds one star. commit writes synchronously, so both values
     * are stored before progression starts.
     */
    public void siguiente(){
        SharedPreferences preferences =getSharedPreferences("avancemos", Context.MODE_PRIVATE);
        SharedPreferences.Editor editor =preferences.edit();
        editor.putString("avancemos","8");
        editor.commit();



        // The star label must hold integer text, or Integer.parseInt throws NumberFormatException.
        // For example, a label of 4 is saved back as the string 5.
        int valor=Integer.parseInt(etoile.getText().toString());
        int sumationa=valor+1;
        String points=String.valueOf(sumationa);
        SharedPreferences spPun =getSharedPreferences("puntos", Context.MODE_PRIVATE);
        SharedPreferences.Editor spe =spPun.edit();
        spe.putString("puntos",points);
        spe.commit();

        Intent i =new Intent(this,progression.class);
        startActivity(i);
    }

    @Override
    protected void onDestroy() {
        // Releases all eight pools' native resources when the activity is destroyed and drops
        // the references.
        super.onDestroy();
        sm1.release();
        sm1=null;
        sm2.release();
        sm2=null;
        sm3.release();
        sm3=null;
        sm4.release();
        sm4=null;
        sm5.release();
        sm5=null;
        sm6.release();
        sm6=null;
        sm7.release();
        sm7=null;
        sm8.release();
        sm8=null;

    }
}
