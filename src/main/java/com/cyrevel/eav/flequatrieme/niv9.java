/*
 * Runs a guess-who listening game of eight turns: the player plays a spoken description and taps
 * one of twelve person buttons. State lives in turno (current turn 1–8), vidas (lives left in the
 * turn) and score. With lives left, most button handlers compare turno with the one turn they
 * answer. On a match they load the next turn's clip into fr and call acertaste, which awards
 * points, advances the turn and restores three lives. Otherwise fallaste costs a life. Once lives
 * reach zero, every handler shows the loss message and opens progression. Turn 8 ends through
 * button11 and siguiente, which save progress and add a star.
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
import android.widget.ImageView;
import android.widget.TextView;
import android.widget.Toast;

public class niv9 extends AppCompatActivity {
    private ImageView av;
    private TextView etoile;
    private TextView prenom;

    /**
     * fallaste hides the hearts from life3 down as lives drop, and acertaste shows all three
     * again.
     */
    private ImageView life1,life2,life3,desconocido;
    private TextView result,numfrase;

    private SoundPool frase,correcto,incorrecto;
    /**
     * fr is the sample id of the current turn's clip in frase and is replaced on each correct
     * answer. cr and in are the feedback sounds. vidas runs from 3 down to 0, turno from 1 to 8.
     */
    int fr,cr,in,vidas=3,score=0,turno=1;

    @Override
    protected void onCreate(Bundle savedInstanceState) {
        super.onCreate(savedInstanceState);
        setContentView(R.layout.activity_niv9);

        getSupportActionBar().setDisplayShowHomeEnabled(true);
        getSupportActionBar().setIcon(R.mipmap.ic_launcher);

        av = findViewById(R.id.avatar9);
        etoile = findViewById(R.id.puntos9);
        prenom = findViewById(R.id.nombre9);

        life1=findViewById(R.id.vie1);
        life2=findViewById(R.id.vie2);
        life3=findViewById(R.id.vie3);
        desconocido=findViewById(R.id.linconnu);
        result=findViewById(R.id.scoretxt);
        numfrase=findViewById(R.id.numerofrase);


        SharedPreferences preferences =getSharedPreferences("nombre", Context.MODE_PRIVATE);
        String nompers= preferences.getString("nombre","");
        prenom.setText(nompers);

        // These are the same stored name, star and avatar lookups as in niv8. Avatar 0 or any
        // value outside 1–12 leaves the layout image.
        SharedPreferences sp =getSharedPreferences("puntos", Context.MODE_PRIVATE);
        String points= sp.getString("puntos","");
        etoile.setText(points);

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

        // The dialog is not cancelable, so only OK closes it.
        AlertDialog.Builder builder = new AlertDialog.Builder(this);
        builder.setMessage("Devine qui est-ce? \nÉcoute et choisis la personne décrite. \nAttention à ne pas perdre toutes les vies!").setTitle("CONSIGNE").setCancelable(false)
                .setNeutralButton("OK", new DialogInterface.OnClickListener() {
                    public void onClick(DialogInterface dialog, int id) {
                        dialog.cancel();
                    }
                });
        AlertDialog alertDialog = builder.create();
        alertDialog.show();


        // The label and the first clip both start at turn 1. Loading is asynchronous, so an
        // immediate audio tap may be silent.
        numfrase.setText("1");
        frase=new SoundPool(1,AudioManager.STREAM_MUSIC,1);
        fr=frase.load(this, R.raw.turno1,1);

        correcto=new SoundPool(1,AudioManager.STREAM_MUSIC,1);
        cr=correcto.load(this, R.raw.correct,1);

        incorrecto=new SoundPool(1,AudioManager.STREAM_MUSIC,1);
        in=incorrecto.load(this, R.raw.error,1);





    }
    /**
     * Replays the current turn's clip while lives remain.
     */
    public void audio(View view){
        if(vidas>0){
            frase.play(fr,1,1,1,0,0);
        }else{
            Toast.makeText(this,"Désolé, tu as perdu", Toast.LENGTH_LONG).show();
            Intent i =new Intent(this,progression.class);
            startActivity(i);
        }
    }

    /**
     * Buttons 1, 6, 8 and 10 answer no turn, so a tap on them with lives left always costs a life.
     */
    public void button1(View view){
        if(vidas>0){

            fallaste();
        }else{
            Toast.makeText(this,"Désolé, tu as perdu", Toast.LENGTH_LONG).show();
            Intent i =new Intent(this,progression.class);
            startActivity(i);
        }
    }
    /**
     * Each answer button matches exactly one value of turno. The next clip is loaded before
     * acertaste increments turno, so a correct answer on turn 1 here queues turno2 for turn 2.
     * Across turns 1 to 8 the correct buttons are 2, 7, 5, 9, 4, 12, 3 and 11.
     */
    public void button2(View view){
        if(vidas>0){
            if(turno==1){
                fr=frase.load(this, R.raw.turno2,1);
                acertaste();
            }else
                fallaste();
        }else{
            Toast.makeText(this,"Désolé, tu as perdu", Toast.LENGTH_LONG).show();
            Intent i =new Intent(this,progression.class);
            startActivity(i);
        }

    }
    public void button3(View view){
        if(vidas>0){
            if(turno==7){
                fr=frase.load(this, R.raw.turno8,1);
                acertaste();
            }else
                fallaste();
        }else{
            Toast.makeText(this,"Désolé, tu as perdu", Toast.LENGTH_LONG).show();
            Intent i =new Intent(this,progression.class);
            startActivity(i);
        }
    }
    public void button4(View view){
        if(vidas>0){
            if(turno==5){
                fr=frase.load(this, R.raw.turno6,1);
                acertaste();
            }else
                fallaste();
        }else{
            Toast.makeText(this,"Désolé, tu as perdu", Toast.LENGTH_LONG).show();
            Intent i =new Intent(this,progression.class);
            startActivity(i);
        }
    }
    public void button5(View view){
        if(vidas>0){
            if(turno==3){
                fr=frase.load(this, R.raw.turno4,1);
                acertaste();
            }else
                fallaste();
        }else{
            Toast.makeText(this,"Désolé, tu as perdu", Toast.LENGTH_LONG).show();
            Intent i =new Intent(this,progression.class);
            startActivity(i);
        }
    }
    public void button6(View view){
        if(vidas>0){

            fallaste();
        }else{
            Toast.makeText(this,"Désolé, tu as perdu", Toast.LENGTH_LONG).show();
            Intent i =new Intent(this,progression.class);
            startActivity(i);
        }
    }
    public void button7(View view){
        if(vidas>0){
            if(turno==2){
                fr=frase.load(this, R.raw.turno3,1);
                acertaste();
            }else
                fallaste();
        }else{
            Toast.makeText(this,"Désolé, tu as perdu", Toast.LENGTH_LONG).show();
            Intent i =new Intent(this,progression.class);
            startActivity(i);
        }
    }
    public void button8(View view){
        if(vidas>0){

            fallaste();
        }else{
            Toast.makeText(this,"Désolé, tu as perdu", Toast.LENGTH_LONG).show();
            Intent i =new Intent(this,progression.class);
            startActivity(i);
        }
    }
    public void button9(View view){
        if(vidas>0){
            if(turno==4){
                fr=frase.load(this, R.raw.turno5,1);
                acertaste();
            }else
                fallaste();
        }else{
            Toast.makeText(this,"Désolé, tu as perdu", Toast.LENGTH_LONG).show();
            Intent i =new Intent(this,progression.class);
            startActivity(i);
        }
    }
    public void button10(View view){
        if(vidas>0){
            fallaste();
        }else{
            Toast.makeText(this,"Désolé, tu as perdu", Toast.LENGTH_LONG).show();
            Intent i =new Intent(this,progression.class);
            startActivity(i);
        }
    }
    /**
     * The final turn skips acertaste: it plays the correct sound and calls siguiente directly, so
     * turno, score and lives stay as they were.
     */
    public void button11(View view){
        if(vidas>0){
            if(turno==8){
                Toast.makeText(this,"Excellent!",Toast.LENGTH_LONG).show();
                correcto.play(cr,1,1,1,0,0);
                siguiente();
            }else{
                fallaste();
            }
        }else{
            Toast.makeText(this,"Désolé, tu as perdu", Toast.LENGTH_LONG).show();
            Intent i =new Intent(this,progression.class);
            startActivity(i);
        }

    }
    public void button12(View view){
        if(vidas>0){
            if(turno==6){
                fr=frase.load(this, R.raw.turno7,1);
                acertaste();
            }else
                fallaste();
        }else{
            Toast.makeText(this,"Désolé, tu as perdu", Toast.LENGTH_LONG).show();
            Intent i =new Intent(this,progression.class);
            startActivity(i);
        }
    }
    /**
     * Called only while vidas is above 0, so lives never go below 0. For example, the first
     * mistake in a turn drops 3 to 2 and hides life3. The third mistake hides life1 and shows the
     * loss toast, after which every handler routes to progression.
     */
    public void fallaste(){
        vidas=vidas-1;
        incorrecto.play(in,1,1,1,0,0);
        if(vidas==2)
            life3.setVisibility(View.INVISIBLE);
        if(vidas==1)
            life2.setVisibility(View.INVISIBLE);
        if(vidas==0){
            life1.setVisibility(View.INVISIBLE);
            Toast.makeText(this,"Désolé, tu as perdu",Toast.LENGTH_LONG).show();
        }
    }
    /**
     * Points depend on the lives left when answering: 100, 75 or 50 for 3, 2 or 1. For example,
     * turn 1 without a mistake and then turn 2 after one mistake gives 100 + 75 = 175. Lives then
     * reset to 3 for the next turn.
     */
    public void acertaste(){
        correcto.play(cr,1,1,1,0,0);

        switch (vidas){
            case 1:
                score=score+50;break;
            case 2:
                score=score+75;break;
            case 3:
                score=score+100;break;

        }
        String p=String.valueOf(score);
        result.setText(p);

        turno=turno+1;
        String tur=String.valueOf(turno);
        numfrase.setText(tur);
        vidas=3;
        life3.setVisibility(View.VISIBLE);
        life2.setVisibility(View.VISIBLE);
        life1.setVisibility(View.VISIBLE);

    }
    /**
     * Records level 9 as reached and adds one star. commit writes synchronously before progression
     * starts. The score shown in result is not stored here.
     */
    public void siguiente(){


        SharedPreferences preferences =getSharedPreferences("avancemos", Context.MODE_PRIVATE);
        SharedPreferences.Editor editor =preferences.edit();
        editor.putString("avancemos","9");
        editor.commit();



        // The star label must hold integer text, or Integer.parseInt throws NumberFormatException.
        // For example, a label of 7 is saved back as 8.
        int valor=Integer.parseInt(etoile.getText().toString());
        int sumationa=valor+1;
        String points=String.valueOf(sumationa);
        SharedPreferences sp =getSharedPreferences("puntos", Context.MODE_PRIVATE);
        SharedPreferences.Editor spe =sp.edit();
        spe.putString("puntos",points);
        spe.commit();

        Intent i =new Intent(this,progression.class);
        startActivity(i);
    }

    @Override
    protected void onDestroy() {
        // Releases the three pools when the activity is destroyed and drops the references.
        super.onDestroy();
        frase.release();
        frase=null;
        correcto.release();
        correcto=null;
        incorrecto.release();
        incorrecto=null;
    }
}
