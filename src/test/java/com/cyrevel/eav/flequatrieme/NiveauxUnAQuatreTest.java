/*
 * Plays levels 1 to 4 through their views, each opened from the level map after a profile is
 * saved. Every test first makes a wrong move and checks that the level stays where it was, then
 * plays the right answers in order and ends with Jeu.termine, which checks the step and the point
 * added.
 */
package com.cyrevel.eav.flequatrieme;

import static org.junit.Assert.assertEquals;

import android.app.Activity;
import android.view.View;

import org.junit.Before;
import org.junit.Test;
import org.junit.runner.RunWith;
import org.robolectric.RobolectricTestRunner;
import org.robolectric.shadows.ShadowMediaPlayer;
import org.robolectric.shadows.ShadowToast;

import java.util.List;

/** Levels 1 to 4, each opened from the level map and played to its end through its views. */
@RunWith(RobolectricTestRunner.class)
public class NiveauxUnAQuatreTest {

    @Before
    public void profil() {
        Jeu.profil("Léa", R.id.fille1);
    }

    @Test
    public void niveau1LesPairesDeSonsEtDImages() throws Exception {
        Activity niveau = Jeu.niveau(1, "0");
        int[] oreilles = {R.id.ec1, R.id.ec2, R.id.ec3, R.id.ec4, R.id.ec5, R.id.ec6, R.id.ec7, R.id.ec8, R.id.ec9, R.id.ec10};
        // Paired by index with oreilles: ville4 and ville3, and ville6 and ville5, are swapped, so
        // ec3 matches ville4 and ec5 matches ville6.
        int[] images = {R.id.ville1, R.id.ville2, R.id.ville4, R.id.ville3, R.id.ville6, R.id.ville5, R.id.ville7, R.id.ville8, R.id.ville9, R.id.ville10};

        Jeu.clic(niveau, R.id.ec2);
        Jeu.clic(niveau, R.id.ville3);
        // ec2 matches ville2, so this pair is wrong: nothing is counted and the picture stays.
        assertEquals("0", Jeu.texte(niveau, R.id.pairstv));
        assertEquals(View.VISIBLE, niveau.findViewById(R.id.ville3).getVisibility());

        for (int i = 0; i < 10; i++) {
            Jeu.clic(niveau, oreilles[i]);
            Jeu.clic(niveau, images[i]);
            assertEquals(String.valueOf(i + 1), Jeu.texte(niveau, R.id.pairstv));
            // Matched buttons turn INVISIBLE and keep their place.
            assertEquals(View.INVISIBLE, niveau.findViewById(oreilles[i]).getVisibility());
            assertEquals(View.INVISIBLE, niveau.findViewById(images[i]).getVisibility());
        }
        assertEquals("Excellent!!", ShadowToast.getTextOfLatestToast());
        // After the tenth pair, btoncontinuer ends the level.
        Jeu.clic(niveau, R.id.btoncontinuer);
        Jeu.termine(niveau, "1", "1");
    }

    @Test
    public void niveau2LesMotsDuLieu() throws Exception {
        Activity niveau = Jeu.niveau(2, "1");
        // One answer per sentence, in sentence order; the same words come back across sentences.
        String[] reponses = {"à côté", "devant", "derrière", "loin", "près", "près", "devant", "près", "derrière", "à côté"};
        Jeu.choisir(niveau, R.id.prepo, "loin");
        Jeu.clic(niveau, R.id.revisa);
        assertEquals("Vérifie encore", ShadowToast.getTextOfLatestToast());
        // A wrong answer keeps sentence 1 on screen.
        assertEquals("1", Jeu.texte(niveau, R.id.numfrase));
        assertEquals("Le parc est_____", Jeu.texte(niveau, R.id.premiere));

        for (int i = 0; i < 10; i++) {
            assertEquals(String.valueOf(i + 1), Jeu.texte(niveau, R.id.numfrase));
            Jeu.choisir(niveau, R.id.prepo, reponses[i]);
            Jeu.clic(niveau, R.id.revisa);
        }
        // The tenth right answer ends the level on its own.
        Jeu.termine(niveau, "2", "2");
    }

    @Test
    public void niveau3LesAdressesDansLOrdre() throws Exception {
        // Installed before the level is built, so every player it makes is recorded.
        List<ShadowMediaPlayer> lecteurs = Jeu.lecteurs();
        Activity niveau = Jeu.niveau(3, "2");
        int[] adresses = {R.raw.adresse1, R.raw.adresse2, R.raw.adresse3, R.raw.adresse4, R.raw.adresse5};
        int[] batiments = {R.id.rep1, R.id.rep2, R.id.rep3, R.id.rep4, R.id.rep5};
        int[] reperes = {R.id.vei1, R.id.vei2, R.id.vei3, R.id.vei4, R.id.vei5};

        Jeu.clic(niveau, R.id.rep2);
        // Tapping a building before listening only asks the child to listen.
        assertEquals("Écoute encore", ShadowToast.getTextOfLatestToast());
        for (int i = 0; i < 5; i++) {
            assertEquals(String.valueOf(i + 1), Jeu.texte(niveau, R.id.numphr));
            assertEquals(View.VISIBLE, niveau.findViewById(reperes[i]).getVisibility());
            Jeu.clic(niveau, R.id.play);
            // Each play makes a new player, so the last one in the list belongs to this address.
            ShadowMediaPlayer lecteur = lecteurs.get(lecteurs.size() - 1);
            assertEquals(adresses[i], lecteur.getSourceResId());
            assertEquals(ShadowMediaPlayer.State.STARTED, lecteur.getState());
            // The right building advances to the next address and its marker.
            Jeu.clic(niveau, batiments[i]);
        }
        Jeu.termine(niveau, "3", "3");
    }

    /**
     * Word buttons and the five answer slots, in reading order.
     */
    private static final int[] MOTS = {R.id.bprim, R.id.bsegun, R.id.btercer, R.id.bcuart, R.id.bcinq};
    private static final int[] CASES = {R.id.primero, R.id.segundo, R.id.tercero, R.id.cuarto, R.id.quinto};

    /** Taps, for each word, the button that shows it. */
    private static void tape(Activity niveau, String phrase) {
        // Words are split on '/', so a token with a space such as "À LA" matches one button; a
        // word that no button shows is skipped.
        for (String mot : phrase.split("/")) {
            for (int id : MOTS) {
                // The first button showing the word is tapped; buttons keep their text and stay
                // visible after a tap, or a repeated word as in PAIN/PAIN would fail Jeu.clic.
                if (Jeu.texte(niveau, id).equals(mot)) {
                    Jeu.clic(niveau, id);
                    break;
                }
            }
        }
    }

    private static String cases(Activity niveau) {
        StringBuilder out = new StringBuilder();
        for (int id : CASES) {
            // Slots are joined with a trailing '/', so five empty slots read "/////".
            out.append(Jeu.texte(niveau, id)).append('/');
        }
        return out.toString();
    }

    @Test
    public void niveau4LesPhrasesRemisesDansLOrdre() throws Exception {
        Activity niveau = Jeu.niveau(4, "3");
        String[] phrases = {"LA/BOULANGÈRE/FAIT/DU/PAIN", "LE/FACTEUR/DISTRIBUE/LES/PAQUETS",
                "J'ACHÈTE/LES/FRUITS/AU/SUPERMARCHÉ", "MERCREDI,/ON/VA/AU/CINÉMA",
                "LE/MÉDECIN/TRAVAILLE/À/L'HÔPITAL", "JE/PRENDS/SOUVENT/LE/TAXI",
                "LE/MAIRE/TRAVAILLE/À LA/MAIRIE", "NOUS/REGARDONS/LE/MATCH/AU STADE",
                "ON/VA/À LA/BOUCHERIE/DU QUARTIER", "LE/PROFESSEUR/VA/À/L'ÉCOLE"};

        // An empty slot never matches; taps fill the first empty slot and stop at five.
        tape(niveau, "LA/BOULANGÈRE/FAIT/DU");
        Jeu.clic(niveau, R.id.check);
        assertEquals("Vérifie encore", ShadowToast.getTextOfLatestToast());
        tape(niveau, "PAIN/PAIN");
        assertEquals("LA/BOULANGÈRE/FAIT/DU/PAIN/", cases(niveau));
        // refaire empties every slot.
        Jeu.clic(niveau, R.id.refaire);
        assertEquals("/////", cases(niveau));
        // A wrong order keeps the sentence.
        tape(niveau, "BOULANGÈRE/LA/FAIT/DU/PAIN");
        Jeu.clic(niveau, R.id.check);
        assertEquals("Vérifie encore", ShadowToast.getTextOfLatestToast());
        Jeu.clic(niveau, R.id.refaire);

        for (String phrase : phrases) {
            tape(niveau, phrase);
            assertEquals(phrase + "/", cases(niveau));
            // A right check loads the next sentence with empty slots, as the next round's slot
            // check shows.
            Jeu.clic(niveau, R.id.check);
        }
        // The tenth sentence ends the level.
        Jeu.termine(niveau, "4", "4");
    }
}
