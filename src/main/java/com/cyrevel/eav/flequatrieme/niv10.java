/*
 * Runs a six-step story builder in which each press of the next button moves a `question` counter
 * from 1 to 7. Steps 1 and 3 to 5 read a choice from one shared spinner, and steps 2 and 6 read
 * typed text. Each answer fills one story line, and steps 1, 4 and 5 also show a picture. Swapping
 * the spinner's adapter and toggling which input is visible gets each step ready for the next. The
 * step-1 hero sets `femenino`, and the step-2 name is kept in `nombres` for later lines. The final
 * press saves progress and one extra point to SharedPreferences, then opens the progression
 * screen.
 */
package com.cyrevel.eav.flequatrieme;

import android.content.DialogInterface;
import android.content.Intent;
import android.content.SharedPreferences;
import android.os.Bundle;
import android.support.v7.app.AlertDialog;
import android.support.v7.app.AppCompatActivity;
import android.view.View;
import android.widget.ArrayAdapter;
import android.widget.EditText;
import android.widget.ImageButton;
import android.widget.ImageView;
import android.widget.Spinner;
import android.widget.TextView;
import android.widget.Toast;

public class niv10 extends AppCompatActivity {
    /**
     * The three story pictures start hidden and only become visible once their step is answered;
     * avatarView shows the player's chosen avatar.
     */
    private ImageView avatarView, hero, ennemi, amis;
    /**
     * lin1 to lin6 are the six story lines, revealed one per step; preg shows the current
     * question.
     */
    private TextView etoile, prenom, lin1, lin2, lin3, lin4, lin5, lin6, preg;
    private Spinner spin;
    private EditText ecrite;
    private ImageButton adelantes;
    /**
     * Current step, from 1 to 7. It only grows, and only when a step's input is accepted, so a
     * rejected empty answer keeps the same step for the next press.
     */
    int question = 1;
    /**
     * Set in step 1 from the chosen hero and read in steps 1 and 2 to pick "elle" or "il" in the
     * question text.
     */
    boolean femenino;
    /**
     * Hero name typed in step 2, kept so step 3 can start its sentence with it.
     */
    String nombres;

    @Override
    protected void onCreate(Bundle savedInstanceState) {
        super.onCreate(savedInstanceState);
        setContentView(R.layout.activity_niv10);
        getSupportActionBar().setDisplayShowHomeEnabled(true);
        getSupportActionBar().setIcon(R.mipmap.ic_launcher);

        avatarView = findViewById(R.id.avatar10);
        etoile = findViewById(R.id.puntos10);
        prenom = findViewById(R.id.nombre10);
        spin = findViewById(R.id.spmix);
        hero = findViewById(R.id.heros);
        lin1 = findViewById(R.id.linea1);
        preg = findViewById(R.id.qstion);
        ecrite = findViewById(R.id.etrepond);
        adelantes = findViewById(R.id.adelante);
        lin2 = findViewById(R.id.linea2);
        lin3 = findViewById(R.id.linea3);
        ennemi = findViewById(R.id.enemigo);
        lin4 = findViewById(R.id.linea4);
        lin5 = findViewById(R.id.linea5);
        amis = findViewById(R.id.amigos);
        lin6 = findViewById(R.id.linea6);

        // The name, the score and the avatar each have their own file, and each file uses its own
        // name as the key.
        SharedPreferences prefs = getSharedPreferences("nombre",MODE_PRIVATE);
        String nomfille = prefs.getString("nombre", "");
        prenom.setText(nomfille);
        SharedPreferences score = getSharedPreferences("puntos",MODE_PRIVATE);
        String estrellas = score.getString("puntos", "");
        etoile.setText(estrellas);

        SharedPreferences seleccion = getSharedPreferences("avatar", MODE_PRIVATE);
        // An avatar value of 1 to 12 picks one picture; 0, the default when nothing is stored, or
        // any other value matches no case and leaves the layout's own image.
        int num = seleccion.getInt("avatar",0);
        switch (num){
            case 1: avatarView.setImageResource(R.drawable.fillecinq);
                break;
            case 2: avatarView.setImageResource(R.drawable.filledeux);
                break;
            case 3: avatarView.setImageResource(R.drawable.fillequatr);
                break;
            case 4: avatarView.setImageResource(R.drawable.fillesix);
                break;
            case 5: avatarView.setImageResource(R.drawable.filletrois);
                break;
            case 6: avatarView.setImageResource(R.drawable.filleun);
                break;
            case 7: avatarView.setImageResource(R.drawable.garcinq);
                break;
            case 8: avatarView.setImageResource(R.drawable.gardeux);
                break;
            case 9: avatarView.setImageResource(R.drawable.garquat);
                break;
            case 10: avatarView.setImageResource(R.drawable.garsix);
                break;
            case 11: avatarView.setImageResource(R.drawable.gartrois);
                break;
            case 12: avatarView.setImageResource(R.drawable.garun);
                break;
        }

        // Instructions shown on every start. Because setCancelable(false), back or an outside tap
        // won't close the dialog; only the OK button, which cancels it, does.
        AlertDialog.Builder builder = new AlertDialog.Builder(this);
        builder.setMessage("Ton histoire fantastique \nRéponds aux questions pour construire un modèle d'histoire que tu peux raconter en classe")
                .setTitle("CONSIGNE")
                .setCancelable(false)
                .setNeutralButton("OK",
                        new DialogInterface.OnClickListener() {
                            public void onClick(DialogInterface dialog, int id) {
                                dialog.cancel();
                            }
                        });
        AlertDialog alertD = builder.create();
        alertD.show();
        // Heroes for step 1. Each entry must match a case label in next() exactly, accents
        // included, or that hero gets no picture and no gender.
        final String[] liste = {
                "un centaure",
                "un champignon",
                "un enfant de la forêt",
                "un pirate",
                "un robot",
                "une licorne",
                "un troll",
                "une valkyrie",
                "un épouvantail",
                "un extraterrien",
                "une sirène",
                "un loup-garou"};
        // The same spinner serves every choice step, and next() replaces its adapter as it goes.
        // getSelectedItem() in each step therefore reads from the list the previous step
        // installed.
        ArrayAdapter<String> adapterMix = new ArrayAdapter<String>(this, R.layout.support_simple_spinner_dropdown_item, liste);
        spin.setAdapter(adapterMix);
    }

    /**
     * Click handler that runs one step of the story, chosen by question, and after an accepted
     * answer prepares the inputs and question text for the next press.
     */
    public void next(View v) {
        switch (question) {
            case 1:
                // Maps the hero text to an index first and then to a picture and gender; every
                // entry of liste has a case, so choice ends in 0..11.
                String resultat = spin.getSelectedItem().toString();
                int choice = -1;
                switch (resultat) {
                    case "un centaure":
                        choice = 0;
                        break;
                    case "un champignon":
                        choice = 1;
                        break;
                    case "un enfant de la forêt":
                        choice = 2;
                        break;
                    case "un pirate":
                        choice = 3;
                        break;
                    case "un robot":
                        choice = 4;
                        break;
                    case "une licorne":
                        choice = 5;
                        break;
                    case "un troll":
                        choice = 6;
                        break;
                    case "une valkyrie":
                        choice = 7;
                        break;
                    case "un épouvantail":
                        choice = 8;
                        break;
                    case "un extraterrien":
                        choice = 9;
                        break;
                    case "une sirène":
                        choice = 10;
                        break;
                    case "un loup-garou":
                        choice = 11;
                        break;
                }
                switch (choice) {
                    case 0:
                        hero.setImageResource(R.drawable.centaure);
                        femenino = false;
                        break;
                    case 1:
                        hero.setImageResource(R.drawable.champignon);
                        femenino = false;
                        break;
                    case 2:
                        hero.setImageResource(R.drawable.curupira);
                        femenino = false;
                        break;
                    case 3:
                        hero.setImageResource(R.drawable.pirate);
                        femenino = false;
                        break;
                    case 4:
                        hero.setImageResource(R.drawable.robot);
                        femenino = false;
                        break;
                    case 5:
                        hero.setImageResource(R.drawable.licorne);
                        // Only the three heroes with "une" (licorne, valkyrie, sirène) set
                        // femenino to true.
                        femenino = true;
                        break;
                    case 6:
                        hero.setImageResource(R.drawable.troll);
                        femenino = false;
                        break;
                    case 7:
                        hero.setImageResource(R.drawable.valkyrie);
                        femenino = true;
                        break;
                    case 8:
                        hero.setImageResource(R.drawable.epouvantail);
                        femenino = false;
                        break;
                    case 9:
                        hero.setImageResource(R.drawable.extraterrien);
                        femenino = false;
                        break;
                    case 10:
                        hero.setImageResource(R.drawable.sirene);
                        femenino = true;
                        break;
                    case 11:
                        hero.setImageResource(R.drawable.loupgarou);
                        femenino = false;
                        break;
                    default:
                        Toast.makeText(this, "Vérifie encore", Toast.LENGTH_SHORT).show();
                        break;

                }
                // Example: "une valkyrie" gives choice 7, femenino true, so the question reads
                // "Comment s'appelle-t-elle?".
                if(femenino){
                    preg.setText("2-Comment s'appelle-t-elle?");
                }else {
                    preg.setText("2-Comment s'appelle-t-il?");
                }
                lin1.setVisibility(View.VISIBLE);
                hero.setVisibility(View.VISIBLE);
                // The hero text joins the elided article, e.g. "un pirate" gives "Voici l'histoire
                // d'un pirate".
                lin1.setText("Voici l'histoire d'"+resultat);
                // Step 2 asks for a typed name, so the spinner is hidden and the text field shown.
                spin.setVisibility(View.INVISIBLE);
                question++;
                ecrite.setVisibility(View.VISIBLE);
                break;
            case 2:
                nombres = ecrite.getText().toString();
                // Only an empty field is rejected; nothing changes and question stays 2, so the
                // user can type and press again. A name of spaces alone is accepted.
                if(!nombres.equals("")){
                    lin2.setText("qui s'appelle "+nombres+".");
                    question++;
                    lin2.setVisibility(View.VISIBLE);
                    if(femenino) {
                        preg.setText("3-Où habite-t-elle?");
                    }else {
                        preg.setText("3-Où habite-t-il?");
                    }
                    ecrite.setVisibility(View.INVISIBLE);
                    spin.setVisibility(View.VISIBLE);
                    // Homes for step 3, installed only after a name is accepted.
                    String [] liste2 ={"la forêt",
                            "un lac",
                            "une grotte",
                            "la montagne",
                            "une autre planète",
                            "un royaume loin très loin",
                            "la mer",
                            "un château",
                            "un arc-en-ciel"};
                    ArrayAdapter<String>adapterliste = new ArrayAdapter<String>(this, R.layout.support_simple_spinner_dropdown_item,liste2);
                    spin.setAdapter(adapterliste);
                }
                break;
            case 3:
                String resultat2 = spin.getSelectedItem().toString();
                // Uses the name kept from step 2, e.g. "Zoé" and "un lac" give "Zoé habite dans un
                // lac.".
                lin3.setText(nombres+" habite dans "+resultat2+".");
                question++;
                preg.setText("4-Qui est son ennemi?");
                ecrite.setVisibility(View.INVISIBLE);
                // Clearing the field removes the step-2 name, so step 6 starts empty and its
                // non-empty check needs a newly typed ending.
                ecrite.setText("");
                lin3.setVisibility(View.VISIBLE);
                // Enemies for step 4. Step 4 matches these strings directly to pictures, so an
                // added entry also needs a case there.
                String [] liste3 ={
                        "un arbre mauvais",
                        "Cerberus",
                        "Chimère",
                        "Cyclope",
                        "un dinosaure",
                        "un dragon",
                        "Echidna",
                        "un fantôme",
                        "Frankestein",
                        "un gobelin",
                        "un griffon",
                        "une harpie",
                        "Hydre",
                        "un kraken",
                        "un vampire",
                        "Yeti",
                        "un zombie",
                        "une sorcière",
                        "un minotaure",
                        "un monstre",
                        "Méduse"
                };
                ArrayAdapter<String>adapterliste3 = new ArrayAdapter<String>(this, R.layout.support_simple_spinner_dropdown_item,liste3);
                spin.setAdapter(adapterliste3);
                break;
            case 4:
                String resultat3 = spin.getSelectedItem().toString();
                // Selects the enemy picture by comparing the text itself, with no index step; a
                // string with no case leaves the ennemi view's current image.
                switch (resultat3){
                    case "un arbre mauvais":
                        ennemi.setImageResource(R.drawable.arbremauvais);
                        break;
                    case "Cerberus":
                        ennemi.setImageResource(R.drawable.cerberus);
                        break;
                    case "Chimère":
                        ennemi.setImageResource(R.drawable.chimere);
                        break;
                    case "Cyclope":
                        ennemi.setImageResource(R.drawable.cyclope);
                        break;
                    case "un dinosaure":
                        ennemi.setImageResource(R.drawable.dinosaure);
                        break;
                    case "un dragon":
                        ennemi.setImageResource(R.drawable.dragon);
                        break;
                    case "Echidna":
                        ennemi.setImageResource(R.drawable.echidna);
                        break;
                    case "un fantôme":
                        ennemi.setImageResource(R.drawable.fantome);
                        break;
                    case "Frankestein":
                        ennemi.setImageResource(R.drawable.frankenstein);
                        break;
                    case "un gobelin":
                        ennemi.setImageResource(R.drawable.gobelin);
                        break;
                    case "un griffon":
                        ennemi.setImageResource(R.drawable.griffon);
                        break;
                    case "une harpie":
                        ennemi.setImageResource(R.drawable.harpie);
                        break;
                    case "Hydre":
                        ennemi.setImageResource(R.drawable.hydre);
                        break;
                    case "un kraken":
                        ennemi.setImageResource(R.drawable.kraken);
                        break;
                    case "un vampire":
                        ennemi.setImageResource(R.drawable.vampire);
                        break;
                    case "Yeti":
                        ennemi.setImageResource(R.drawable.yeti);
                        break;
                    case "un zombie":
                        ennemi.setImageResource(R.drawable.zombie);
                        break;
                    case "une sorcière":
                        ennemi.setImageResource(R.drawable.sorciere);
                        break;
                    case "un minotaure":
                        ennemi.setImageResource(R.drawable.minotaure);
                        break;
                    case "un monstre":
                        ennemi.setImageResource(R.drawable.monstrelocness);
                        break;
                    case "Méduse":
                        ennemi.setImageResource(R.drawable.meduse);
                        break;
                }
                // The chosen enemy text goes straight into the sentence, with line breaks placed
                // inside it.
                lin4.setText("Un jour, il rencontre son ennemi,\n"+resultat3+", qui \nl'attaque et l'emprisonne.");
                lin4.setVisibility(View.VISIBLE);
                ennemi.setVisibility(View.VISIBLE);
                question++;
                preg.setText("Qui vient l'aider?");
                // Helpers for step 5, each tied to an index and picture in the next step.
                String[] liste4={
                        "Pégase",
                        "un narval",
                        "le phénix",
                        "Pinocchio",
                        "un satyre",
                        "un dragon bébé",
                        "un magicien",
                        "un elfe",
                        "un génie",
                        "une main",
                        "un lutin",
                        "une licorne",
                        "l'arbre magique"
                };
                ArrayAdapter<String>adapterliste4 = new ArrayAdapter<String>(this, R.layout.support_simple_spinner_dropdown_item,liste4);
                spin.setAdapter(adapterliste4);
                break;
            case 5:
                String resultat4 = spin.getSelectedItem().toString();
                // Starts at -1 so that text matching no case also matches no picture case, leaving
                // amis unchanged.
                int choix=-1;
                switch (resultat4){
                    case "Pégase":
                        choix=0;
                        break;
                    case "un narval":
                        choix=1;
                        break;
                    case "le phénix":
                        choix=2;
                        break;
                    case "Pinocchio":
                        choix=3;
                        break;
                    case "un satyre":
                        choix=4;
                        break;
                    case "un dragon bébé":
                        choix=5;
                        break;
                    case "un magicien":
                        choix=6;
                        break;
                    case "un elfe":
                        choix=7;
                        break;
                    case "un génie":
                        choix=8;
                        break;
                    case "une main":
                        choix=9;
                        break;
                    case "un lutin":
                        choix=10;
                        break;
                    case "une licorne":
                        choix=11;
                        break;
                    case "l'arbre magique":
                        choix=12;
                        break;
                }
                switch (choix){
                    case 0:
                        amis.setImageResource(R.drawable.pegase);
                        break;
                    case 1:
                        amis.setImageResource(R.drawable.narval);
                        break;
                    case 2:
                        amis.setImageResource(R.drawable.phenix);
                        break;
                    case 3:
                        amis.setImageResource(R.drawable.pinocchio);
                        break;
                    case 4:
                        amis.setImageResource(R.drawable.satyre);
                        break;
                    case 5:
                        amis.setImageResource(R.drawable.dragonbebe);
                        break;
                    case 6:
                        amis.setImageResource(R.drawable.magicien);
                        break;
                    case 7:
                        amis.setImageResource(R.drawable.elfe);
                        break;
                    case 8:
                        amis.setImageResource(R.drawable.genie);
                        break;
                    case 9:
                        amis.setImageResource(R.drawable.main);
                        break;
                    case 10:
                        amis.setImageResource(R.drawable.lutin);
                        break;
                    case 11:
                        // "une licorne" is both a hero and a helper, and both uses show the same
                        // licorne picture.
                        amis.setImageResource(R.drawable.licorne);
                        break;
                    case 12:
                        amis.setImageResource(R.drawable.arbre);
                        break;
                }
                lin5.setVisibility(View.VISIBLE);
                amis.setVisibility(View.VISIBLE);
                lin5.setText("Mais son ami, "+resultat4+",\nvient lui aider.");
                question++;
                preg.setText("Finis ton histoire:");
                // Step 6 wants free text again, so the spinner is hidden and the text field,
                // cleared in step 3, returns.
                spin.setVisibility(View.INVISIBLE);
                ecrite.setVisibility(View.VISIBLE);
                break;
            case 6:
                String resultat5 = ecrite.getText().toString();
                // Same empty check as step 2. Until an ending is typed, the question stays at 6
                // and siguiente is unreachable.
                if(!resultat5.equals("")){
                    // With the ending shown in lin6, the question line is hidden, and the next
                    // press (step 7) only leaves the screen.
                    preg.setVisibility(View.INVISIBLE);
                    lin6.setText(resultat5);
                    lin6.setVisibility(View.VISIBLE);
                    question++;
                    ecrite.setVisibility(View.INVISIBLE);
                }
                break;
            case 7:
                // Reached only on the press after the ending is accepted, so progress is saved
                // only for a finished story.
                siguiente();
                break;
        }
    }
    /**
     * Stores progress and score, then opens progression. commit() writes each file synchronously
     * before the next activity starts.
     */
    public void siguiente() {
        SharedPreferences.Editor editor = getSharedPreferences("avancemos",MODE_PRIVATE).edit();
        // Marks this screen's progress with the value "10" under the key and file named avancemos.
        editor.putString("avancemos","10");
        editor.commit();

        // The score is stored as a string and read back from the text shown in etoile. For
        // example, "4" parses to 4, becomes 5 and is saved as "5"; the text has to parse as an
        // int.
        int numero = Integer.parseInt(etoile.getText().toString());
        SharedPreferences.Editor score = getSharedPreferences("puntos",MODE_PRIVATE).edit();
        numero++;
        String actual = String.valueOf(numero);
        score.putString("puntos",actual);
        score.commit();

        // Opens the progression screen after both writes have been committed.
        Intent prog = new Intent(this, progression.class);
        startActivity(prog);
    }
}
