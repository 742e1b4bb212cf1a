/*
 * Plays levels 5 to 8 through their views and checks what each leaves in the preferences. Each
 * test saves a profile first, opens its level from the map with the points of the previous levels,
 * makes one or more wrong moves, then the right ones, and ends with Jeu.termine. A further test
 * replays levels after the screen was left and resumed, and level 7 also reopens its activity to
 * check the list kept between instances.
 */
package com.cyrevel.eav.flequatrieme;

import static org.junit.Assert.assertEquals;
import static org.junit.Assert.assertNull;
import static org.robolectric.Shadows.shadowOf;

import android.app.Activity;
import android.graphics.Color;
import android.graphics.drawable.ColorDrawable;
import android.os.Looper;
import android.support.v7.app.AlertDialog;
import android.view.View;
import android.view.ViewGroup;
import android.widget.EditText;
import android.widget.ImageView;
import android.widget.ListView;
import android.widget.TextView;

import org.junit.Before;
import org.junit.Test;
import org.junit.runner.RunWith;
import org.robolectric.Robolectric;
import org.robolectric.RobolectricTestRunner;
import org.robolectric.shadows.ShadowDialog;
import org.robolectric.shadows.ShadowMediaPlayer;
import org.robolectric.shadows.ShadowToast;

import java.util.List;

/** Levels 5 to 8, each opened from the level map and played to its end through its views. */
@RunWith(RobolectricTestRunner.class)
public class NiveauxCinqAHuitTest {

    @Before
    public void profil() {
        Jeu.profil("Hugo", R.id.gar1);
    }

    private static int couleur(Activity activity, int id) {
        // Only plain color backgrounds can be read; the levels mark picks and results with green,
        // red or white.
        return ((ColorDrawable) activity.findViewById(id).getBackground()).getColor();
    }

    @Test
    public void niveau5LesActivitesEtLeursHeures() throws Exception {
        Activity niveau = Jeu.niveau(5, "4");
        int[] images = {R.id.btreveiller, R.id.btdouche, R.id.bthabiller, R.id.btpetitdejeuner,
                R.id.btdejeuner, R.id.btvelo, R.id.btdevoir, R.id.bttele};
        // Paired by index with images: hora7 and hora6 are swapped, so btvelo matches hora7 and
        // btdevoir matches hora6.
        int[] heures = {R.id.hora1, R.id.hora2, R.id.hora3, R.id.hora4, R.id.hora5, R.id.hora7, R.id.hora6, R.id.hora8};

        Jeu.clic(niveau, R.id.btreveiller);
        // Picking a picture marks it green until an hour is tapped.
        assertEquals(Color.GREEN, couleur(niveau, R.id.btreveiller));
        Jeu.clic(niveau, R.id.hora2);
        assertEquals("Vérifie encore", ShadowToast.getTextOfLatestToast());
        assertEquals(Color.WHITE, couleur(niveau, R.id.btreveiller));
        assertEquals(Color.WHITE, couleur(niveau, R.id.hora2));
        // The mismatch cleared both picks: the wake-up picture alone checks nothing.
        int toasts = ShadowToast.shownToastCount();
        Jeu.clic(niveau, R.id.btreveiller);
        assertEquals(toasts, ShadowToast.shownToastCount());
        assertEquals(Color.GREEN, couleur(niveau, R.id.btreveiller));
        Jeu.clic(niveau, R.id.hora1);
        // A matching pair removes the picture from the layout (GONE), not just from sight.
        assertEquals(View.GONE, niveau.findViewById(R.id.btreveiller).getVisibility());

        // Starts at 1 because the first pair is already matched.
        for (int i = 1; i < 8; i++) {
            // Before the last pair the red button plays the prompt and leaves nothing.
            Jeu.clic(niveau, R.id.play);
            assertNull(Jeu.suivante(niveau));
            Jeu.clic(niveau, images[i]);
            Jeu.clic(niveau, heures[i]);
            assertEquals(View.GONE, niveau.findViewById(images[i]).getVisibility());
            assertEquals(View.GONE, niveau.findViewById(heures[i]).getVisibility());
        }
        assertEquals("Excellent ! Touche le bouton rouge pour continuer", ShadowToast.getTextOfLatestToast());
        Jeu.clic(niveau, R.id.play);
        // Points go from "4" to "5", and the map then opens level 6.
        Jeu.termine(niveau, "5", "5");
    }

    /** Home pressed, then the screen comes back. */
    private static Activity revient(Class<? extends Activity> niveau) {
        // onPause, onStop, onRestart, onStart and onResume, in Android's lifecycle order.
        return Robolectric.buildActivity(niveau).setup().pause().stop().restart().start().resume().get();
    }

    @Test
    public void lesSonsJouentEncoreQuandLEcranRevient() {
        Jeu.clic(revient(niv1.class), R.id.ec1);
        Activity niveau5 = revient(niv5.class);
        Jeu.clic(niveau5, R.id.play);
        Jeu.clic(niveau5, R.id.btreveiller);
        Jeu.clic(niveau5, R.id.hora1);
        assertEquals(View.GONE, niveau5.findViewById(R.id.hora1).getVisibility());
        Jeu.clic(revient(niv8.class), R.id.meteo1);
        Activity niveau9 = revient(niv9.class);
        // button1 is a wrong answer, so a vanished third life shows that the level's listeners
        // still work after the return.
        Jeu.clic(niveau9, R.id.audio);
        Jeu.clic(niveau9, R.id.button1);
        assertEquals(View.INVISIBLE, niveau9.findViewById(R.id.vie3).getVisibility());
    }

    @Test
    public void niveau6LEcouteEtSesErreurs() throws Exception {
        // Installed before the level is built, so its first player is index 0.
        List<ShadowMediaPlayer> lecteurs = Jeu.lecteurs();
        Activity niveau = Jeu.niveau(6, "5");
        Jeu.clic(niveau, R.id.play);
        assertEquals(R.raw.journeedanne, lecteurs.get(0).getSourceResId());
        assertEquals(ShadowMediaPlayer.State.STARTED, lecteurs.get(0).getState());

        // Two mistakes are made on purpose: switch1 is left untouched and er4 holds a wrong
        // answer, while every other field is right, hence the count of 2.
        Jeu.clic(niveau, R.id.switch2);
        Jeu.clic(niveau, R.id.switch4);
        Jeu.ecrire(niveau, R.id.er1, "dix ans");
        Jeu.ecrire(niveau, R.id.er2, "11h");
        Jeu.ecrire(niveau, R.id.er3, "la guitare");
        Jeu.ecrire(niveau, R.id.er4, "foot");
        Jeu.clic(niveau, R.id.chek);
        assertEquals("Vous avez 2 erreur(s)", ShadowToast.getTextOfLatestToast());
        assertEquals(Color.RED, couleur(niveau, R.id.switch1));
        assertEquals(Color.GREEN, couleur(niveau, R.id.switch3));
        assertEquals(Color.GREEN, couleur(niveau, R.id.er3));
        assertEquals(Color.RED, couleur(niveau, R.id.er4));
        // A check with mistakes stays on the level.
        assertNull(Jeu.suivante(niveau));

        Jeu.clic(niveau, R.id.switch1);
        Jeu.ecrire(niveau, R.id.er4, "du basket");
        Jeu.clic(niveau, R.id.chek);
        Jeu.termine(niveau, "6", "6");
    }

    private static void ajoute(Activity niveau, String activite) {
        // Idling the main looper before the tap and after saving lets posted work, such as list
        // updates, finish before the next step.
        shadowOf(Looper.getMainLooper()).idle();
        Jeu.clic(niveau, R.id.action_add_task);
        AlertDialog dialogue = (AlertDialog) ShadowDialog.getLatestDialog();
        // The dialog's custom view frame; its first child is the text field the level put there.
        ViewGroup contenu = dialogue.findViewById(R.id.custom);
        ((EditText) ((ViewGroup) contenu).getChildAt(0)).setText(activite);
        dialogue.getButton(AlertDialog.BUTTON_POSITIVE).performClick();
        shadowOf(Looper.getMainLooper()).idle();
    }

    private static String liste(Activity niveau) {
        ListView liste = niveau.findViewById(R.id.list_todo);
        StringBuilder out = new StringBuilder();
        for (int i = 0; i < liste.getAdapter().getCount(); i++) {
            // Items are joined with a trailing '/', so two entries read "a/b/".
            out.append(liste.getAdapter().getItem(i)).append('/');
        }
        return out.toString();
    }

    @Test
    public void niveau7LaJourneeGardeeDansLaBase() throws Exception {
        Activity niveau = Jeu.niveau(7, "6");
        ajoute(niveau, "7h je me lève");
        ajoute(niveau, "8h je vais à l'école");
        assertEquals("7h je me lève/8h je vais à l'école/", liste(niveau));

        // A new instance of the level reads the same entries, so they outlive the activity.
        Activity encore = Robolectric.buildActivity(niv7.class).setup().get();
        assertEquals("7h je me lève/8h je vais à l'école/", liste(encore));
        ListView liste = encore.findViewById(R.id.list_todo);
        // A ListView only creates its row views after measure and layout; without them
        // getChildAt(0) is null.
        liste.measure(0, 0);
        liste.layout(0, 0, 480, 800);
        View ligne = liste.getChildAt(0);
        assertEquals("7h je me lève", ((TextView) ligne.findViewById(R.id.task_title)).getText().toString());
        ligne.findViewById(R.id.deleteTask).performClick();
        assertEquals("8h je vais à l'école/", liste(encore));
        // The deletion is also seen by a fresh instance.
        assertEquals("8h je vais à l'école/", liste(Robolectric.buildActivity(niv7.class).setup().get()));

        // siguiente ends the level; step and points go from 6 to 7.
        Jeu.clic(encore, R.id.siguiente);
        Jeu.termine(encore, "7", "7");
    }

    @Test
    public void niveau8LeTempsQuIlFait() throws Exception {
        Activity niveau = Jeu.niveau(8, "7");
        int[] images = {R.id.meteo1, R.id.meteo2, R.id.meteo3, R.id.meteo4, R.id.meteo5, R.id.meteo6, R.id.meteo7, R.id.meteo8};
        // Paired by index with images and phrases: meteo1 shows meteclairs and must be matched
        // with "Il y a des éclairs".
        int[] dessins = {R.drawable.meteclairs, R.drawable.metnuage, R.drawable.metpluie, R.drawable.metchaud,
                R.drawable.metsoleil, R.drawable.metneige, R.drawable.metfroid, R.drawable.metvent};
        String[] phrases = {"Il y a des éclairs", "Il y a des nuages", "Il pleut", "Il fait chaud",
                "Il fait du soleil", "Il neige", "Il fait froid", "Il y a du vent"};

        Jeu.clic(niveau, R.id.meteo4);
        Jeu.choisir(niveau, R.id.spmeteo, "Il pleut");
        Jeu.clic(niveau, R.id.verifiemeteo);
        assertEquals("Vérifie encore", ShadowToast.getTextOfLatestToast());
        // The wrong phrase leaves the picture in place.
        assertEquals(View.VISIBLE, niveau.findViewById(R.id.meteo4).getVisibility());

        for (int i = 0; i < 8; i++) {
            Jeu.clic(niveau, images[i]);
            ImageView apercu = niveau.findViewById(R.id.imageselectionne);
            assertEquals(View.VISIBLE, apercu.getVisibility());
            assertEquals(dessins[i], shadowOf(apercu.getDrawable()).getCreatedFromResId());
            Jeu.choisir(niveau, R.id.spmeteo, phrases[i]);
            Jeu.clic(niveau, R.id.verifiemeteo);
            assertEquals(View.GONE, niveau.findViewById(images[i]).getVisibility());
            // The check button hides after each match; Jeu.clic requires it visible, so the next
            // loop's pick of a picture must show it again.
            assertEquals(View.INVISIBLE, niveau.findViewById(R.id.verifiemeteo).getVisibility());
        }
        // No extra tap is needed: the eighth match ends the level.
        Jeu.termine(niveau, "8", "8");
    }
}
