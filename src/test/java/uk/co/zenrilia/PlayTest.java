/*
 * Checks the two ways from the home screen to a game. The play button with its count and name
 * fragments is one, and the Play() dialog with Player_Name_Activity is the other. Each path ends
 * by asserting on the intent that starts Main_Window_Activity, so the game itself never runs here.
 * The first test also shows that play is refused until questions are loaded.
 */
package uk.co.zenrilia;

import static org.junit.Assert.assertEquals;
import static org.junit.Assert.assertTrue;

import android.content.Intent;
import android.support.v7.app.AlertDialog;
import android.view.View;
import android.widget.CheckBox;
import android.widget.EditText;

import org.junit.Test;
import org.junit.runner.RunWith;
import org.robolectric.Robolectric;
import org.robolectric.RobolectricTestRunner;
import org.robolectric.shadows.ShadowDialog;
import org.robolectric.shadows.ShadowToast;

import uk.co.zenrilia.Activites.MainActivity;
import uk.co.zenrilia.Activites.Main_Window_Activity;
import uk.co.zenrilia.Activites.Player_Name_Activity;
import uk.co.zenrilia.Activites.Player_Name_MainActivity;

@RunWith(RobolectricTestRunner.class)
public class PlayTest extends Quiz_Test_Base {

    @Test
    public void playNeedsLoadedQuestions() {
        // Offline on first launch nothing is loaded, so play only shows a toast and starts no
        // activity.
        setOnline(false);
        MainActivity main = launchMain();
        main.findViewById(R.id.play_btn).performClick();
        assertEquals("No Question Found", ShadowToast.getTextOfLatestToast());

        setOnline(true);
        // Once an update has loaded questions, play opens the count-and-names host.
        main.findViewById(R.id.update_btn).performClick();
        awaitDownload(main);
        main.findViewById(R.id.play_btn).performClick();
        nextStarted(Player_Name_MainActivity.class);
    }

    @Test
    public void countAndNameFragmentsStartTheGame() {
        launchMain().findViewById(R.id.play_btn).performClick();
        Player_Name_MainActivity host = Robolectric.buildActivity(Player_Name_MainActivity.class,
                nextStarted(Player_Name_MainActivity.class)).setup().get();
        // Pressing next with no count checked is refused with a toast.
        host.findViewById(R.id.next_btn).performClick();
        assertEquals("Please select atleast one player", ShadowToast.getTextOfLatestToast());

        ((CheckBox) host.findViewById(R.id.Two_checkbox)).setChecked(true);
        host.findViewById(R.id.next_btn).performClick();
        // The fragment replacement is committed asynchronously, so the looper must run before the
        // name fields exist.
        idle();
        EditText first = host.findViewById(R.id.first_player);
        EditText second = host.findViewById(R.id.second_player);
        assertEquals(View.VISIBLE, second.getVisibility());
        // Choosing two players shows exactly two name fields.
        assertEquals(View.GONE, host.findViewById(R.id.third_player).getVisibility());
        first.setText("Ann");
        host.findViewById(R.id.start_btn).performClick();
        // A blank second name blocks the start and marks that field.
        assertEquals("Fill this box", second.getError().toString());

        second.setText("Bob");
        host.findViewById(R.id.start_btn).performClick();
        // Both names filled starts the game with names numbered from 1, and finishes the host
        // through its static handle.
        Intent game = nextStarted(Main_Window_Activity.class);
        assertEquals(2, game.getIntExtra("total_player", 0));
        assertEquals("Ann", game.getStringExtra("player_name1"));
        assertEquals("Bob", game.getStringExtra("player_name2"));
        assertTrue(host.isFinishing());
    }

    @Test
    public void playDialogCollectsNamesForTheChosenCount() {
        launchMain().Play();
        AlertDialog dialog = (AlertDialog) ShadowDialog.getLatestDialog();
        // List position 2 is the third choice, which the next intent carries as the string "3".
        dialog.getListView().performItemClick(null, 2, 2);
        dialog.getButton(AlertDialog.BUTTON_POSITIVE).performClick();
        idle();
        Intent names = nextStarted(Player_Name_Activity.class);
        assertEquals("3", names.getStringExtra("get_player"));

        Player_Name_Activity activity = Robolectric.buildActivity(Player_Name_Activity.class, names).setup().get();
        // For three players the fourth name field is hidden and the first three are shown.
        assertEquals(View.GONE, activity.findViewById(R.id.fourth_player).getVisibility());
        int[] fields = {R.id.first_player, R.id.second_player, R.id.third_player};
        for (int i = 0; i < fields.length; i++) {
            assertEquals(View.VISIBLE, activity.findViewById(fields[i]).getVisibility());
            ((EditText) activity.findViewById(fields[i])).setText("P" + (i + 1));
        }
        // The three names are passed on as player_name1 to player_name3 with a total of 3.
        activity.findViewById(R.id.start_btn).performClick();
        Intent game = nextStarted(Main_Window_Activity.class);
        assertEquals(3, game.getIntExtra("total_player", 0));
        assertEquals("P3", game.getStringExtra("player_name3"));
    }
}
