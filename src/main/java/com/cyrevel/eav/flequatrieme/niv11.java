/*
 * Runs a word-building game over ten images, and loads the player's name, points and avatar from
 * SharedPreferences when it starts. Tapping an image sets the target word in choose and writes a
 * fresh set of twelve letters onto the letter buttons. Each letter tap appends that button's text
 * to palabra. The check handler compares palabra with choose, hides the matching image and counts
 * the hit. The tenth hit calls siguiente, which saves a progress marker and a point total one
 * higher, then opens the progression screen.
 */
package com.cyrevel.eav.flequatrieme;

import android.content.Context;
import android.content.DialogInterface;
import android.content.Intent;
import android.content.SharedPreferences;
import android.os.Bundle;
import android.support.v7.app.AlertDialog;
import android.support.v7.app.AppCompatActivity;
import android.view.View;
import android.widget.Button;
import android.widget.ImageButton;
import android.widget.ImageView;
import android.widget.TextView;
import android.widget.Toast;

public class niv11 extends AppCompatActivity {

    private ImageView avatar;
    private TextView etoile;
    private TextView prenom;
    /**
     * Holds the word built so far. Only the image handlers and cenicienta clear it, and the letter
     * handlers grow it.
     */
    private TextView palabra;
    /**
     * Counts the words found. A matching check clears choose, so a found word counts once, and
     * reaching exactly 10 calls siguiente.
     */
    int correctas=0;
    /**
     * The word the player must build. It is null until an image is tapped and again after a match,
     * and it is compared character for character.
     */
    String choose;
    /**
     * These image buttons start visible, and revisaTransporte hides each one once its word is
     * found.
     */
    private ImageButton trans1;
    private ImageButton trans2;
    private ImageButton trans3;
    private ImageButton trans4;
    private ImageButton trans5;
    private ImageButton trans6;
    private ImageButton trans7;
    private ImageButton trans8;

    private ImageButton trans9;
    private ImageButton trans10;
    /**
     * Each image handler rewrites all twelve captions. The letter handlers only read them, so each
     * button's letter depends on the image tapped last.
     */
    private Button letterButton1;
    private Button letterButton2;
    private Button letterButton3;
    private Button letterButton4;
    private Button letterButton5;
    private Button letterButton6;
    private Button letterButton7;
    private Button letterButton8;
    private Button letterButton9;
    private Button letterButton10;

    private Button letterButton11;
    private Button letterButton12;




    @Override
    protected void onCreate(Bundle savedInstanceState) {
        super.onCreate(savedInstanceState);
        // The layout must be set before the findViewById calls below, or they find nothing.
        setContentView(R.layout.activity_niv11);
        getSupportActionBar().setDisplayShowHomeEnabled(true);
        getSupportActionBar().setIcon(R.mipmap.ic_launcher);
        avatar= findViewById(R.id.avatar11);
        etoile= findViewById(R.id.puntos11);
        prenom= findViewById(R.id.nombre11);
        palabra= findViewById(R.id.larespuestat);

        trans1=findViewById(R.id.mt1);
        trans2=findViewById(R.id.mt2);
        trans3=findViewById(R.id.mt3);
        trans4=findViewById(R.id.mt4);
        trans5=findViewById(R.id.mt5);
        trans6=findViewById(R.id.mt6);
        trans7=findViewById(R.id.mt7);
        trans8=findViewById(R.id.mt8);
        trans9=findViewById(R.id.mt9);
        trans10=findViewById(R.id.mt10);
        letterButton1=findViewById(R.id.letra);
        letterButton2=findViewById(R.id.letra2);
        letterButton3=findViewById(R.id.letra3);
        letterButton4=findViewById(R.id.letra4);
        letterButton5=findViewById(R.id.letra5);
        letterButton6=findViewById(R.id.letra6);
        letterButton7=findViewById(R.id.letra7);
        letterButton8=findViewById(R.id.letra8);
        letterButton9=findViewById(R.id.letra9);
        letterButton10=findViewById(R.id.letra10);
        letterButton11=findViewById(R.id.letra11);
        letterButton12=findViewById(R.id.letra12);


        // A missing name falls back to "", which shows an empty label.
        SharedPreferences prefs= getSharedPreferences("nombre", Context.MODE_PRIVATE);
        String auxnom=prefs.getString("nombre","");
        prenom.setText(auxnom);

        // Points are stored as a string and shown as they are. siguiente later parses this same
        // text as an integer.
        SharedPreferences preferencias= getSharedPreferences("puntos", Context.MODE_PRIVATE);
        String auxpun=preferencias.getString("puntos","");
        etoile.setText(auxpun);


        //Avatar en juego
        SharedPreferences preferences =getSharedPreferences("avatar",Context.MODE_PRIVATE);
        // Values 1 to 12 each pick a drawable. Any other value, including the default 0 when none
        // was saved, keeps the layout's own image.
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
        //mensaje
        AlertDialog.Builder builder=new AlertDialog.Builder(this);
        // The dialog can't be cancelled, so the player has to press OK before playing.
        builder.setMessage("Les moyens de transport \nClique sur une image et choisis les lettres pour le nom du moyen de transport")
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

    }
    /**
     * Clears only the word built so far and leaves choose alone, so the player can start the same
     * word again after a mistake.
     */
    public void cenicienta(View view){
        palabra.setText("");
    }

    /**
     * Every image handler works the same way: clear the word, set the target, then load twelve
     * letters that hold the word's letters plus decoys. For AVION the needed buttons are 1 (A), 8
     * (V), 11 (I), 3 (O) and 7 (N).
     */
    public void avion(View view){
        palabra.setText("");
        choose="AVION";
        letterButton1.setText("A");
        letterButton2.setText("Z");
        letterButton3.setText("O");
        letterButton4.setText("R");
        letterButton5.setText("F");
        letterButton6.setText("K");
        letterButton7.setText("N");
        letterButton8.setText("V");
        letterButton9.setText("L");
        letterButton10.setText("Q");
        letterButton11.setText("I");
        letterButton12.setText("U");




    }
    /**
     * É (button 11) and È (button 3) are characters distinct from E (button 1), and equals
     * compares exact characters. Only H-É-L-I-C-O-P-T-È-R-E, taking É then È from those buttons
     * and E from button 1 at the end, matches.
     */
    public void helicopt(View view){
        palabra.setText("");
        choose="HÉLICOPTÈRE";
        letterButton1.setText("E");
        letterButton2.setText("R");
        letterButton3.setText("È");
        letterButton4.setText("T");
        letterButton5.setText("P");
        letterButton6.setText("K");
        letterButton7.setText("O");
        letterButton8.setText("C");
        letterButton9.setText("I");
        letterButton10.setText("L");
        letterButton11.setText("É");
        letterButton12.setText("H");
    }
    public void bus(View view){
        palabra.setText("");
        // B is on button 6, U on 12 and S on 2. The other nine buttons are decoys.
        choose="BUS";
        letterButton1.setText("A");
        letterButton2.setText("S");
        letterButton3.setText("Z");
        letterButton4.setText("R");
        letterButton5.setText("F");
        letterButton6.setText("B");
        letterButton7.setText("N");
        letterButton8.setText("V");
        letterButton9.setText("L");
        letterButton10.setText("Q");
        letterButton11.setText("I");
        letterButton12.setText("U");

    }
    public void voiture(View view){
        palabra.setText("");
        choose="VOITURE";
        letterButton1.setText("A");
        letterButton2.setText("E");
        letterButton3.setText("O");
        letterButton4.setText("R");
        letterButton5.setText("F");
        letterButton6.setText("I");
        letterButton7.setText("N");
        letterButton8.setText("V");
        letterButton9.setText("L");
        letterButton10.setText("T");
        letterButton11.setText("I");
        letterButton12.setText("U");

    }
    public void camion(View view){
        palabra.setText("");
        choose="CAMION";
        letterButton1.setText("A");
        letterButton2.setText("Z");
        letterButton3.setText("O");
        letterButton4.setText("C");
        letterButton5.setText("M");
        letterButton6.setText("K");
        letterButton7.setText("N");
        letterButton8.setText("V");
        letterButton9.setText("L");
        letterButton10.setText("Q");
        letterButton11.setText("I");
        letterButton12.setText("U");

    }
    public void taxi(View view){
        palabra.setText("");
        choose="TAXI";
        letterButton1.setText("A");
        letterButton2.setText("Z");
        letterButton3.setText("O");
        letterButton4.setText("R");
        letterButton5.setText("F");
        letterButton6.setText("K");
        letterButton7.setText("T");
        letterButton8.setText("V");
        letterButton9.setText("L");
        letterButton10.setText("Q");
        letterButton11.setText("I");
        letterButton12.setText("X");


    }
    public void moto(View view){
        palabra.setText("");
        // Letters aren't used up when tapped, so a letter shown on one button can be tapped as
        // often as the word needs it. The O in the word's second and fourth places both come from
        // button 10.
        choose="MOTOCYCLETTE";
        letterButton1.setText("E");
        letterButton2.setText("T");
        letterButton3.setText("T");
        letterButton4.setText("E");
        letterButton5.setText("L");
        letterButton6.setText("C");
        letterButton7.setText("Y");
        letterButton8.setText("C");
        letterButton9.setText("L");
        letterButton10.setText("O");
        letterButton11.setText("T");
        letterButton12.setText("M");

    }
    public void train(View view){
        palabra.setText("");
        choose="TRAIN";
        letterButton1.setText("A");
        letterButton2.setText("I");
        letterButton3.setText("O");
        letterButton4.setText("R");
        letterButton5.setText("T");
        letterButton6.setText("K");
        letterButton7.setText("N");
        letterButton8.setText("V");
        letterButton9.setText("L");
        letterButton10.setText("Q");
        letterButton11.setText("I");
        letterButton12.setText("E");
    }
    public void velo(View view){
        palabra.setText("");
        // The word needs the accented É on button 5. Using the plain E on button 10 builds VELO,
        // which doesn't match.
        choose="VÉLO";
        letterButton1.setText("A");
        letterButton2.setText("Z");
        letterButton3.setText("O");
        letterButton4.setText("R");
        letterButton5.setText("É");
        letterButton6.setText("K");
        letterButton7.setText("N");
        letterButton8.setText("V");
        letterButton9.setText("L");
        letterButton10.setText("E");
        letterButton11.setText("I");
        letterButton12.setText("U");


    }
    public void bateau(View view){
        palabra.setText("");
        // A sits on buttons 1 and 7, so the word's two A's can come from either.
        choose="BATEAU";
        letterButton1.setText("A");
        letterButton2.setText("Z");
        letterButton3.setText("O");
        letterButton4.setText("E");
        letterButton5.setText("T");
        letterButton6.setText("K");
        letterButton7.setText("A");
        letterButton8.setText("V");
        letterButton9.setText("L");
        letterButton10.setText("B");
        letterButton11.setText("I");
        letterButton12.setText("U");


    }


    /**
     * If no image has been tapped yet, choose is null, equals returns false and only the retry
     * toast shows.
     */
    public void revisaTransporte(View view){

        // The match branch is entered only when equals succeeds, so choose is non-null in the
        // switch below.
        if (palabra.getText().toString().equals(choose)){
            correctas++;
            int selector=0;
            // Maps the word to a number and then the number to its image. For example BATEAU gives
            // 1, which hides trans2. The default of -1 hides nothing.
            switch (choose){
                case "AVION":
                    selector=0;
                    break;
                case "BATEAU":
                    selector=1;
                    break;
                case "VÉLO":
                    selector=2;
                    break;
                case "TRAIN":
                    selector=3;
                    break;
                case "MOTOCYCLETTE":
                    selector=4;
                    break;
                case "TAXI":
                    selector=5;
                    break;
                case "CAMION":
                    selector=6;
                    break;
                case "VOITURE":
                    selector=7;
                    break;
                case "BUS":
                    selector=8;
                    break;
                case "HÉLICOPTÈRE":
                    selector=9;
                    break;
                default:
                    selector=-1;
            }
            switch (selector){
                case 0:
                    trans9.setVisibility(View.INVISIBLE);
                    break;
                case 1:
                    trans2.setVisibility(View.INVISIBLE);
                    break;
                case 2:
                    trans1.setVisibility(View.INVISIBLE);
                    break;
                case 3:
                    trans4.setVisibility(View.INVISIBLE);
                    break;
                case 4:
                    trans6.setVisibility(View.INVISIBLE);
                    break;
                case 5:
                    trans5.setVisibility(View.INVISIBLE);
                    break;
                case 6:
                    trans3.setVisibility(View.INVISIBLE);
                    break;
                case 7:
                    trans7.setVisibility(View.INVISIBLE);
                    break;
                case 8:
                    trans8.setVisibility(View.INVISIBLE);
                    break;
                case 9:
                    trans10.setVisibility(View.INVISIBLE);
                    break;
                default:
                    break;
            }
            // palabra still shows the found word. A second check compares it with null, fails and
            // shows the retry toast, so the count can't rise twice.
            choose=null;
            // Tested for equality after the increment, so siguiente runs on the tenth word found.
            if (correctas==10) {
                siguiente();
            }



        }
        else {
            // A wrong word is left in place. The player clears it with cenicienta or picks an
            // image again.
            Toast.makeText(this,"Essaye à nouveau",Toast.LENGTH_SHORT).show();

        }

    }

    /**
     * Reads the current word and appends this button's caption, with no length limit. For example
     * "AV" followed by a tap on button 11 after avion gives "AVI". The other eleven letter
     * handlers do the same with their own buttons.
     */
    public void letra1(View view){
        String aux=palabra.getText().toString();
        String aux1=letterButton1.getText().toString();
        aux=aux + aux1;
        palabra.setText(aux);

    }
    public void letra2(View view){
        String aux=palabra.getText().toString();
        String aux2=letterButton2.getText().toString();
        aux=aux + aux2;
        palabra.setText(aux);
    }
    public void letra3(View view){
        String aux=palabra.getText().toString();
        String aux3=letterButton3.getText().toString();
        aux=aux + aux3;
        palabra.setText(aux);
    }
    public void letra4(View view){
        String aux=palabra.getText().toString();
        String aux4=letterButton4.getText().toString();
        aux=aux + aux4;
        palabra.setText(aux);
    }
    public void letra5(View view){
        String aux=palabra.getText().toString();
        String aux5=letterButton5.getText().toString();
        aux=aux + aux5;
        palabra.setText(aux);
    }
    public void letra6(View view){
        String aux=palabra.getText().toString();
        String aux6=letterButton6.getText().toString();
        aux=aux + aux6;
        palabra.setText(aux);
    }
    public void letra7(View view){
        String aux=palabra.getText().toString();
        String aux7=letterButton7.getText().toString();
        aux=aux + aux7;
        palabra.setText(aux);
    }
    public void letra8(View view){
        String aux=palabra.getText().toString();
        String aux8=letterButton8.getText().toString();
        aux=aux + aux8;
        palabra.setText(aux);
    }
    public void letra9(View view){
        String aux=palabra.getText().toString();
        String aux9=letterButton9.getText().toString();
        aux=aux + aux9;
        palabra.setText(aux);
    }
    public void letra10(View view){
        String aux=palabra.getText().toString();
        String aux10=letterButton10.getText().toString();
        aux=aux + aux10;
        palabra.setText(aux);
    }

    public void letra11(View view){
        String aux=palabra.getText().toString();
        String aux11=letterButton11.getText().toString();
        aux=aux + aux11;
        palabra.setText(aux);
    }
    public void letra12(View view){
        String aux=palabra.getText().toString();
        String aux12=letterButton12.getText().toString();
        aux=aux + aux12;
        palabra.setText(aux);
    }


    /**
     * Saves progress first, then the new point total. commit writes synchronously, so both values
     * are stored before the progression screen starts.
     */
    public void siguiente(){
        SharedPreferences.Editor inf= getSharedPreferences("avancemos", Context.MODE_PRIVATE).edit();
        inf.putString("avancemos","11");
        inf.commit();
        // The points text must be a plain integer, or Integer.parseInt throws
        // NumberFormatException. For example "7" is saved back as "8".
        int auxaux=Integer.parseInt(etoile.getText().toString())+1;
        String aux=String.valueOf(auxaux);
        SharedPreferences.Editor infor= getSharedPreferences("puntos", Context.MODE_PRIVATE).edit();
        infor.putString("puntos",aux);
        infor.commit();
        // This activity isn't finished here, so it stays on the back stack beneath the progression
        // screen.
        Intent pantalla= new Intent(niv11.this,progression.class);
        startActivity(pantalla);
    }

}
