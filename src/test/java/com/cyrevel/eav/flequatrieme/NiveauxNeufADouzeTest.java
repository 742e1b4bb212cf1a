/*
 * Plays levels 9 to 12 through their views under Robolectric. Level 9 is a quiz with three lives
 * and a score, level 10 builds a story from spinner choices and typed answers, level 11 spells
 * transport words with letter buttons, and level 12 walks through questions and records and plays
 * back answers. Each test saves a profile, opens its level from the map with the previous points,
 * and checks the step and points stored at the end, or that nothing is stored when the player
 * loses.
 */
package com.cyrevel.eav.flequatrieme;

import static org.junit.Assert.assertEquals;
import static org.junit.Assert.assertNull;
import static org.junit.Assert.assertTrue;
import static org.robolectric.Shadows.shadowOf;

import android.Manifest;
import android.app.Activity;
import android.view.View;

import org.junit.Before;
import org.junit.Test;
import org.junit.runner.RunWith;
import org.robolectric.RobolectricTestRunner;
import org.robolectric.RuntimeEnvironment;
import org.robolectric.shadows.ShadowMediaPlayer;
import org.robolectric.shadows.ShadowToast;
import org.robolectric.shadows.util.DataSource;

import java.io.IOException;
import java.util.Arrays;
import java.util.List;

/** Levels 9 to 12, each opened from the level map and played through its views. */
@RunWith(RobolectricTestRunner.class)
public class NiveauxNeufADouzeTest {

    @Before
    public void profil() {
        Jeu.profil("Léa", R.id.fille4);
    }

    private static int visibilite(Activity activity, int id) {
        return activity.findViewById(id).getVisibility();
    }

    @Test
    public void niveau9LesViesEtLeScore() throws Exception {
        Activity niveau = Jeu.niveau(9, "8");
        int[] bonnes = {R.id.button2, R.id.button7, R.id.button5, R.id.button9, R.id.button4, R.id.button12, R.id.button3};
        Jeu.clic(niveau, R.id.audio);
        // button1 is wrong, so the third life disappears.
        Jeu.clic(niveau, R.id.button1);
        assertEquals(View.INVISIBLE, visibilite(niveau, R.id.vie3));
        assertEquals(View.VISIBLE, visibilite(niveau, R.id.vie2));
        Jeu.clic(niveau, R.id.button2);
        // A right answer after one miss scores 75 and brings the lost life back.
        assertEquals("75", Jeu.texte(niveau, R.id.scoretxt));
        assertEquals(View.VISIBLE, visibilite(niveau, R.id.vie3));
        for (int i = 1; i < 7; i++) {
            assertEquals(String.valueOf(i + 1), Jeu.texte(niveau, R.id.numerofrase));
            Jeu.clic(niveau, bonnes[i]);
        }
        // 75 plus six clean answers gives 675, so each answer without a miss adds 100.
        assertEquals("675", Jeu.texte(niveau, R.id.scoretxt));
        assertEquals("8", Jeu.texte(niveau, R.id.numerofrase));
        // The eighth answer ends the level.
        Jeu.clic(niveau, R.id.button11);
        Jeu.termine(niveau, "9", "9");
    }

    @Test
    public void niveau9SansVieToutRameneALaCarte() throws Exception {
        Activity niveau = Jeu.niveau(9, "8");
        Jeu.clic(niveau, R.id.button5);
        Jeu.clic(niveau, R.id.button6);
        Jeu.clic(niveau, R.id.button2);
        // Two misses before the right answer leave 50, against 75 for one miss.
        assertEquals("50", Jeu.texte(niveau, R.id.scoretxt));
        Jeu.clic(niveau, R.id.button1);
        Jeu.clic(niveau, R.id.button6);
        Jeu.clic(niveau, R.id.button8);
        assertEquals(View.INVISIBLE, visibilite(niveau, R.id.vie1));
        assertEquals("Désolé, tu as perdu", ShadowToast.getTextOfLatestToast());
        // Losing opens nothing by itself; the next tap returns to the map.
        assertNull(Jeu.suivante(niveau));
        Jeu.clic(niveau, R.id.button3);
        assertEquals(progression.class, Jeu.suit(niveau).getClass());
        // A lost level stores nothing: step and points stay at 8.
        assertEquals("8", Jeu.prefs("avancemos"));
        assertEquals("8", Jeu.prefs("puntos"));
    }

    @Test
    public void niveau10LHistoireEnSeptEtapes() throws Exception {
        Activity niveau = Jeu.niveau(10, "9");
        Jeu.choisir(niveau, R.id.spmix, "une licorne");
        // Step 1: the chosen hero sets the picture and the first line, and the question moves on
        // to step 2.
        Jeu.clic(niveau, R.id.adelante);
        assertEquals(R.drawable.licorne, Jeu.image(niveau, R.id.heros));
        assertEquals("Voici l'histoire d'une licorne", Jeu.texte(niveau, R.id.linea1));
        assertEquals("2-Comment s'appelle-t-elle?", Jeu.texte(niveau, R.id.qstion));

        // An empty answer keeps step 2 and leaves its line hidden.
        Jeu.clic(niveau, R.id.adelante);
        assertEquals("2-Comment s'appelle-t-elle?", Jeu.texte(niveau, R.id.qstion));
        assertEquals(View.INVISIBLE, visibilite(niveau, R.id.linea2));
        Jeu.ecrire(niveau, R.id.etrepond, "Lili");
        Jeu.clic(niveau, R.id.adelante);
        // The typed name is put into the sentence and used again in later lines.
        assertEquals("qui s'appelle Lili.", Jeu.texte(niveau, R.id.linea2));

        Jeu.choisir(niveau, R.id.spmix, "la mer");
        Jeu.clic(niveau, R.id.adelante);
        assertEquals("Lili habite dans la mer.", Jeu.texte(niveau, R.id.linea3));
        Jeu.choisir(niveau, R.id.spmix, "un dragon");
        Jeu.clic(niveau, R.id.adelante);
        assertEquals(R.drawable.dragon, Jeu.image(niveau, R.id.enemigo));
        Jeu.choisir(niveau, R.id.spmix, "un elfe");
        Jeu.clic(niveau, R.id.adelante);
        assertEquals(R.drawable.elfe, Jeu.image(niveau, R.id.amigos));
        // Steps 3 to 5 take spinner choices: the place, then the enemy and friend pictures.
        assertEquals(View.VISIBLE, visibilite(niveau, R.id.linea5));

        // Step 6 takes free text; left empty, it again keeps the step.
        Jeu.clic(niveau, R.id.adelante);
        assertEquals(View.INVISIBLE, visibilite(niveau, R.id.linea6));
        Jeu.ecrire(niveau, R.id.etrepond, "Elles deviennent amies.");
        Jeu.clic(niveau, R.id.adelante);
        assertEquals("Elles deviennent amies.", Jeu.texte(niveau, R.id.linea6));
        // Filling the last line does not leave yet; one more tap ends the level.
        assertNull(Jeu.suivante(niveau));
        Jeu.clic(niveau, R.id.adelante);
        Jeu.termine(niveau, "10", "10");
    }

    /**
     * Letter buttons are searched in this order, and the first one showing a letter is tapped.
     */
    private static final int[] LETTRES = {R.id.letra, R.id.letra2, R.id.letra3, R.id.letra4, R.id.letra5,
            R.id.letra6, R.id.letra7, R.id.letra8, R.id.letra9, R.id.letra10, R.id.letra11, R.id.letra12};

    /** Taps, for each letter of the word, a button that shows it. */
    private static void epelle(Activity niveau, String mot) {
        // A letter that no button shows is skipped silently, and a repeated letter taps the same
        // button again, which Jeu.clic accepts only because tapped buttons stay visible.
        for (char lettre : mot.toCharArray()) {
            for (int id : LETTRES) {
                if (Jeu.texte(niveau, id).equals(String.valueOf(lettre))) {
                    Jeu.clic(niveau, id);
                    break;
                }
            }
        }
    }

    @Test
    public void niveau11LesMoyensDeTransportEpeles() throws Exception {
        Activity niveau = Jeu.niveau(11, "10");
        int[] images = {R.id.mt1, R.id.mt2, R.id.mt3, R.id.mt4, R.id.mt5, R.id.mt6, R.id.mt7, R.id.mt8, R.id.mt9, R.id.mt10};
        String[] mots = {"VÉLO", "BATEAU", "CAMION", "TRAIN", "TAXI", "MOTOCYCLETTE", "VOITURE", "BUS", "AVION", "HÉLICOPTÈRE"};

        // mt9 is paired with AVION below; AVINO has its letters in the wrong order.
        Jeu.clic(niveau, R.id.mt9);
        epelle(niveau, "AVINO");
        Jeu.clic(niveau, R.id.revisaTransporte);
        assertEquals("Essaye à nouveau", ShadowToast.getTextOfLatestToast());
        assertEquals(View.VISIBLE, visibilite(niveau, R.id.mt9));
        // cenicienta clears the answer typed so far.
        Jeu.clic(niveau, R.id.cenicienta);
        assertEquals("", Jeu.texte(niveau, R.id.larespuestat));

        for (int i = 0; i < 10; i++) {
            Jeu.clic(niveau, images[i]);
            epelle(niveau, mots[i]);
            // The answer field shows the letters in tap order.
            assertEquals(mots[i], Jeu.texte(niveau, R.id.larespuestat));
            Jeu.clic(niveau, R.id.revisaTransporte);
            // Found pictures turn INVISIBLE, so they keep their place in the layout.
            assertEquals(View.INVISIBLE, visibilite(niveau, images[i]));
            if (i < 9) {
                // A found word counts once, however often it is checked.
                Jeu.clic(niveau, R.id.revisaTransporte);
                assertNull(Jeu.suivante(niveau));
            }
        }
        // The tenth word opens the map directly, without a continue button.
        Activity carte = Jeu.suit(niveau);
        // Level 12's button on the map shows the cup drawable.
        assertEquals(R.drawable.cup, Jeu.image(carte, R.id.niv12));
        assertEquals("11", Jeu.prefs("avancemos"));
        assertEquals("11", Jeu.prefs("puntos"));
        Jeu.clic(carte, R.id.niv12);
        assertEquals(niv12.class.getName(), Jeu.suivante(carte).getComponent().getClassName());
    }

    @Test
    public void niveau12LesQuestionsEtLEnregistrement() throws Exception {
        List<ShadowMediaPlayer> lecteurs = Jeu.lecteurs();
        // With one permission already granted, the device still asks for both, and the child grants them.
        shadowOf(RuntimeEnvironment.getApplication()).grantPermissions(Manifest.permission.RECORD_AUDIO);
        Activity niveau = Jeu.niveau(12, "11");
        assertTrue(Arrays.asList(shadowOf(niveau).getLastRequestedPermission().requestedPermissions)
                .containsAll(Arrays.asList(Manifest.permission.RECORD_AUDIO, Manifest.permission.WRITE_EXTERNAL_STORAGE)));
        // Both are granted before the recording buttons are used.
        shadowOf(niveau.getApplication()).grantPermissions(Manifest.permission.RECORD_AUDIO, Manifest.permission.WRITE_EXTERNAL_STORAGE);

        assertEquals("1", Jeu.texte(niveau, R.id.numeropre));
        // Going back from the first question only shows a toast; the counter stays at 1, as the
        // next step to 2 shows.
        Jeu.clic(niveau, R.id.antes);
        assertEquals("Début", ShadowToast.getTextOfLatestToast());
        for (int i = 2; i <= 10; i++) {
            Jeu.clic(niveau, R.id.despues);
            assertEquals(String.valueOf(i), Jeu.texte(niveau, R.id.numeropre));
            // pregunta is tapped on each question; it creates no MediaPlayer, since the list later
            // holds exactly one player per playback.
            Jeu.clic(niveau, R.id.pregunta);
        }
        Jeu.clic(niveau, R.id.despues);
        // Past question 10 the counter stays, and antes then goes back to 9.
        assertEquals("Fin", ShadowToast.getTextOfLatestToast());
        Jeu.clic(niveau, R.id.antes);
        assertEquals("9", Jeu.texte(niveau, R.id.numeropre));

        // A second answer to the same question is recorded anew and played.
        DataSource enregistrement = DataSource.toDataSource(
                android.os.Environment.getExternalStorageDirectory().getAbsolutePath() + "/grabacion.mp3");
        // Two rounds of record and play: each playback makes a new player, so round n checks the
        // count n and player n-1.
        for (int fois = 1; fois <= 2; fois++) {
            Jeu.clic(niveau, R.id.micro);
            // The micro button shows speak while recording and microphone when idle.
            assertEquals(R.drawable.speak, Jeu.image(niveau, R.id.micro));
            assertEquals("Parlez...", ShadowToast.getTextOfLatestToast());
            Jeu.clic(niveau, R.id.micro);
            assertEquals(R.drawable.microphone, Jeu.image(niveau, R.id.micro));
            assertEquals("Enregistrement terminé", ShadowToast.getTextOfLatestToast());
            Jeu.clic(niveau, R.id.reproducir);
            assertEquals(fois, lecteurs.size());
            ShadowMediaPlayer lecteur = lecteurs.get(fois - 1);
            // The same external-storage file is played each time.
            assertTrue(lecteur.getDataSource().equals(enregistrement));
            assertEquals(ShadowMediaPlayer.State.STARTED, lecteur.getState());
        }

        // Changing question stops the recording under way.
        Jeu.clic(niveau, R.id.micro);
        Jeu.clic(niveau, R.id.despues);
        assertEquals(R.drawable.microphone, Jeu.image(niveau, R.id.micro));
        assertEquals("Enregistrement terminé", ShadowToast.getTextOfLatestToast());
        // A recording that can't be read plays nothing, and its player is released.
        Jeu.clic(niveau, R.id.micro);
        Jeu.clic(niveau, R.id.micro);
        // Registered after the recording stopped, so only this playback's data source throws.
        ShadowMediaPlayer.addException(enregistrement, new IOException());
        Jeu.clic(niveau, R.id.reproducir);
        // Index 2, because the two earlier rounds made players 0 and 1.
        assertEquals(ShadowMediaPlayer.State.END, lecteurs.get(2).getState());
        // No new toast appears for the failed playback.
        assertEquals("Enregistrement terminé", ShadowToast.getTextOfLatestToast());
    }
}
