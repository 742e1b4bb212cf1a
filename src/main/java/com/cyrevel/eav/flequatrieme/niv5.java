/*
 * Runs a listening and matching exercise. The learner plays a recorded activity, then taps one of
 * eight activity image buttons and one of eight time buttons. Each tap turns its button green and
 * stores a code from 1 to 8 in par1 (activity) or par2 (time), and revisar runs once both are set.
 * revisar hides the matched pair and queues the next recording when the codes agree, or clears
 * every highlight when they differ. After eight matches, the play handler stops replaying audio
 * and calls siguiente, which saves progress and one extra point in shared preferences and opens
 * the progression screen.
 */
package com.cyrevel.eav.flequatrieme;

import android.content.Context;
import android.content.DialogInterface;
import android.content.Intent;
import android.content.SharedPreferences;
import android.graphics.Color;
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

public class niv5 extends AppCompatActivity {
    private ImageView av;
    private TextView etoile,prenom;
    /**
     * Activity image buttons; each click handler below writes this button's code, 1 to 8, into
     * par1.
     */
    private ImageButton reve,pdej,douch,habil,deje,velo,devo,tele;
    /**
     * Time buttons; their handlers write codes 1 to 8 into par2, and a pair is right only when
     * both codes are equal, e.g. reve (1) with sept (1).
     */
    private Button sept,sept20,sept45,huit15,midi15,midi45,trois30,cinq30;
    /**
     * Pool for the success chime; a second pool, spactivite, plays the current activity recording.
     */
    private SoundPool sp;
    /**
     * Sound IDs returned by SoundPool.load and later passed to play; soundactivite is overwritten
     * each time a new recording is loaded.
     */
    int sound,soundactivite;
    private SoundPool spactivite;
    /**
     * par1 and par2 hold the pending activity and time choice, with 0 meaning nothing is chosen
     * yet; parejas counts completed pairs up to 8.
     */
    int par1=0,par2=0,parejas=0;
    /**
     * Set once all eight pairs are found; it turns the play button into the button that moves on.
     */
    boolean fini=false;

    @Override
    protected void onCreate(Bundle savedInstanceState) {
        super.onCreate(savedInstanceState);
        setContentView(R.layout.activity_niv5);
        getSupportActionBar().setDisplayShowHomeEnabled(true);
        getSupportActionBar().setIcon(R.mipmap.ic_launcher);

        av=findViewById(R.id.avatar5);
        etoile=findViewById(R.id.puntos5);
        prenom=findViewById(R.id.nombre5);
        reve=findViewById(R.id.btreveiller);
        pdej=findViewById(R.id.btpetitdejeuner);
        douch=findViewById(R.id.btdouche);
        habil=findViewById(R.id.bthabiller);
        deje=findViewById(R.id.btdejeuner);
        velo=findViewById(R.id.btvelo);
        devo=findViewById(R.id.btdevoir);
        tele=findViewById(R.id.bttele);

        sept=findViewById(R.id.hora1);
        sept20=findViewById(R.id.hora2);
        sept45=findViewById(R.id.hora3);
        huit15=findViewById(R.id.hora4);
        midi15=findViewById(R.id.hora5);
        midi45=findViewById(R.id.hora6);
        trois30=findViewById(R.id.hora7);
        cinq30=findViewById(R.id.hora8);

        // Name and star count come from their own preference files and fall back to the given
        // defaults when nothing is stored.
        SharedPreferences preferences=getSharedPreferences("nombre", Context.MODE_PRIVATE);
        prenom.setText(preferences.getString("nombre",""));

        SharedPreferences puntos=getSharedPreferences("puntos", Context.MODE_PRIVATE);
        etoile.setText(puntos.getString("puntos",""));

        //leer dato de avatar
        SharedPreferences prefer=getSharedPreferences("avatar", Context.MODE_PRIVATE);
        // Avatar codes 1 to 12 each pick a drawable; 0, the default when none is stored, or any
        // other value matches no case and keeps the image from the layout.
        int avatar=prefer.getInt("avatar", 0);

        //ponemos la imagen correcta al avatar

        switch (avatar){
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
        //CONSIGNE
        AlertDialog.Builder constru=new AlertDialog.Builder(this);
        // setCancelable(false) stops back presses and outside taps from closing the instructions;
        // only OK dismisses them.
        constru.setMessage("Touche le bouton rouge pour écouter \n Sélectionne l'image et l'heure correspondante d'après ce que vous avez entendu")
                .setTitle("CONSIGNE")
                .setCancelable(false)
                .setNeutralButton("OK",
                        new DialogInterface.OnClickListener() {
                            public void onClick(DialogInterface dialog,
                                                int id) {
                                dialog.cancel();
                            }
                        });
        AlertDialog alerta=constru.create();
        alerta.show();

        //ponemos sonido correct
        sp=new SoundPool(1,AudioManager.STREAM_MUSIC, 1);
        sound=sp.load(this,R.raw.correct, 1);
        spactivite=new SoundPool(1,AudioManager.STREAM_MUSIC, 1);
        soundactivite=spactivite.load(this,R.raw.activites1,1);

    }//oncreate

    /**
     * Each activity handler works the same way: highlight, record its code in par1, and check only
     * if a time is already chosen, so the order of the two taps does not matter. Tapping another
     * activity first just overwrites par1, and the earlier button stays green until the next
     * mismatch reset.
     */
    public void reveiller(View view) {
        reve.setBackgroundColor(Color.GREEN);
        par1=1;
        if(par2!=0){
            revisar();
        }
    }

    public void doucher(View view) {
        douch.setBackgroundColor(Color.GREEN);
        par1=2;
        if(par2!=0){
            revisar();
        }
    }

    public void habiller(View view) {
        habil.setBackgroundColor(Color.GREEN);
        par1=3;
        if(par2!=0){
            revisar();
        }
    }

    public void ptitdej(View view) {
        pdej.setBackgroundColor(Color.GREEN);
        par1=4;
        if(par2!=0){
            revisar();
        }
    }

    public void dejeuner(View view) {
        deje.setBackgroundColor(Color.GREEN);
        par1=5;
        if(par2!=0){
            revisar();
        }
    }

    public void fvelo(View view) {
        velo.setBackgroundColor(Color.GREEN);
        par1=6;
        if(par2!=0){
            revisar();
        }
    }

    public void fdev(View view) {
        devo.setBackgroundColor(Color.GREEN);
        par1=7;
        if(par2!=0){
            revisar();
        }
    }

    public void teles(View view) {
        tele.setBackgroundColor(Color.GREEN);
        par1=8;
        if(par2!=0){
            revisar();
        }
    }

    /**
     * The time handlers mirror the activity ones but write par2; trois30 carries code 6 and midi45
     * code 7, which pair with velo and devo in revisar.
     */
    public void siete(View view) {
        sept.setBackgroundColor(Color.GREEN);
        par2=1;
        if(par1!=0){
            revisar();
        }
    }

    public void sieteveint(View view) {
        sept20.setBackgroundColor(Color.GREEN);
        par2=2;
        if(par1!=0){
            revisar();
        }
    }

    public void sietecuarc(View view) {
        sept45.setBackgroundColor(Color.GREEN);
        par2=3;
        if(par1!=0){
            revisar();
        }
    }

    public void ochocuarto(View view) {
        huit15.setBackgroundColor(Color.GREEN);
        par2=4;
        if(par1!=0){
            revisar();
        }
    }

    public void docecuarto(View view) {
        midi15.setBackgroundColor(Color.GREEN);
        par2=5;
        if(par1!=0){
            revisar();
        }
    }

    public void tresmedia(View view) {
        trois30.setBackgroundColor(Color.GREEN);
        par2=6;
        if(par1!=0){
            revisar();
        }
    }

    public void docecuarent(View view) {
        midi45.setBackgroundColor(Color.GREEN);
        par2=7;
        if(par1!=0){
            revisar();
        }
    }

    public void cincomedia(View view) {
        cinq30.setBackgroundColor(Color.GREEN);
        par2=8;
        if(par1!=0){
            revisar();
        }
    }
    @Override
    protected void onDestroy(){
        // Frees both sound pools when the screen is destroyed.
        super.onDestroy();
        sp.release();
        sp=null;
        spactivite.release();
        spactivite=null;
    }
    /**
     * Runs only once both choices are non-zero. On a match, the pair's two buttons are hidden, the
     * next recording replaces soundactivite, the chime plays and both choices go back to 0.
     * Because both are then equal, the mismatch block below is skipped. Example: par1=6 and par2=6
     * hides velo and trois30 and loads activites7.
     */
    public void revisar(){
        if(par1==par2) {
            //enciende nueva pregunta y sonido
            switch (par1) {
                case 1:
                    reve.setVisibility(View.GONE);
                    sept.setVisibility(View.GONE);
                    soundactivite=spactivite.load(this,R.raw.activites2,1);
                    break;
                case 2:
                    douch.setVisibility(View.GONE);
                    sept20.setVisibility(View.GONE);
                    soundactivite=spactivite.load(this,R.raw.activites3,1);
                    break;
                case 3:
                    habil.setVisibility(View.GONE);
                    sept45.setVisibility(View.GONE);
                    soundactivite=spactivite.load(this,R.raw.activites4,1);
                    break;
                case 4:
                    pdej.setVisibility(View.GONE);
                    huit15.setVisibility(View.GONE);
                    soundactivite=spactivite.load(this,R.raw.activites5,1);
                    break;
                case 5:
                    deje.setVisibility(View.GONE);
                    midi15.setVisibility(View.GONE);
                    soundactivite=spactivite.load(this,R.raw.activites6,1);
                    break;
                case 6:
                    velo.setVisibility(View.GONE);
                    trois30.setVisibility(View.GONE);
                    soundactivite=spactivite.load(this,R.raw.activites7,1);
                    break;
                case 7:
                    devo.setVisibility(View.GONE);
                    midi45.setVisibility(View.GONE);
                    soundactivite=spactivite.load(this,R.raw.activites8,1);
                    break;
                // The last pair loads no new recording, so soundactivite keeps activites8 until
                // fini takes over the play button.
                case 8:
                    tele.setVisibility(View.GONE);
                    cinq30.setVisibility(View.GONE);
                    break;
            }
            sp.play(sound, 1, 1, 1, 0, 0);
            // Matched buttons become GONE and can no longer be tapped, so each code can match once
            // and parejas reaches 8 only after every pair.
            parejas++;
            par1=0;
            par2=0;

        }
        // On a mismatch the colours and both selections are reset, so a new pair is chosen.
        if(par1!=par2) {
            Toast.makeText(this,"Vérifie encore",Toast.LENGTH_LONG).show();
            reve.setBackgroundColor(Color.WHITE);
            sept.setBackgroundColor(Color.WHITE);
            douch.setBackgroundColor(Color.WHITE);
            sept20.setBackgroundColor(Color.WHITE);
            habil.setBackgroundColor(Color.WHITE);
            sept45.setBackgroundColor(Color.WHITE);
            pdej.setBackgroundColor(Color.WHITE);
            huit15.setBackgroundColor(Color.WHITE);
            deje.setBackgroundColor(Color.WHITE);
            midi15.setBackgroundColor(Color.WHITE);
            velo.setBackgroundColor(Color.WHITE);
            trois30.setBackgroundColor(Color.WHITE);
            devo.setBackgroundColor(Color.WHITE);
            midi45.setBackgroundColor(Color.WHITE);
            tele.setBackgroundColor(Color.WHITE);
            cinq30.setBackgroundColor(Color.WHITE);
            par1=0;
            par2=0;
        }
        // After the eighth match all sixteen buttons are gone, so this toast appears once and fini
        // stays true.
        if(parejas==8){
            Toast.makeText(this,"Excellent ! Touche le bouton rouge pour continuer",Toast.LENGTH_LONG).show();
            fini=true;
        }
    }

    /**
     * Click handler of the red button: it replays the current recording until all pairs are
     * matched, then advances instead.
     */
    public void play(View view){
        if(fini==true) {
            siguiente();
        }
        else {
            spactivite.play(soundactivite, 1, 1, 1, 0, 0);
        }
    }

    /**
     * Saves level "5" under avancemos and the star count plus one under puntos. commit writes each
     * file synchronously before the next screen starts.
     */
    public void siguiente(){
        // guardar avance del juego.
        SharedPreferences nivel=getSharedPreferences("avancemos", Context.MODE_PRIVATE);
        SharedPreferences.Editor editor=nivel.edit();
        editor.putString("avancemos","5");
        editor.commit();

        //guardar nueva cantidad de puntos
        String cantpunto=etoile.getText().toString();
        // The shown star text must hold only digits for parseInt; for example "12" is saved back
        // as "13".
        int nouvpoints= Integer.parseInt(cantpunto);
        nouvpoints++;
        String n=String.valueOf(nouvpoints);
        SharedPreferences preference=getSharedPreferences("puntos", Context.MODE_PRIVATE);
        SharedPreferences.Editor editor1=preference.edit();
        editor1.putString("puntos",n);
        editor1.commit();

        // Opens the progression screen on top of this one; this activity is not finished here.
        Intent siguite=new Intent(this,progression.class);
        niv5.this.startActivity(siguite);
    }

}//class
