/*
 * Checks the help, settings and question-submission screens. Help and settings are opened from a
 * launched home screen, and each target activity is built from the intent that was started. The
 * settings test also follows its saved categories back into the home screen's reload. The
 * submission screen is built on its own and checked through the mail intent it sends.
 */
package uk.co.zenrilia;

import static org.junit.Assert.assertEquals;
import static org.junit.Assert.assertTrue;
import static org.robolectric.Shadows.shadowOf;

import android.content.Intent;
import android.content.SharedPreferences;
import android.support.v7.app.AlertDialog;
import android.view.View;
import android.widget.CheckBox;
import android.widget.EditText;
import android.widget.Spinner;
import android.widget.TextView;

import org.junit.Test;
import org.junit.runner.RunWith;
import org.robolectric.Robolectric;
import org.robolectric.RobolectricTestRunner;
import org.robolectric.shadows.ShadowDialog;
import org.robolectric.shadows.ShadowToast;

import uk.co.zenrilia.Activites.MainActivity;
import uk.co.zenrilia.Activites.ScrollingActivity;
import uk.co.zenrilia.Activites.Send_Question;
import uk.co.zenrilia.Activites.SettingsActivity;

@RunWith(RobolectricTestRunner.class)
public class ScreensTest extends Quiz_Test_Base {

    @Test
    public void helpButtonAndInfoItemOpenTheHelpScreen() {
        MainActivity main = launchMain();
        // The help button and the info menu item must both lead to the same help screen.
        main.findViewById(R.id.help_btn).performClick();
        ScrollingActivity help = Robolectric.buildActivity(ScrollingActivity.class,
                nextStarted(ScrollingActivity.class)).setup().get();
        // The help view shows the help_text string resource unchanged.
        assertEquals(help.getString(R.string.help_text),
                ((TextView) help.findViewById(R.id.help_text)).getText().toString());
        shadowOf(main).clickMenuItem(R.id.info);
        nextStarted(ScrollingActivity.class);
    }

    @Test
    public void settingsSaveRoundsAndCategoriesAndRefuseBadRounds() {
        MainActivity main = launchMain();
        main.findViewById(R.id.setting_btn).performClick();
        SettingsActivity settings = Robolectric.buildActivity(SettingsActivity.class,
                nextStarted(SettingsActivity.class)).setup().get();
        SharedPreferences prefs = settings.getSharedPreferences("game_pref", 0);
        EditText rounds = settings.findViewById(R.id.editText_round);
        // Zero, blank and eleven all give the same toast.
        for (String bad : new String[]{"0", "", "11"}) {
            rounds.setText(bad);
            settings.findViewById(R.id.save_btn).performClick();
            assertEquals("You can select max 10 round", ShadowToast.getTextOfLatestToast());
        }
        // Empty preferences show that none of the refused saves wrote anything.
        assertTrue(prefs.getAll().isEmpty());

        // Categories can only be ticked after this button shows their table.
        settings.findViewById(R.id.select_cat).performClick();
        assertEquals(View.VISIBLE, settings.findViewById(R.id.table_layout).getVisibility());
        ((CheckBox) settings.findViewById(R.id.history_checkbox)).setChecked(true);
        ((CheckBox) settings.findViewById(R.id.tv_checkbox)).setChecked(true);
        rounds.setText("5");
        settings.findViewById(R.id.save_btn).performClick();
        idle();
        assertEquals(5, prefs.getInt("game_round", 0));
        // Each checked category is saved with a leading space, giving " history tv".
        assertEquals(" history tv", prefs.getString("game_cat", ""));
        // Saving makes the home screen, reached through its static handle, reload only those
        // categories and "other". The test waits for that and then sees six questions.
        awaitDownload((MainActivity) MainActivity.main_activity);
        assertEquals(6, generator().Size_of_question());

        // The reset menu item asks first; confirming stores 3 rounds and puts "3" back in the
        // field.
        shadowOf(settings).clickMenuItem(R.id.save_setting);
        AlertDialog dialog = (AlertDialog) ShadowDialog.getLatestDialog();
        dialog.getButton(AlertDialog.BUTTON_POSITIVE).performClick();
        idle();
        assertEquals(3, prefs.getInt("game_round", 0));
        assertEquals("3", rounds.getText().toString());
    }

    @Test
    public void sendQuestionRefusesMissingPartsAndMailsAValidOne() {
        Send_Question send = Robolectric.buildActivity(Send_Question.class).setup().get();
        EditText question = send.findViewById(R.id.question_title);
        EditText answers = send.findViewById(R.id.answers);
        View submit = send.findViewById(R.id.submit_btn);
        // Submit checks the question, then the answers, then the category, stopping at the first
        // one missing.
        submit.performClick();
        assertEquals("no question found", question.getError().toString());
        question.setText("What is the capital of France");
        submit.performClick();
        assertEquals("No answer enter", answers.getError().toString());
        // Each press of add stores the typed answer as the next numbered line.
        for (String answer : new String[]{"Paris", "Paris, France"}) {
            answers.setText(answer);
            send.findViewById(R.id.add_btn).performClick();
        }
        submit.performClick();
        assertEquals("Please select Category", ShadowToast.getTextOfLatestToast());

        ((Spinner) send.findViewById(R.id.spinner_cat)).setSelection(3);
        // Spinner position 3 is the category that the subject line shows as Geography.
        submit.performClick();
        Intent chooser = shadowOf(send).getNextStartedActivity();
        assertEquals(Intent.ACTION_CHOOSER, chooser.getAction());
        Intent mail = chooser.getParcelableExtra(Intent.EXTRA_INTENT);
        // A question without a trailing "?" gets one added in the subject.
        assertEquals("Category Name : Geography\nQuestion :What is the capital of France?",
                mail.getStringExtra(Intent.EXTRA_SUBJECT));
        assertEquals("Answers : \n1# Paris\n2# Paris, France\n", mail.getStringExtra(Intent.EXTRA_TEXT));

        // An answer typed but not added is sent, numbered from 1 for the new question.
        question.setText("Largest ocean?");
        answers.setText("Pacific");
        submit.performClick();
        // Only the typed answer is sent, numbered 1, so the earlier question's answers were
        // cleared after sending.
        mail = shadowOf(send).getNextStartedActivity().getParcelableExtra(Intent.EXTRA_INTENT);
        assertEquals("Answers : \n1# Pacific\n", mail.getStringExtra(Intent.EXTRA_TEXT));
    }
}
