/*
 * Checks MainActivity's buttons and that every activity of the app can be created once a profile
 * exists. The first test starts from the launcher intent and reads each screen change from the
 * started-intent queue; the second builds each screen in turn and dismisses the instructions that
 * the levels open.
 */
package com.cyrevel.eav.flequatrieme;

import static org.junit.Assert.assertEquals;
import static org.junit.Assert.assertTrue;

import android.app.Activity;
import android.content.Context;
import android.content.Intent;
import android.support.v7.app.AlertDialog;

import org.junit.Test;
import org.junit.runner.RunWith;
import org.robolectric.Robolectric;
import org.robolectric.RobolectricTestRunner;
import org.robolectric.RuntimeEnvironment;
import org.robolectric.shadows.ShadowDialog;

/**
 * The start of the app: MainActivity launched from the manifest's launcher entry, as a device
 * would launch it, and every screen created once a profile is saved.
 */
@RunWith(RobolectricTestRunner.class)
public class MainActivityTest {

    @Test
    public void leLanceurOuvreSesTroisEcrans() throws Exception {
        Context app = RuntimeEnvironment.getApplication();
        // Resolved from the manifest, so a launcher entry that points at another activity fails
        // the class check below.
        Intent lanceur = app.getPackageManager().getLaunchIntentForPackage(app.getPackageName());
        Activity main = Jeu.ouvre(lanceur);
        assertEquals(MainActivity.class, main.getClass());
        // Printed so the launcher's texts appear in the test output.
        System.out.println("Écran du lanceur : " + Jeu.textes(main));

        Jeu.clic(main, R.id.nouveau);
        assertEquals(changernom.class.getName(), Jeu.suivante(main).getComponent().getClassName());
        // No step saved yet: continuing opens the profile screen too.
        Jeu.clic(main, R.id.continuer);
        assertEquals(changernom.class.getName(), Jeu.suivante(main).getComponent().getClassName());
        Jeu.clic(main, R.id.informations);
        assertEquals(apropos.class.getName(), Jeu.suivante(main).getComponent().getClassName());

        // Saving a profile also stores a step, which is why continuing now opens the map instead
        // of the profile screen.
        Jeu.profil("Léa", R.id.fille2);
        Jeu.clic(main, R.id.continuer);
        assertEquals(progression.class.getName(), Jeu.suivante(main).getComponent().getClassName());
    }

    @Test
    public void chaqueEcranSOuvreAvecUnProfil() {
        Jeu.profil("Tom", R.id.gar3);
        Class<?>[] ecrans = {MainActivity.class, changernom.class, progression.class, apropos.class,
                niv1.class, niv2.class, niv3.class, niv4.class, niv5.class, niv6.class, niv7.class,
                niv8.class, niv9.class, niv10.class, niv11.class, niv12.class};
        for (Class<?> ecran : ecrans) {
            Activity a = Robolectric.buildActivity(ecran.asSubclass(Activity.class)).setup().get();
            // isShown needs the window attached and visible, which setup() brings about.
            assertTrue(ecran.getSimpleName(), a.getWindow().getDecorView().isShown());
            if (ecran.getSimpleName().startsWith("niv")) {
                AlertDialog consigne = (AlertDialog) ShadowDialog.getLatestDialog();
                assertTrue(ecran.getSimpleName(), consigne.isShowing());
                // Closing it before the next screen is built leaves the next level's own dialog as
                // the latest one.
                consigne.getButton(AlertDialog.BUTTON_NEUTRAL).performClick();
            }
        }
    }
}
