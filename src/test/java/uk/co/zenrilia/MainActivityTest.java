/*
 * Covers the home screen against the local quiz server. It checks the first download and the later
 * cached launch, the category filter, the offline first launch, manual updates and exit
 * confirmation. Each test starts with launchMain, which waits for any download. Tests then stop
 * the server or switch connectivity off to reach the offline and failure paths.
 */
package uk.co.zenrilia;

import static org.junit.Assert.assertEquals;
import static org.junit.Assert.assertTrue;
import static org.robolectric.Shadows.shadowOf;

import android.content.Intent;
import android.database.DatabaseUtils;
import android.support.v7.app.AlertDialog;
import android.view.KeyEvent;
import android.view.View;
import android.widget.TextView;

import org.junit.Test;
import org.junit.runner.RunWith;
import org.robolectric.RobolectricTestRunner;
import org.robolectric.RuntimeEnvironment;
import org.robolectric.shadows.ShadowDialog;
import org.robolectric.shadows.ShadowToast;

import java.util.HashSet;
import java.util.Set;

import uk.co.zenrilia.Activites.MainActivity;

@RunWith(RobolectricTestRunner.class)
public class MainActivityTest extends Quiz_Test_Base {

    @Test
    public void firstLaunchDownloadsTheBankAndLaterLaunchesUseTheCache() {
        MainActivity main = launchMain();
        for (int id : new int[]{R.id.play_btn, R.id.post_btn, R.id.setting_btn, R.id.help_btn, R.id.update_btn}) {
            assertEquals(View.VISIBLE, main.findViewById(id).getVisibility());
        }
        // The toast text starts with a space before the count.
        assertEquals(" " + BANK_SIZE + " Question found", ShadowToast.getTextOfLatestToast());
        assertEquals(BANK_SIZE, generator().Size_of_question());
        // The "check" value in the "test" preferences becomes 1 once a download has been done.
        assertEquals(1, main.getSharedPreferences("test", 0).getInt("check", 0));

        // With the server stopped and the generator emptied, the second launch still loads all
        // questions, so they come from the local database rather than the network.
        server.stop();
        generator().Clear_Data();
        launchMain();
        assertEquals(BANK_SIZE, generator().Size_of_question());
    }

    @Test
    public void savedCategoriesLoadOnlyThemAndOther() {
        launchMain();
        // The saved category list is space-separated with a leading space, in the form the
        // settings screen writes.
        RuntimeEnvironment.getApplication().getSharedPreferences("game_pref", 0).edit()
                .putString("game_cat", " history tv").commit();
        launchMain();
        Set<String> categories = new HashSet<>();
        for (int i = 0; i < generator().Size_of_question(); i++) {
            categories.add(generator().Retrive_Category(i));
        }
        // Only the chosen categories plus "other" are loaded, giving six questions from this bank.
        assertEquals(6, generator().Size_of_question());
        assertEquals(Set.of("history", "tv", "other"), categories);

        // After clearing, a question added directly keeps the category it was given.
        generator().Clear_question();
        generator().intsert_queston(1, "Q", "sports");
        assertEquals("sports", generator().Retrive_Category(0));
    }

    @Test
    public void firstLaunchOfflineShowsTheDialogAndLoadsNothing() {
        // With no active network on first launch nothing is downloaded and the offline dialog
        // appears.
        setOnline(false);
        MainActivity main = launchMain();
        assertEquals(0, generator().Size_of_question());
        AlertDialog dialog = (AlertDialog) ShadowDialog.getLatestDialog();
        assertTrue(dialog.isShowing());
        // The dialog's button opens the system Settings screen. On this first-launch path the
        // "voice" value stays 0.
        dialog.findViewById(R.id.sett_btn).performClick();
        Intent settings = shadowOf(main).getNextStartedActivity();
        assertEquals("com.android.settings.Settings", settings.getComponent().getClassName());
        assertEquals(0, main.getSharedPreferences("test", 0).getInt("voice", 0));
    }

    @Test
    public void updateReplacesTheRowsOnlineAndShowsItsDialogOffline() {
        MainActivity main = launchMain();
        main.findViewById(R.id.update_btn).performClick();
        awaitDownload(main);
        // The count stays at the bank size instead of doubling, so an update replaces the stored
        // rows rather than adding to them.
        assertEquals(BANK_SIZE, generator().Size_of_question());
        assertEquals(BANK_SIZE, DatabaseUtils.queryNumEntries(
                main.openOrCreateDatabase("test", 0, null), "question_tb"));

        // A failed update keeps the questions that were there.
        server.stop();
        main.findViewById(R.id.update_btn).performClick();
        awaitDownload(main);
        assertEquals(BANK_SIZE, generator().Size_of_question());
        assertEquals(BANK_SIZE, DatabaseUtils.queryNumEntries(
                main.openOrCreateDatabase("test", 0, null), "question_tb"));

        setOnline(false);
        // Offline, the update button shows the same dialog. Its button sets "voice" to 1 on this
        // path, and the loaded questions are kept.
        main.findViewById(R.id.update_btn).performClick();
        AlertDialog dialog = (AlertDialog) ShadowDialog.getLatestDialog();
        dialog.findViewById(R.id.sett_btn).performClick();
        assertEquals(1, main.getSharedPreferences("test", 0).getInt("voice", 0));
        assertEquals(BANK_SIZE, generator().Size_of_question());
    }

    @Test
    public void backAsksBeforeExit() {
        MainActivity main = launchMain();
        // Back on the home screen opens a confirmation rather than leaving.
        main.onKeyDown(KeyEvent.KEYCODE_BACK, new KeyEvent(KeyEvent.ACTION_DOWN, KeyEvent.KEYCODE_BACK));
        AlertDialog dialog = (AlertDialog) ShadowDialog.getLatestDialog();
        assertEquals("Are you sure to exit?",
                ((TextView) dialog.findViewById(android.R.id.message)).getText().toString());
        dialog.getButton(AlertDialog.BUTTON_POSITIVE).performClick();
        // The dialog's click is handled through a main-thread message, so the looper must run
        // before the activity is finishing.
        idle();
        assertTrue(main.isFinishing());
    }
}
