/*
 * Shows the player's level map. On creation it reads the name, points, avatar index and progress
 * count from separate SharedPreferences files, fills the header views, and swaps the images of
 * unlocked level buttons. The progress count nivel is loaded once in onCreate and then shared by
 * every level handler. Handler nivK opens its level activity only when nivel is at least K-1;
 * otherwise it shows a short toast. Button images and gates use the same threshold: for example,
 * nivel 3 stars buttons 2 to 4 and unlocks niv2 through niv4.
 */
package com.cyrevel.eav.flequatrieme;

import android.content.Context;
import android.content.Intent;
import android.content.SharedPreferences;
import android.os.Bundle;
import android.support.v7.app.AppCompatActivity;
import android.view.View;
import android.widget.ImageButton;
import android.widget.ImageView;
import android.widget.TextView;
import android.widget.Toast;

public class progression extends AppCompatActivity {
    /**
     * Twelve level buttons. The first is never restyled here; buttons 2 to 12 get a new image
     * depending on nivel.
     */
    private ImageButton levelButton1;
    private ImageButton levelButton2;
    private ImageButton levelButton3;
    private ImageButton levelButton4;
    private ImageButton levelButton5;
    private ImageButton levelButton6;
    private ImageButton levelButton7;
    private ImageButton levelButton8;
    private ImageButton levelButton9;
    private ImageButton levelButton10;
    private ImageButton levelButton11;
    private ImageButton levelButton12;
    /**
     * Header views, filled from preferences during onCreate.
     */
    private TextView nameView;
    private TextView starsView;
    private ImageView avatarView;
    /**
     * Completed-level count. It stays 0 until onCreate parses the stored value and is not reread
     * afterwards, so the handlers gate on the value loaded when the activity was created.
     */
    int nivel=0;
    @Override
    protected void onCreate(Bundle savedInstanceState) {
        super.onCreate(savedInstanceState);
        setContentView(R.layout.activity_progression);
        // getSupportActionBar() returns null when the activity's theme has no action bar, so these
        // calls require a theme that provides one.
        getSupportActionBar().setDisplayShowHomeEnabled(true);
        getSupportActionBar().setIcon(R.mipmap.ic_launcher);
        // Lookups must come after setContentView, because findViewById searches the layout that
        // call inflated.
        avatarView = findViewById(R.id.avat);
        starsView = findViewById(R.id.puntos);
        nameView = findViewById(R.id.nombre);
        levelButton1 = findViewById(R.id.niv1);
        levelButton2 = findViewById(R.id.niv2);
        levelButton3 = findViewById(R.id.niv3);
        levelButton4 = findViewById(R.id.niv4);
        levelButton5 = findViewById(R.id.niv5);
        levelButton6 = findViewById(R.id.niv6);
        levelButton7 = findViewById(R.id.niv7);
        levelButton8 = findViewById(R.id.niv8);
        levelButton9 = findViewById(R.id.niv9);
        levelButton10 = findViewById(R.id.niv10);
        levelButton11 = findViewById(R.id.niv11);
        levelButton12 = findViewById(R.id.niv12);

        // Each value lives in its own preferences file, named the same as its key. A missing name
        // or points value falls back to an empty string, which leaves that text view blank.
        SharedPreferences ret_nombre = getSharedPreferences("nombre", Context.MODE_PRIVATE);
        nameView.setText(ret_nombre.getString("nombre", ""));
        SharedPreferences ret_estrella = getSharedPreferences("puntos", Context.MODE_PRIVATE);
        starsView.setText(ret_estrella.getString("puntos",""));
        SharedPreferences ret_nivel = getSharedPreferences("avancemos", Context.MODE_PRIVATE);
        // Progress is stored as a string rather than an int. Integer.parseInt needs a decimal
        // integer and throws NumberFormatException on anything else, including the empty default
        // returned when nothing was saved.
        nivel=Integer.parseInt( ret_nivel.getString("avancemos",""));
        SharedPreferences shared = getSharedPreferences("avatar", MODE_PRIVATE);
        // The avatar index is stored as an int. Both 0 (the default when nothing was saved) and
        // any value outside 1 to 12 reach the default branch, so the layout's own image stays.
        int i= shared.getInt("avatar", 0);
        switch (i)
        {
            // Indices 1 to 6 select the fille* drawables and 7 to 12 the gar* drawables, in the
            // order listed. Whatever stores this index must use the same numbering.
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
            // Leaves avatarView unchanged.
            default:
                break;
        }
        // Each case n puts the star on buttons 2 through n+1, matching the unlock rule in the
        // handlers below. For example, nivel 4 stars buttons 2, 3, 4 and 5, and niv5 is the
        // highest handler that opens.
        switch(nivel){
            // One completed level: only the second button is marked.
            case 1:
                levelButton2.setImageResource(R.drawable.star);
                break;
            case 2:
                levelButton2.setImageResource(R.drawable.star);
                levelButton3.setImageResource(R.drawable.star);
                break;
            case 3:
                levelButton2.setImageResource(R.drawable.star);
                levelButton3.setImageResource(R.drawable.star);
                levelButton4.setImageResource(R.drawable.star);
                break;
            case 4:
                levelButton2.setImageResource(R.drawable.star);
                levelButton3.setImageResource(R.drawable.star);
                levelButton4.setImageResource(R.drawable.star);
                levelButton5.setImageResource(R.drawable.star);
                break;
            case 5:
                levelButton2.setImageResource(R.drawable.star);
                levelButton3.setImageResource(R.drawable.star);
                levelButton4.setImageResource(R.drawable.star);
                levelButton5.setImageResource(R.drawable.star);
                levelButton6.setImageResource(R.drawable.star);
                break;
            case 6:
                levelButton2.setImageResource(R.drawable.star);
                levelButton3.setImageResource(R.drawable.star);
                levelButton4.setImageResource(R.drawable.star);
                levelButton5.setImageResource(R.drawable.star);
                levelButton6.setImageResource(R.drawable.star);
                levelButton7.setImageResource(R.drawable.star);
                break;
            case 7:
                levelButton2.setImageResource(R.drawable.star);
                levelButton3.setImageResource(R.drawable.star);
                levelButton4.setImageResource(R.drawable.star);
                levelButton5.setImageResource(R.drawable.star);
                levelButton6.setImageResource(R.drawable.star);
                levelButton7.setImageResource(R.drawable.star);
                levelButton8.setImageResource(R.drawable.star);
                break;

            // Eight completed levels: buttons 2 to 9 are marked, and niv9 is the highest reachable
            // level.
            case 8:
                levelButton2.setImageResource(R.drawable.star);
                levelButton3.setImageResource(R.drawable.star);
                levelButton4.setImageResource(R.drawable.star);
                levelButton5.setImageResource(R.drawable.star);
                levelButton6.setImageResource(R.drawable.star);
                levelButton7.setImageResource(R.drawable.star);
                levelButton8.setImageResource(R.drawable.star);
                levelButton9.setImageResource(R.drawable.star);
                break;
            case 9:
                levelButton2.setImageResource(R.drawable.star);
                levelButton3.setImageResource(R.drawable.star);
                levelButton4.setImageResource(R.drawable.star);
                levelButton5.setImageResource(R.drawable.star);
                levelButton6.setImageResource(R.drawable.star);
                levelButton7.setImageResource(R.drawable.star);
                levelButton8.setImageResource(R.drawable.star);
                levelButton9.setImageResource(R.drawable.star);
                levelButton10.setImageResource(R.drawable.star);
                break;
            case 10:
                levelButton2.setImageResource(R.drawable.star);
                levelButton3.setImageResource(R.drawable.star);
                levelButton4.setImageResource(R.drawable.star);
                levelButton5.setImageResource(R.drawable.star);
                levelButton6.setImageResource(R.drawable.star);
                levelButton7.setImageResource(R.drawable.star);
                levelButton8.setImageResource(R.drawable.star);
                levelButton9.setImageResource(R.drawable.star);
                levelButton10.setImageResource(R.drawable.star);
                levelButton11.setImageResource(R.drawable.star);
                break;
            // At 11 every level is open. Buttons 2 to 11 get the star, and the last button gets
            // the cup image instead of a star.
            case 11:
                levelButton2.setImageResource(R.drawable.star);
                levelButton3.setImageResource(R.drawable.star);
                levelButton4.setImageResource(R.drawable.star);
                levelButton5.setImageResource(R.drawable.star);
                levelButton6.setImageResource(R.drawable.star);
                levelButton7.setImageResource(R.drawable.star);
                levelButton8.setImageResource(R.drawable.star);
                levelButton9.setImageResource(R.drawable.star);
                levelButton10.setImageResource(R.drawable.star);
                levelButton11.setImageResource(R.drawable.star);
                levelButton12.setImageResource(R.drawable.cup);
                break;
            // nivel 0, negative values and values above 11 leave every button with its layout
            // image.
            default:
                break;

        }
    }

    /**
     * The first level has no gate and always opens. The View parameter gives these methods the
     * signature that Android's android:onClick layout attribute requires.
     */
    public void niv1(View view){
        Intent intent = new Intent(this, niv1.class);
        startActivity(intent);
    }
    /**
     * Needs at least one completed level. With nivel 0 the "Niveau bloqué" toast appears; with
     * nivel 1 or more, niv2 starts.
     */
    public void niv2(View view){
        if(nivel>=1) {
            Intent intent = new Intent(this, niv2.class);
            startActivity(intent);
        }
        else if(nivel<1) {
            Toast toast = Toast.makeText(this, "Niveau bloqu\u00e9", Toast.LENGTH_SHORT);
            toast.show();
        }
    }
    /**
     * Same pattern with threshold 2, the count at which onCreate stars this button.
     */
    public void niv3(View view){
        if(nivel>=2) {
            Intent intent = new Intent(this, niv3.class);
            startActivity(intent);
        }
        else if(nivel<2) {
            Toast toast = Toast.makeText(this, "Niveau bloqu\u00e9", Toast.LENGTH_SHORT);
            toast.show();
        }
    }
    /**
     * Threshold 3: for example, nivel 2 shows the toast and nivel 3 starts niv4.
     */
    public void niv4(View view){
        if(nivel>=3) {
            Intent intent = new Intent(this, niv4.class);
            startActivity(intent);
        }
        else if(nivel<3) {
            Toast toast = Toast.makeText(this, "Niveau bloqu\u00e9", Toast.LENGTH_SHORT);
            toast.show();
        }
    }
    /**
     * Threshold 4, matching case 4, which is the lowest case that stars levelButton5.
     */
    public void niv5(View view){
        if(nivel>=4) {
            Intent intent = new Intent(this, niv5.class);
            startActivity(intent);
        }
        else if(nivel<4) {
            Toast toast = Toast.makeText(this, "Niveau bloqu\u00e9", Toast.LENGTH_SHORT);
            toast.show();
        }
    }
    /**
     * Threshold 5; the toast text and duration are identical in every handler.
     */
    public void niv6(View view){
        if(nivel>=5) {
            Intent intent = new Intent(this, niv6.class);
            startActivity(intent);
        }
        else if(nivel<5) {
            Toast toast = Toast.makeText(this, "Niveau bloqu\u00e9", Toast.LENGTH_SHORT);
            toast.show();
        }
    }
    /**
     * Threshold 6.
     */
    public void niv7(View view){
        if(nivel>=6) {
            Intent intent = new Intent(this, niv7.class);
            startActivity(intent);
        }
        else if(nivel<6) {
            Toast toast = Toast.makeText(this, "Niveau bloqu\u00e9", Toast.LENGTH_SHORT);
            toast.show();
        }
    }
    /**
     * Threshold 7, the count at which levelButton8 first receives the star.
     */
    public void niv8(View view){
        if(nivel>=7) {
            Intent intent = new Intent(this, niv8.class);
            startActivity(intent);
        }
        else if(nivel<7) {
            Toast toast = Toast.makeText(this, "Niveau bloqu\u00e9", Toast.LENGTH_SHORT);
            toast.show();
        }
    }

    /**
     * Threshold 8: nivel 7 blocks this level, and nivel 8 opens it.
     */
    public void niv9(View view){
        if(nivel>=8) {
            Intent intent = new Intent(this, niv9.class);
            startActivity(intent);
        }
        else if(nivel<8) {
            Toast toast = Toast.makeText(this, "Niveau bloqu\u00e9", Toast.LENGTH_SHORT);
            toast.show();
        }
    }
    /**
     * Threshold 9.
     */
    public void niv10(View view){
        if(nivel>=9) {
            Intent intent = new Intent(this, niv10.class);
            startActivity(intent);
        }
        else if(nivel<9) {
            Toast toast = Toast.makeText(this, "Niveau bloqu\u00e9", Toast.LENGTH_SHORT);
            toast.show();
        }
    }
    /**
     * Threshold 10, the count at which onCreate first stars levelButton11.
     */
    public void niv11(View view){
        if(nivel>=10) {
            Intent intent = new Intent(this, niv11.class);
            startActivity(intent);
        }
        else if(nivel<10) {
            Toast toast = Toast.makeText(this, "Niveau bloqu\u00e9", Toast.LENGTH_SHORT);
            toast.show();
        }
    }
    /**
     * The last level needs nivel 11, the same count at which onCreate shows the cup on this
     * button. Values above 11 also open it, although the image switch leaves the buttons unmarked
     * for those values.
     */
    public void niv12(View view){
        if(nivel>=11) {
            Intent intent = new Intent(this, niv12.class);
            startActivity(intent);
        }
        else if(nivel<11) {
            Toast toast = Toast.makeText(this, "Niveau bloqu\u00e9", Toast.LENGTH_SHORT);
            toast.show();
        }
    }

}
