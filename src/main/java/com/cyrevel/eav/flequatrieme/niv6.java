/*
 * Grades a listening comprehension quiz. play starts one recording, and chek grades four
 * true/false switches and four typed answers, colours each green or red and counts the wrong ones
 * in restar. A count of zero triggers siguiente, which records level 6 and one more point in
 * shared preferences and opens the progression screen. Otherwise a toast reports how many answers
 * are wrong, and the learner can change them and check again.
 */
package com.cyrevel.eav.flequatrieme;

import android.content.Context;
import android.content.DialogInterface;
import android.content.Intent;
import android.content.SharedPreferences;
import android.graphics.Color;
import android.media.MediaPlayer;
import android.os.Bundle;
import android.support.v7.app.AlertDialog;
import android.support.v7.app.AppCompatActivity;
import android.view.View;
import android.widget.EditText;
import android.widget.ImageView;
import android.widget.Switch;
import android.widget.TextView;
import android.widget.Toast;

public class niv6 extends AppCompatActivity {
    private ImageView av;
    private TextView etoile,prenom;
    /**
     * Switch answers: the first, second and fourth are right when on, the third when off.
     */
    Switch sw1,sw2,sw3,sw4;
    /**
     * Typed answers, compared by exact, case-sensitive equality against a few accepted spellings.
     */
    private EditText et1,et2,et3,et4;

    @Override
    protected void onCreate(Bundle savedInstanceState) {
        super.onCreate(savedInstanceState);
        setContentView(R.layout.activity_niv6);
        getSupportActionBar().setDisplayShowHomeEnabled(true);
        getSupportActionBar().setIcon(R.mipmap.ic_launcher);

        av=findViewById(R.id.avatar6);
        etoile=findViewById(R.id.puntos6);
        prenom=findViewById(R.id.nombre6);
        sw1=findViewById(R.id.switch1);
        sw2=findViewById(R.id.switch2);
        sw3=findViewById(R.id.switch3);
        sw4=findViewById(R.id.switch4);
        et1=findViewById(R.id.er1);
        et2=findViewById(R.id.er2);
        et3=findViewById(R.id.er3);
        et4=findViewById(R.id.er4);

        // Name and star count are shown as stored, with the given defaults when absent.
        SharedPreferences preferences=getSharedPreferences("nombre", Context.MODE_PRIVATE);
        prenom.setText(preferences.getString("nombre",""));

        SharedPreferences puntos=getSharedPreferences("puntos", Context.MODE_PRIVATE);
        etoile.setText(puntos.getString("puntos",""));

        //leer dato de avatar
        SharedPreferences prefer=getSharedPreferences("avatar", Context.MODE_PRIVATE);
        // Codes 1 to 12 choose the avatar drawable; any other value, including the default 0,
        // keeps the layout's image.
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
        // Only the OK button closes this instruction dialog, since it is not cancelable.
        constru.setMessage("Touche le bouton rouge pour écouter \n Choisis ou écris la bonne réponse")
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

    }//oncreate

    public void play(View view) {
        // Each tap builds a new MediaPlayer that releases itself when playback completes, so
        // repeated taps play overlapping copies instead of restarting one.
        MediaPlayer mp=MediaPlayer.create(this,R.raw.journeedanne);
        mp.setOnCompletionListener(new MediaPlayer.OnCompletionListener() {
            @Override
            public void onCompletion(MediaPlayer mp) {
                mp.release();
            }
        });
        mp.start();
    }

    public void chek(View view) {
        boolean check1=sw1.isChecked();
        boolean check2=sw2.isChecked();
        boolean check3=sw3.isChecked();
        boolean check4=sw4.isChecked();
        String text1=et1.getText().toString();
        String text2=et2.getText().toString();
        String text3=et3.getText().toString();
        String text4=et4.getText().toString();
        // restar counts wrong answers out of eight; each test below either colours its view green
        // or colours it red and adds one.
        int restar=0;
        //pregunta1
        if(check1){ sw1.setBackgroundColor(Color.GREEN);}
        else   { sw1.setBackgroundColor(Color.RED);
            restar++;
        }
        //pregunta2
        if(check2){ sw2.setBackgroundColor(Color.GREEN);}
        else   { restar++;
            sw2.setBackgroundColor(Color.RED);
        }
        //pregunta3
        if(check3){ restar++;
            sw3.setBackgroundColor(Color.RED);}
        else   {
            sw3.setBackgroundColor(Color.GREEN);
        }
        //pregunta4
        if(check4){   sw4.setBackgroundColor(Color.GREEN);}
        else   {   sw4.setBackgroundColor(Color.RED);
            restar++;
        }
        //pregunta5
        if(text1.equals("10")||text1.equals("10 ans")||text1.equals("dix")||text1.equals("dix ans")){
            et1.setBackgroundColor(Color.GREEN);}
        else { restar++;
            et1.setBackgroundColor(Color.RED);
        }
        //pregunta6
        if(text2.equals("11")||text2.equals("11h")||text2.equals("onze heures")||text2.equals("onze")){
            et2.setBackgroundColor(Color.GREEN);}
        else  {et2.setBackgroundColor(Color.RED);
            restar++;
        }
        //pregunta7
        if(text3.equals("guitare")||text3.equals("de la guitare")||text3.equals("la guitare")){
            et3.setBackgroundColor(Color.GREEN);}
        else  { et3.setBackgroundColor(Color.RED);
            restar++;
        }
        //pregunta8
        if(text4.equals("basket")||text4.equals("Basket")||text4.equals("du basket")){
            et4.setBackgroundColor(Color.GREEN);}
        else  { et4.setBackgroundColor(Color.RED);
            restar++;
        }


        // Example: switch 3 on and et2 holding "11 h" gives restar=2, and the toast reports 2
        // errors; siguiente runs only at 0.
        if(restar>0){
            Toast.makeText(this,"Vous avez "+String.valueOf(restar)+" erreur(s)",Toast.LENGTH_SHORT).show();
        }else{
            Toast.makeText(this,"Excellent travail!!",Toast.LENGTH_LONG).show();
            siguiente();
        }
    }

    /**
     * Saves avancemos as "6" and the star count plus one with synchronous commits, then opens the
     * progression screen; the shown star text must parse as an integer.
     */
    public void siguiente(){
        // guardar avance del juego.
        SharedPreferences nivel=getSharedPreferences("avancemos", Context.MODE_PRIVATE);
        SharedPreferences.Editor editor=nivel.edit();
        editor.putString("avancemos","6");
        editor.commit();

        //guardar nueva cantidad de puntos
        String cantpunto=etoile.getText().toString();
        int nouvpoints= Integer.parseInt(cantpunto);
        nouvpoints++;
        String n=String.valueOf(nouvpoints);
        SharedPreferences preference=getSharedPreferences("puntos", Context.MODE_PRIVATE);
        SharedPreferences.Editor editor1=preference.edit();
        editor1.putString("puntos",n);
        editor1.commit();

        Intent siguite=new Intent(this,progression.class);
        niv6.this.startActivity(siguite);
    }

}//class
