/*
 * Plays games through Main_Window_Activity under Robolectric and checks the stored turns, the
 * results screen and its play-again path. Tests that need questions call launchMain first so the
 * downloaded bank fills the generator and the "test" database. playOneRound is shared by both
 * games of the first test: Ann always answers rightly and Bob wrongly, so the scores are
 * predictable. The game intents are built by hand in the same form the name screens send.
 */
package uk.co.zenrilia;

import static org.junit.Assert.assertEquals;
import static org.junit.Assert.assertTrue;

import android.app.Activity;
import android.content.Intent;
import android.database.Cursor;
import android.database.sqlite.SQLiteDatabase;
import android.support.v7.app.AlertDialog;
import android.view.KeyEvent;
import android.view.View;
import android.widget.EditText;
import android.widget.TextView;

import org.junit.Test;
import org.junit.runner.RunWith;
import org.robolectric.Robolectric;
import org.robolectric.RobolectricTestRunner;
import org.robolectric.RuntimeEnvironment;
import org.robolectric.android.controller.ActivityController;
import org.robolectric.shadows.ShadowDialog;
import org.robolectric.shadows.ShadowToast;

import uk.co.zenrilia.Activites.Final_Result_Activity;
import uk.co.zenrilia.Activites.Main_Window_Activity;

@RunWith(RobolectricTestRunner.class)
public class GameTest extends Quiz_Test_Base {

    /**
     * Puts the extras Main_Window_Activity reads: the count under total_player, and each name
     * under player_name1, player_name2 and so on, numbered from 1.
     */
    static Intent game(String... names) {
        Intent intent = new Intent(RuntimeEnvironment.getApplication(), Main_Window_Activity.class);
        intent.putExtra("total_player", names.length);
        for (int i = 0; i < names.length; i++) {
            intent.putExtra("player_name" + (i + 1), names[i]);
        }
        return intent;
    }

    static String text(Activity activity, int id) {
        return ((TextView) activity.findViewById(id)).getText().toString();
    }

    /** Answers the question on screen with the given text, or rightly when it is null. */
    static void answer(Main_Window_Activity activity, SQLiteDatabase db, String given) {
        if (given == null) {
            // Finds the first stored answer for the question whose title is on screen, by joining
            // answer_tb to question_tb on q_id.
            Cursor cursor = db.rawQuery("SELECT ans_title FROM answer_tb a JOIN question_tb q ON a.q_id = q.q_id"
                    + " WHERE q.q_title = ?", new String[]{text(activity, R.id.question_textview)});
            cursor.moveToFirst();
            // Case, surrounding spaces and apostrophes do not count.
            given = " '" + cursor.getString(0).toUpperCase() + " ";
            cursor.close();
        }
        ((EditText) activity.findViewById(R.id.answer_edit)).setText(given);
        activity.findViewById(R.id.answer_btn).performClick();
    }

    /** Plays one round for Ann, who answers rightly, and Bob, who does not; returns the results. */
    ActivityController<Final_Result_Activity> playOneRound(SQLiteDatabase db) {
        // setup() takes the activity through onCreate to onResume, so the first question and Ann's
        // name are already shown.
        Main_Window_Activity activity = Robolectric.buildActivity(Main_Window_Activity.class,
                game("Ann", "Bob")).setup().get();
        assertEquals("Ann", text(activity, R.id.player_textview));
        // Pressing answer with the box empty must show the error and keep Ann as the current
        // player.
        activity.findViewById(R.id.answer_btn).performClick();
        assertEquals("Fill this box", ((EditText) activity.findViewById(R.id.answer_edit)).getError().toString());
        assertEquals("Ann", text(activity, R.id.player_textview));

        answer(activity, db, null);
        assertEquals("Right answer", ShadowToast.getTextOfLatestToast());
        assertEquals("Bob", text(activity, R.id.player_textview));
        answer(activity, db, "no such answer");
        assertEquals("Wrong answer", ShadowToast.getTextOfLatestToast());
        // The test set the game to one round, so Bob's answer ends the game and the activity
        // finishes after starting the results screen.
        assertTrue(activity.isFinishing());
        // The results screen is built from the intent the game actually started, so it receives
        // that game's id.
        return Robolectric.buildActivity(Final_Result_Activity.class, nextStarted(Final_Result_Activity.class))
                .setup();
    }

    @Test
    public void gameStoresEachTurnAndResultsRankThePlayers() {
        // launchMain downloads the bank before game_round is set to 1. The setting still takes
        // effect because Main_Window_Activity reads it in its own onCreate.
        SQLiteDatabase db = launchMain().openOrCreateDatabase("test", 0, null);
        RuntimeEnvironment.getApplication().getSharedPreferences("game_pref", 0).edit()
                .putInt("game_round", 1).commit();

        ActivityController<Final_Result_Activity> controller = playOneRound(db);
        Final_Result_Activity results = controller.get();
        int gameId = results.getIntent().getIntExtra("game_id", 0);
        // Rows are filtered by this game's id because player_tb keeps turns from every game, and
        // the second game in this test adds more.
        Cursor cursor = db.rawQuery("SELECT player_id, player_name, player_points FROM player_tb"
                + " WHERE game_id = ? ORDER BY player_id", new String[]{"" + gameId});
        assertEquals(2, cursor.getCount());
        cursor.moveToFirst();
        assertEquals("1 Ann 1", cursor.getInt(0) + " " + cursor.getString(1) + " " + cursor.getInt(2));
        cursor.moveToNext();
        assertEquals("2 Bob 0", cursor.getInt(0) + " " + cursor.getString(1) + " " + cursor.getInt(2));
        cursor.close();

        // Ann is ranked first with 1 point and Bob second with 0.
        assertEquals("1st Ann Your Score : 1", text(results, R.id.first_position) + " "
                + text(results, R.id.first_player_name) + " " + text(results, R.id.first_player_score));
        assertEquals("2nd Bob Score : 0", text(results, R.id.second_position) + " "
                + text(results, R.id.second_player_name) + " " + text(results, R.id.second_player_score));
        // With only two players the third place row stays hidden.
        assertEquals(View.GONE, results.findViewById(R.id.third_layout).getVisibility());
        // A rotation shows the same results again.
        results = controller.recreate().get();
        assertEquals("Bob", text(results, R.id.second_player_name));

        results.findViewById(R.id.play_again_btn).performClick();
        // Play again starts a new game with the count and names saved in game_pref, not with the
        // results intent.
        Intent again = nextStarted(Main_Window_Activity.class);
        assertEquals(2, again.getIntExtra("total_player", 0));
        assertEquals("Bob", again.getStringExtra("player_name2"));

        Final_Result_Activity second = playOneRound(db).get();
        // The second game's id is one more than the first, from the counter kept in game_pref.
        assertEquals(gameId + 1, second.getIntent().getIntExtra("game_id", 0));
        assertEquals(View.GONE, second.findViewById(R.id.third_layout).getVisibility());

        // Back on the results screen asks before leaving instead of closing at once.
        second.onKeyDown(KeyEvent.KEYCODE_BACK, new KeyEvent(KeyEvent.ACTION_DOWN, KeyEvent.KEYCODE_BACK));
        AlertDialog dialog = (AlertDialog) ShadowDialog.getLatestDialog();
        assertEquals("Do you want to play again?",
                ((TextView) dialog.findViewById(android.R.id.message)).getText().toString());
    }

    @Test
    public void gameWithoutQuestionsEnds() {
        // No launchMain here, so the generator holds no questions and the game ends in onCreate
        // with a toast.
        Main_Window_Activity activity = Robolectric.buildActivity(Main_Window_Activity.class,
                game("Ann")).setup().get();
        assertEquals("No Question Found", ShadowToast.getTextOfLatestToast());
        assertTrue(activity.isFinishing());
    }
}
