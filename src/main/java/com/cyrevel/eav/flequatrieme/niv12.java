/*
 * Plays ten recorded questions one at a time and lets the player record and replay a spoken
 * answer. It also shows the name, points and avatar saved in SharedPreferences. phrase tracks the
 * current question (1 to 10), antes and despues move it, and pregunta plays the matching clip.
 * Recorder toggles a MediaRecorder that writes to one file in the external storage root, and
 * reproducir plays that file back. Changing question stops a recording under way and resets
 * grabacion. onDestroy frees the recorder and the sound pools.
 */
package com.cyrevel.eav.flequatrieme;

import android.Manifest;
import android.content.Context;
import android.content.DialogInterface;
import android.content.SharedPreferences;
import android.content.pm.PackageManager;
import android.media.AudioManager;
import android.media.MediaPlayer;
import android.media.MediaRecorder;
import android.media.SoundPool;
import android.os.Bundle;
import android.os.Environment;
import android.support.v4.app.ActivityCompat;
import android.support.v4.content.ContextCompat;
import android.support.v7.app.AlertDialog;
import android.support.v7.app.AppCompatActivity;
import android.view.View;
import android.widget.ImageButton;
import android.widget.ImageView;
import android.widget.TextView;
import android.widget.Toast;

import java.io.IOException;

public class niv12 extends AppCompatActivity {

    private ImageView avatar;
    private TextView etoile;
    private TextView prenom;
    private ImageButton btmicro;
    /**
     * Null before the first recording, after a failed prepare and after each question change.
     * reproducir uses this to decide whether to play.
     */
    private MediaRecorder grabacion;
    /**
     * True only between a successful start and the matching stop.
     */
    private boolean grabando;
    /**
     * Null until the first recording attempt. After that it always holds the same path in the
     * external storage root.
     */
    private String archivoSalida = null;
    /**
     * Shows the current question number and is kept in step with phrase.
     */
    private TextView numero;


    /**
     * One pool per clip. Each holds a single sample and plays at most one stream at a time.
     */
    private SoundPool soundPool1;
    int soundId1;
    private SoundPool soundPool2;
    int soundId2;
    private SoundPool soundPool3;
    int soundId3;
    private SoundPool soundPool4;
    int soundId4;
    private  SoundPool soundPool5;
    int soundId5;
    private SoundPool soundPool6;
    int soundId6;
    private SoundPool soundPool7;
    int soundId7;
    private SoundPool soundPool8;
    int soundId8;
    private SoundPool soundPool9;
    int soundId9;
    private SoundPool soundPool10;
    int soundId10;

    /**
     * Ranges from 1 to 10. antes stops it going below 1 and despues stops it going above 10, and
     * pregunta uses it to pick the clip.
     */
    int phrase=1;



    @Override
    protected void onCreate(Bundle savedInstanceState) {
        super.onCreate(savedInstanceState);
        setContentView(R.layout.activity_niv12);
        getSupportActionBar().setDisplayShowHomeEnabled(true);
        getSupportActionBar().setIcon(R.mipmap.ic_launcher);


        avatar= findViewById(R.id.avatar12);
        etoile= findViewById(R.id.puntos12);
        prenom= findViewById(R.id.nombre12);
        btmicro= findViewById(R.id.micro);
        numero= findViewById(R.id.numeropre);

        SharedPreferences prefs= getSharedPreferences("nombre", Context.MODE_PRIVATE);
        String auxnom=prefs.getString("nombre","");
        prenom.setText(auxnom);

        SharedPreferences preferencias= getSharedPreferences("puntos", Context.MODE_PRIVATE);
        String auxpun=preferencias.getString("puntos","");
        etoile.setText(auxpun);


        //Avatar en juego
        SharedPreferences preferences =getSharedPreferences("avatar",Context.MODE_PRIVATE);
        int auxiliar= preferences.getInt("avatar",0);
        switch (auxiliar){
            case 1:
                avatar.setImageResource(R.drawable.fillecinq);
                break;
            case 2:
                avatar.setImageResource(R.drawable.filledeux);
                break;
            case 3:
                avatar.setImageResource(R.drawable.fillequatr);
                break;
            case 4:
                avatar.setImageResource(R.drawable.fillesix);
                break;
            case 5:
                avatar.setImageResource(R.drawable.filletrois);
                break;
            case 6:
                avatar.setImageResource(R.drawable.filleun);
                break;
            case 7:
                avatar.setImageResource(R.drawable.garcinq);
                break;
            case 8:
                avatar.setImageResource(R.drawable.gardeux);
                break;
            case 9:
                avatar.setImageResource(R.drawable.garquat);
                break;
            case 10:
                avatar.setImageResource(R.drawable.garsix);
                break;
            case 11:
                avatar.setImageResource(R.drawable.gartrois);
                break;
            case 12:
                avatar.setImageResource(R.drawable.garun);
                break;
            default:

                break;
        }

        AlertDialog.Builder builder=new AlertDialog.Builder(this);
        builder.setMessage("Enregistre tes réponses \nClique sur le premier bouton pour écouter la question et sur le micro pour enregistrer ta réponse")
                .setTitle("CONSIGNE")
                .setCancelable(false)
                .setNeutralButton("OK",new DialogInterface.OnClickListener() {
                    @Override
                    public void onClick(DialogInterface dialog, int which) {
                        dialog.cancel();

                    }
                });
        AlertDialog alertDialog= builder.create();
        alertDialog.show();

        //Audios
        soundPool1 = new SoundPool(1, AudioManager.STREAM_MUSIC, 1);
        soundPool2 = new SoundPool(1, AudioManager.STREAM_MUSIC, 1);
        soundPool3 = new SoundPool(1, AudioManager.STREAM_MUSIC, 1);
        soundPool4 = new SoundPool(1, AudioManager.STREAM_MUSIC, 1);
        soundPool5 = new SoundPool(1, AudioManager.STREAM_MUSIC, 1);
        soundPool6 = new SoundPool(1, AudioManager.STREAM_MUSIC, 1);
        soundPool7 = new SoundPool(1, AudioManager.STREAM_MUSIC, 1);
        soundPool8 = new SoundPool(1, AudioManager.STREAM_MUSIC, 1);
        soundPool9 = new SoundPool(1, AudioManager.STREAM_MUSIC, 1);
        soundPool10 = new SoundPool(1,AudioManager.STREAM_MUSIC,1);

        // load is asynchronous, so a clip only plays once its sample has finished loading.
        soundId1 = soundPool1.load(this, R.raw.pro1, 1);
        soundId2 = soundPool2.load(this,R.raw.pro2,1);
        soundId3 = soundPool3.load(this,R.raw.pro3,1);
        soundId4 = soundPool4.load(this,R.raw.pro4,1);
        soundId5 = soundPool5.load(this, R.raw.pro5, 1);
        soundId6 = soundPool6.load(this, R.raw.pro6, 1);
        soundId7 = soundPool7.load(this, R.raw.pro7, 1);
        soundId8 = soundPool8.load(this, R.raw.pro8, 1);
        soundId9= soundPool9.load(this, R.raw.pro9, 1);
        soundId10=soundPool10.load(this,R.raw.pro10,1);

        // If either storage or microphone permission is missing, both are requested together.
        // onCreate carries on without waiting for the answer.
        if(ContextCompat.checkSelfPermission(getApplicationContext(), android.Manifest.permission.WRITE_EXTERNAL_STORAGE)!= PackageManager.PERMISSION_GRANTED
                || ActivityCompat.checkSelfPermission(getApplicationContext(), Manifest.permission.RECORD_AUDIO) !=PackageManager.PERMISSION_GRANTED) {
            ActivityCompat.requestPermissions(this, new String[] {android.Manifest.permission.WRITE_EXTERNAL_STORAGE, Manifest.permission.RECORD_AUDIO}, 1000);}
        // Matches the starting value of phrase.
        numero.setText("1");


    }

    /**
     * Toggles recording. When no recording is under way, a new recorder starts writing to
     * grabacion.mp3 in the external storage root; one that can't be prepared is released and
     * nothing records. Otherwise the current one is stopped and released. Every question writes to
     * the same path, so each new recording replaces the last.
     */
    public void Recorder(View view){
        if (grabacion==null || !grabando){
            archivoSalida = Environment.getExternalStorageDirectory().getAbsolutePath() + "/grabacion.mp3";
            grabacion = new MediaRecorder();
            grabacion.setAudioSource(MediaRecorder.AudioSource.MIC);
            grabacion.setOutputFormat(MediaRecorder.OutputFormat.THREE_GPP);
            grabacion.setAudioEncoder(MediaRecorder.AudioEncoder.AAC);
            //salida
            grabacion.setOutputFile(archivoSalida);

            // grabando becomes true only after both prepare and start succeed. A failed prepare
            // returns early, so the microphone icon stays as it was.
            try {
                grabacion.prepare();
                grabacion.start();
                grabando=true;
            } catch (IOException ex) {
                grabacion.release();
                grabacion=null;
                Toast.makeText(getApplicationContext(), "Enregistrement impossible",Toast.LENGTH_SHORT).show();
                return;
            }
            btmicro.setImageResource(R.drawable.speak);
            Toast.makeText(getApplicationContext(), "Parlez...",Toast.LENGTH_LONG).show();
        }
        else if (grabacion!=null){
            grabacion.stop();
            grabacion.release();
            grabando=false;
            btmicro.setImageResource(R.drawable.microphone);
            Toast.makeText(getApplicationContext(), "Enregistrement terminé",Toast.LENGTH_SHORT).show();
        }

    }
    /**
     * Plays whatever is at archivoSalida. The null check only lets it through after a recording
     * has been started since the last question change. A file that can't be read plays nothing, and
     * each player is released once it has played.
     */
    public void reproducir(View view){
        if(grabacion!=null){
            MediaPlayer reproductor= new MediaPlayer();
            try {
                // prepare runs synchronously, so the file must be readable when it is called. A
                // read error is caught and nothing plays.
                reproductor.setDataSource(archivoSalida);
                reproductor.prepare();
            } catch (IOException ex) {
                reproductor.release();
                return;
            }
            reproductor.setOnCompletionListener(new MediaPlayer.OnCompletionListener() {
                @Override
                public void onCompletion(MediaPlayer mp) {
                    mp.release();
                }
            });
            reproductor.start();
            Toast.makeText(getApplicationContext(), "Écoute",Toast.LENGTH_SHORT).show();
        }

    }

    /**
     * A recording under way is stopped first. Setting grabacion to null makes the next microphone
     * tap start a fresh recording instead of stopping one.
     */
    public void antes(View view){
        // Goes back one question, for example from 3 to 2. Because grabando is true at that point,
        // calling Recorder stops and saves the current recording.
        if (phrase!=1){
            phrase--;
            String nume=String.valueOf(phrase);
            numero.setText(nume);
            if (grabando) Recorder(view);
            grabacion=null;
        }
        else {
            Toast.makeText(this,"Début",Toast.LENGTH_SHORT).show();
        }

    }
    /**
     * Mirrors antes going forward. From 9 it moves to 10, and at 10 it only shows the end toast.
     */
    public void despues(View view){
        if (phrase<10){
            phrase++;
            String nume=String.valueOf(phrase);
            numero.setText(nume);
            if (grabando) Recorder(view);
            grabacion=null;
        }
        else {
            Toast.makeText(this,"Fin",Toast.LENGTH_SHORT).show();
        }

    }

    public void pregunta(View view){
        // Each clip plays once at full volume on both channels with priority 1. The 0 loop count
        // means it doesn't repeat. Any value outside 1 to 10 plays nothing.
        switch (phrase){
            case 1:
                soundPool1.play(soundId1, 1, 1, 1, 0, 0);
                break;
            case 2:
                soundPool2.play(soundId2,1,1,1,0,0);
                break;
            case 3:
                soundPool3.play(soundId3,1,1,1,0,0);
                break;
            case 4:
                soundPool4.play(soundId4,1,1,1,0,0);
                break;
            case 5:
                soundPool5.play(soundId5, 1, 1, 1, 0, 0);
                break;
            case 6:
                soundPool6.play(soundId6, 1, 1, 1, 0, 0);
                break;
            case 7:
                soundPool7.play(soundId7, 1, 1, 1, 0, 0);
                break;
            case 8:
                soundPool8.play(soundId8, 1, 1, 1, 0, 0);
                break;
            case 9:
                soundPool9.play(soundId9,1,1,1,0,0);
                break;
            case 10:
                soundPool10.play(soundId10,1,1,1,0,0);
                break;
            default:
                break;
        }
    }

    @Override
    protected void onDestroy() {
        // Stops a recording still under way and releases the ten pools.
        super.onDestroy();
        // The grabando check makes sure stop is called only on a recorder that was started. A stop
        // on a recorder that never started throws IllegalStateException.
        if (grabando){
            grabacion.stop();
            grabacion.release();
        }
        soundPool1.release();
        soundPool2.release();
        soundPool3.release();
        soundPool4.release();
        soundPool5.release();
        soundPool6.release();
        soundPool7.release();
        soundPool8.release();
        soundPool9.release();
        soundPool10.release();
    }

}
