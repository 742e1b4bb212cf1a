/*
 * Drives the launcher, profile, level map and about screens under Robolectric, using the Jeu
 * helpers to click, type, read shared preferences and catch the next started activity. Each test
 * builds fresh activities and checks either the stored preferences or what the screens display.
 * The map tests depend on profile and progress state written earlier in the same test.
 */
package com.cyrevel.eav.flequatrieme;

import static org.junit.Assert.assertEquals;
import static org.junit.Assert.assertNull;
import static org.junit.Assert.assertTrue;

import android.app.Activity;

import org.junit.Test;
import org.junit.runner.RunWith;
import org.robolectric.Robolectric;
import org.robolectric.RobolectricTestRunner;
import org.robolectric.shadows.ShadowToast;

/** The profile, the level map and the about screen, reached from the launcher. */
@RunWith(RobolectricTestRunner.class)
public class ProfilTest {

    @Test
    public void unProfilSEnregistreEtLaCarteLeMontre() throws Exception {
        // Parallel arrays indexed by i: for example, avatar fille2 is expected to store "2" and
        // show drawable filledeux, and gar6 to store "12" and show garun.
        String[] prenoms = {"Léa", "Hugo"};
        int[] avatars = {R.id.fille2, R.id.gar6};
        int[] numeros = {2, 12};
        int[] images = {R.drawable.filledeux, R.drawable.garun};
        for (int i = 0; i < 2; i++) {
            // A fresh launcher per round, so the second profile overwrites the first through the
            // same "Nouveau" path.
            MainActivity main = Robolectric.buildActivity(MainActivity.class).setup().get();
            Jeu.clic(main, R.id.nouveau);
            Activity profil = Jeu.suit(main);
            Jeu.ecrire(profil, R.id.etnom, prenoms[i]);
            Jeu.clic(profil, avatars[i]);
            Jeu.clic(profil, R.id.guardalo);
            assertEquals(prenoms[i], Jeu.prefs("nombre"));
            assertEquals(String.valueOf(numeros[i]), Jeu.prefs("avatar"));
            // A new profile is expected to start with progress and points both at "0", whichever
            // avatar was picked.
            assertEquals("0", Jeu.prefs("avancemos"));
            assertEquals("0", Jeu.prefs("puntos"));

            // Saving is expected to open the progression map, which must read back the values just
            // stored.
            Activity carte = Jeu.suit(profil);
            assertEquals(progression.class, carte.getClass());
            assertEquals(prenoms[i], Jeu.texte(carte, R.id.nombre));
            assertEquals("0", Jeu.texte(carte, R.id.puntos));
            assertEquals(images[i], Jeu.image(carte, R.id.avat));
        }
    }

    @Test
    public void sansPrenomOuSansAvatarRienNEstEnregistre() {
        changernom profil = Robolectric.buildActivity(changernom.class).setup().get();
        Jeu.clic(profil, R.id.fille1);
        Jeu.clic(profil, R.id.guardalo);
        assertEquals("Écris ton prénom et sélectionne un avatar", ShadowToast.getTextOfLatestToast());

        // Rebuilt so the second attempt does not inherit the avatar clicked in the first.
        profil = Robolectric.buildActivity(changernom.class).setup().get();
        Jeu.ecrire(profil, R.id.etnom, "Léa");
        Jeu.clic(profil, R.id.guardalo);
        assertEquals("Écris ton prénom et sélectionne un avatar", ShadowToast.getTextOfLatestToast());

        // The expected "null" text shows that neither refused attempt wrote any keys.
        assertEquals("null", Jeu.prefs("nombre"));
        assertEquals("null", Jeu.prefs("avancemos"));
        assertNull(Jeu.suivante(profil));
    }

    @Test
    public void laCarteOuvreLesNiveauxAtteintsEtBloqueLesAutres() throws Exception {
        Jeu.profil("Léa", R.id.fille3);
        // With only the profile set, niv1 opens its level while niv2 shows a toast and starts
        // nothing.
        Activity carte = Robolectric.buildActivity(progression.class).setup().get();
        Jeu.clic(carte, R.id.niv1);
        assertEquals(niv1.class.getName(), Jeu.suivante(carte).getComponent().getClassName());
        Jeu.clic(carte, R.id.niv2);
        assertEquals("Niveau bloqué", ShadowToast.getTextOfLatestToast());
        assertNull(Jeu.suivante(carte));

        Activity niveau4 = Jeu.niveau(4, "3");
        assertEquals(niv4.class, niveau4.getClass());
        // The map is rebuilt after each Jeu.niveau call, so its icons reflect the newly stored
        // state.
        carte = Robolectric.buildActivity(progression.class).setup().get();
        assertEquals(R.drawable.star, Jeu.image(carte, R.id.niv4));
        Jeu.clic(carte, R.id.niv5);
        assertEquals("Niveau bloqué", ShadowToast.getTextOfLatestToast());
        assertNull(Jeu.suivante(carte));

        Activity niveau12 = Jeu.niveau(12, "11");
        assertEquals(niv12.class, niveau12.getClass());
        carte = Robolectric.buildActivity(progression.class).setup().get();
        assertEquals(R.drawable.star, Jeu.image(carte, R.id.niv11));
        // The last level is expected to show the cup drawable rather than a star.
        assertEquals(R.drawable.cup, Jeu.image(carte, R.id.niv12));
    }

    @Test
    public void aProposRevientAuLanceur() throws Exception {
        MainActivity main = Robolectric.buildActivity(MainActivity.class).setup().get();
        Jeu.clic(main, R.id.informations);
        Activity apropos = Jeu.suit(main);
        assertEquals(apropos.class, apropos.getClass());
        Jeu.clic(apropos, R.id.retourner);
        // Returning from the about screen finishes it without starting another activity.
        assertTrue(apropos.isFinishing());
        assertNull(Jeu.suivante(apropos));
    }
}
