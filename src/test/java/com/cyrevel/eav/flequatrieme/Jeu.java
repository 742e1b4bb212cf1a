/*
 * Test helpers that drive the app's activities under Robolectric the way a child would, and check
 * what each level leaves behind. niveau seeds the "avancemos" and "puntos" preferences, builds the
 * level map and opens the chosen level through ouvre, which also dismisses the level's
 * instructions dialog. Screen changes are read from the queue of started intents with suivante, so
 * each test must consume the intent a tap started before it reads the next one. termine then
 * checks the stored step and points and walks on to the next level from the map.
 */
package com.cyrevel.eav.flequatrieme;

import static org.junit.Assert.assertEquals;
import static org.robolectric.Shadows.shadowOf;

import android.app.Activity;
import android.app.Dialog;
import android.content.Context;
import android.content.Intent;
import android.support.v7.app.AlertDialog;
import android.view.View;
import android.view.ViewGroup;
import android.widget.EditText;
import android.widget.ImageView;
import android.widget.Spinner;
import android.widget.TextView;

import org.robolectric.Robolectric;
import org.robolectric.RuntimeEnvironment;
import org.robolectric.shadows.ShadowDialog;
import org.robolectric.shadows.ShadowMediaPlayer;

import java.util.ArrayList;
import java.util.List;

/** What a child does on a screen: tap a view, type, read what shows, follow to the next screen. */
final class Jeu {
    private Jeu() {
    }

    static void clic(Activity activity, int id) {
        View vue = activity.findViewById(id);
        // performClick works on hidden views too, so this check fails a test wherever a child
        // could not tap.
        assertEquals(View.VISIBLE, vue.getVisibility());
        vue.performClick();
    }

    static void ecrire(Activity activity, int id, String texte) {
        ((EditText) activity.findViewById(id)).setText(texte);
    }

    static String texte(Activity activity, int id) {
        return ((TextView) activity.findViewById(id)).getText().toString();
    }

    /** Picks the item with this text in the spinner, as a tap on it would. */
    static void choisir(Activity activity, int id, String texte) {
        Spinner liste = activity.findViewById(id);
        assertEquals(View.VISIBLE, liste.getVisibility());
        for (int i = 0; i < liste.getCount(); i++) {
            if (texte.equals(liste.getItemAtPosition(i).toString())) {
                liste.setSelection(i);
                return;
            }
        }
        // Failing here keeps a mistyped answer from silently leaving the previous selection in
        // place.
        throw new AssertionError(texte + " not in the spinner");
    }

    /**
     * Stands for the device's decoder: every medium plays, and each MediaPlayer the app makes is
     * kept in the returned list.
     */
    static List<ShadowMediaPlayer> lecteurs() {
        List<ShadowMediaPlayer> lecteurs = new ArrayList<>();
        // Every source gets the same media info (500 ms long, no preparation delay), so any raw
        // resource or recorded file can be set and started.
        ShadowMediaPlayer.setMediaInfoProvider(source -> new ShadowMediaPlayer.MediaInfo(500, 0));
        // Shadows are added in creation order, so index 0 is the first player the app made after
        // this call; call it before the activity is built.
        ShadowMediaPlayer.setCreateListener((lecteur, ombre) -> lecteurs.add(ombre));
        return lecteurs;
    }

    static int image(Activity activity, int id) {
        return shadowOf(((ImageView) activity.findViewById(id)).getDrawable()).getCreatedFromResId();
    }

    /** The level stored its step and one more point, and the map it opens has the next level open. */
    static void termine(Activity niveau, String etape, String points) throws Exception {
        assertEquals(etape, prefs("avancemos"));
        assertEquals(points, prefs("puntos"));
        Activity carte = suit(niveau);
        assertEquals(progression.class, carte.getClass());
        assertEquals(points, texte(carte, R.id.puntos));
        // For etape "5" the map must open niv6.
        int suivant = Integer.parseInt(etape) + 1;
        clic(carte, boutonNiveau(carte, suivant));
        assertEquals(carte.getPackageName() + ".niv" + suivant, suivante(carte).getComponent().getClassName());
    }

    /** The level map's button for level k. */
    private static int boutonNiveau(Context context, int k) {
        return context.getResources().getIdentifier("niv" + k, "id", context.getPackageName());
    }

    static Intent suivante(Activity activity) {
        return shadowOf(activity).getNextStartedActivity();
    }

    /** Opens the screen that the activity started last, and closes its instructions with OK. */
    static Activity suit(Activity activity) throws ClassNotFoundException {
        return ouvre(suivante(activity));
    }

    /** Opens the screen that the intent names, and closes its instructions with OK. */
    static Activity ouvre(Intent intent) throws ClassNotFoundException {
        // The intent only names the class, so it is loaded by name; setup() then takes the
        // activity through create, start and resume.
        Class<? extends Activity> classe =
                Class.forName(intent.getComponent().getClassName()).asSubclass(Activity.class);
        Activity ecran = Robolectric.buildActivity(classe, intent).setup().get();
        // The latest dialog may belong to an earlier screen, so it is only dismissed while it
        // still shows.
        Dialog consigne = ShadowDialog.getLatestDialog();
        if (consigne != null && consigne.isShowing()) {
            ((AlertDialog) consigne).getButton(AlertDialog.BUTTON_NEUTRAL).performClick();
        }
        return ecran;
    }

    /** Opens level k from the level map, with the steps before it done and the given points. */
    static Activity niveau(int k, String points) throws ClassNotFoundException {
        Context app = RuntimeEnvironment.getApplication();
        // For k = 5 this stores step "4", the state after finishing level 4; commit() writes
        // synchronously, so the map reads it in onCreate.
        app.getSharedPreferences("avancemos", Context.MODE_PRIVATE).edit()
                .putString("avancemos", String.valueOf(k - 1)).commit();
        app.getSharedPreferences("puntos", Context.MODE_PRIVATE).edit()
                .putString("puntos", points).commit();
        Activity carte = Robolectric.buildActivity(progression.class).setup().get();
        clic(carte, boutonNiveau(app, k));
        return suit(carte);
    }

    /** Saves a profile through changernom's own views; the level map it opens is left closed. */
    static void profil(String prenom, int avatar) {
        changernom ecran = Robolectric.buildActivity(changernom.class).setup().get();
        ecrire(ecran, R.id.etnom, prenom);
        clic(ecran, avatar);
        clic(ecran, R.id.guardalo);
        // Reading the map's intent takes it off the queue, so a later suivante cannot return it.
        suivante(ecran);
    }

    static String prefs(String nom) {
        return RuntimeEnvironment.getApplication().getSharedPreferences(nom, Context.MODE_PRIVATE)
                .getAll().get(nom) + "";
    }

    /** Every text on the screen, in order, as a person reads it. */
    static String textes(Activity activity) {
        StringBuilder out = new StringBuilder();
        ajoute(activity.getWindow().getDecorView(), out);
        return out.toString().trim();
    }

    private static void ajoute(View vue, StringBuilder out) {
        // isShown also checks every parent, so texts inside hidden containers are left out.
        if (vue instanceof TextView && vue.isShown()) {
            out.append(" [").append(((TextView) vue).getText()).append(']');
        }
        // Depth-first, parents before children, which follows the layout's order; each text is
        // written as [texte].
        if (vue instanceof ViewGroup) {
            for (int i = 0; i < ((ViewGroup) vue).getChildCount(); i++) {
                ajoute(((ViewGroup) vue).getChildAt(i), out);
            }
        }
    }
}
