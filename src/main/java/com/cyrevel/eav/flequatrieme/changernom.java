/*
 * Lets the player enter a first name and pick one of twelve avatars, then saves them and resets
 * progress before opening progression. Each avatar handler only records a code in personnage.
 * guardalo refuses to go on until the name field is non-empty and a code has been chosen. It then
 * writes four separate preference files (nombre, avatar, avancemos, puntos), each under a key of
 * the same name, and starts the next screen.
 */
package com.cyrevel.eav.flequatrieme;

import android.content.Context;
import android.content.Intent;
import android.content.SharedPreferences;
import android.os.Bundle;
import android.support.v7.app.AppCompatActivity;
import android.view.View;
import android.widget.EditText;
import android.widget.Toast;

public class changernom extends AppCompatActivity {
    private EditText nameField;

    /**
     * Zero means no avatar chosen yet; the fille handlers set 1 to 6 and the gar handlers 7 to 12,
     * the same codes niv1 turns back into drawables.
     */
    int personnage = 0;     //personnage choisi

    @Override
    protected void onCreate(Bundle savedInstanceState) {
        super.onCreate(savedInstanceState);
        setContentView(R.layout.activity_changernom);
        getSupportActionBar().setDisplayShowHomeEnabled(true);
        getSupportActionBar().setIcon(R.mipmap.ic_launcher);

        nameField = findViewById(R.id.etnom);
    }
    //nombre personnage
    public void guardalo(View view) {

        // Either condition alone shows the toast and nothing is written, so values saved by an
        // earlier run stay as they were.
        if (nameField.getText().toString().equals("") || personnage == 0){
            Toast.makeText(this, "Écris ton prénom et sélectionne un avatar",Toast.LENGTH_LONG).show();
        }else {
            SharedPreferences prefNombre = getSharedPreferences("nombre", Context.MODE_PRIVATE);
            //Cargar en el editor
            SharedPreferences.Editor editor = prefNombre.edit();
            //Catpurar your name ;
            editor.putString("nombre", nameField.getText().toString());
            //Salvar
            editor.commit();

            SharedPreferences prefAvatar = getSharedPreferences("avatar", Context.MODE_PRIVATE);
            SharedPreferences.Editor editor2 = prefAvatar.edit();
            editor2.putInt("avatar", personnage);
            editor2.commit();

            //indiquer l'étape
            SharedPreferences pref = getSharedPreferences("avancemos", Context.MODE_PRIVATE);
            SharedPreferences.Editor edit = pref.edit();
            edit.putString("avancemos", "0");
            edit.commit();

            //indiquer les points
            SharedPreferences pref2 = getSharedPreferences("puntos", Context.MODE_PRIVATE);
            SharedPreferences.Editor edit2 = pref2.edit();
            edit2.putString("puntos", "0");
            edit2.commit();

            // Every write above uses commit(), which returns only after the values are stored, so
            // the screen opened here reads the new name, avatar, stage and points.
            Intent in = new Intent(this, progression.class);
            startActivity(in);
        }
    }

    //choisir l'avatar
    public void fille1(View view) {
        personnage = 1;
    }

    public void fille2(View view) {
        personnage = 2;
    }

    public void fille3(View view) {
        personnage = 3;
    }

    public void fille4(View view) {
        personnage = 4;
    }

    public void fille5(View view) {
        personnage = 5;
    }

    public void fille6(View view) {
        personnage = 6;
    }

    public void gar1(View view) {
        personnage = 7;
    }

    public void gar2(View view) {
        personnage = 8;
    }

    public void gar3(View view) {
        personnage = 9;
    }

    public void gar4(View view) {
        personnage = 10;
    }

    public void gar5(View view) {
        personnage = 11;
    }

    public void gar6(View view) {
        personnage = 12;
    }
}
