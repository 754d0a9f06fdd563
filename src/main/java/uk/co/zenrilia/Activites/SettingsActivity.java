/*
 * Lets the player choose the number of rounds and the question categories, keeping both in the
 * "game_pref" preferences as game_round and game_cat. On start it reads those values, fills the
 * round field and re-checks the saved category boxes. Tapping the select label slides the category
 * table in or out. Saving checks the round count, writes a space-separated category string, clears
 * the application's Question_Generator data and recreates MainActivity through its static
 * reference so the new settings are read. The menu's reset action only sets the round count back
 * to 3.
 */
package uk.co.zenrilia.Activites;

import android.content.DialogInterface;
import android.content.SharedPreferences;
import android.os.Bundle;
import android.support.v7.app.AlertDialog;
import android.support.v7.app.AppCompatActivity;
import android.support.v7.widget.Toolbar;
import android.util.Log;
import android.view.Menu;
import android.view.MenuItem;
import android.view.View;
import android.view.animation.AccelerateInterpolator;
import android.view.animation.DecelerateInterpolator;
import android.widget.Button;
import android.widget.CheckBox;
import android.widget.TableLayout;
import android.widget.TextView;
import android.widget.Toast;

import com.alimuzaffar.lib.widgets.AnimatedEditText;

import uk.co.zenrilia.Classes.Question_Generator;
import uk.co.zenrilia.R;

public class SettingsActivity extends AppCompatActivity implements View.OnClickListener {
    Toolbar toolbar;
TextView select_cat;
    private AnimatedEditText editText_round;
    private Button save_btn;
    private CheckBox sports_checkbox, history_checkbox, geography_checkbox, tv_checkbox, film_checkbox, music_checkbox, physical_checkbox,other_checkbox;
    Question_Generator question_generator;
    TableLayout tableLayout;
    /**
     * hide and show always hold opposite values; hide starts true so the first tap slides the
     * table in.
     */
    boolean hide = true;
    boolean show = false;
    SharedPreferences sharedPreferences;
    SharedPreferences.Editor editor;
    SharedPreferences Game_Id_Preferences;
    SharedPreferences.Editor Game_Id_editore;
    int round;
    String Game_Cat;

    @Override
    protected void onCreate(Bundle savedInstanceState) {
        super.onCreate(savedInstanceState);
        setContentView(R.layout.activity_settings);
        toolbar = findViewById(R.id.s_toolbar);
        toolbar.setTitle("Setting");
        setSupportActionBar(toolbar);
        getSupportActionBar().setDisplayHomeAsUpEnabled(true);
        // The application object is cast directly, so the app's application class must be
        // Question_Generator.
        question_generator = (Question_Generator) getApplicationContext();
        Game_Id_Preferences = getSharedPreferences("game_pref", MODE_PRIVATE);
        sharedPreferences=getSharedPreferences("test",MODE_PRIVATE);
        // With nothing saved yet this gives 3 rounds and an empty category string, which checks no
        // box.
        round = Game_Id_Preferences.getInt("game_round", 3);
        Game_Cat=Game_Id_Preferences.getString("game_cat", "");

        initView();
    }

    private void initView() {
        editText_round = findViewById(R.id.editText_round);
        editText_round.setText("" + round);
        save_btn = findViewById(R.id.save_btn);
        save_btn.setOnClickListener(this);
        sports_checkbox = findViewById(R.id.sports_checkbox);

        history_checkbox = findViewById(R.id.history_checkbox);
        geography_checkbox = findViewById(R.id.geography_checkbox);
        tv_checkbox = findViewById(R.id.tv_checkbox);
        film_checkbox = findViewById(R.id.film_checkbox);
        music_checkbox = findViewById(R.id.music_checkbox);
        physical_checkbox = findViewById(R.id.physical_checkbox);
        other_checkbox = findViewById(R.id.other_checkbox);
        select_cat=findViewById(R.id.select_cat);
        select_cat.setOnClickListener(this);
        tableLayout=findViewById(R.id.table_layout);
        // "Other" is always checked and cannot be unchecked; submit writes no token for it.
        other_checkbox.setChecked(true);
        other_checkbox.setEnabled(false);

        Check_Saved_Categories();

    }

    @Override
    public void onClick(View v) {
        switch (v.getId()) {
            case R.id.select_cat:
                // The same label toggles the table: Show when hidden, Hider when shown.
                if (hide == true) {
                    Show();
                    tableLayout.setVisibility(View.VISIBLE);
                } else if (show) {
                    Hider();
                }
                break;
            case R.id.save_btn:
                submit();
                break;
        }
    }

    public void Hider() {
        // Slides the table left by its bottom coordinate; visibility is left VISIBLE, so it is
        // only moved off to the side.
        tableLayout.animate()
                .translationX(-tableLayout.getBottom())
                .setInterpolator(new AccelerateInterpolator())
                .start();
        hide = true;
        show = false;
    }

    public void Show() {
        tableLayout.animate()
                .translationX(0)
                .setInterpolator(new DecelerateInterpolator())
                .start();

        hide = false;
        show = true;
    }
private void submit() {
    // Accepts a non-empty round count that is at most 10 and not 0; "0" and "12" both fall to the
    // toast in the else branch.
    if (!editText_round.getText().toString().equals("") && Integer.parseInt(editText_round.getText().toString().trim()) <= 10&&Integer.parseInt(editText_round.getText().toString().trim())!=0) {
        {
            // Space-separated category names; with history and tv checked this builds " history
            // tv", and MainActivity.Load_Category_Questions() skips the empty token from the
            // leading space.
            String name = "";
            if (sports_checkbox.isChecked()) {
                name = name +"sports ";
            }
            if (history_checkbox.isChecked()) {
                name = name + " history";
            }
            if (geography_checkbox.isChecked()) {
                name = name + " geography";
            }
            if (tv_checkbox.isChecked()) {
                name = name + " tv";
            }
            if (film_checkbox.isChecked()) {
                name = name + " film";
            }
            if (music_checkbox.isChecked()) {
                name = name + " music";
            }
            if (physical_checkbox.isChecked()) {
                name = name + " physical";
            }

            // Parsed again here for the value that is stored.
            int round = Integer.parseInt(editText_round.getText().toString().trim());
            Game_Id_editore = Game_Id_Preferences.edit();
            Game_Id_editore.putInt("game_round", round);
            Game_Id_editore.putString("game_cat",name);
            // commit writes synchronously, so the values are in place before MainActivity is
            // recreated and reads them.
            Game_Id_editore.commit();
            // Cached questions are cleared first so the recreated main screen builds them from the
            // new categories and round count.
            question_generator.Clear_Data();
            MainActivity.main_activity.recreate();
            Log.d("DtaBase",""+name);

            Toast.makeText(this, "Setting update", Toast.LENGTH_LONG).show();
        }
    } else {
        Toast.makeText(this, "You can select max 10 round", Toast.LENGTH_LONG).show();
    }
}
    // Restores the checkbox states from the saved category list
    private void Check_Saved_Categories(){
// Splitting on single spaces turns "sports  history" into tokens that include an empty one, which
// matches no branch; boxes whose names are absent keep their layout state.
String []split=Game_Cat.split(" ");
        for (String s:split){
            if (s.equals("sports")){
                sports_checkbox.setChecked(true);
            }else if(s.equals("history")){
                history_checkbox.setChecked(true);
            }else if(s.equals("geography")){
                geography_checkbox.setChecked(true);
            }else if(s.equals("tv")){
                tv_checkbox.setChecked(true);
            }else if(s.equals("film")){
                film_checkbox.setChecked(true);
            }else if(s.equals("music")){
                music_checkbox.setChecked(true);
            }else if(s.equals("physical")){
                physical_checkbox.setChecked(true);
            }
        }

    }

    @Override
    public boolean onCreateOptionsMenu(Menu menu) {
        getMenuInflater().inflate(R.menu.save_setting, menu);
        return super.onCreateOptionsMenu(menu);
    }
    @Override
    public boolean onOptionsItemSelected(MenuItem item) {
        if (item.getItemId() == android.R.id.home) {
            finish();
            // Leaving by the up arrow also clears the data and recreates MainActivity, even when
            // nothing was saved.
            question_generator.Clear_Data();
            MainActivity.main_activity.recreate();
        } else if (item.getItemId() == R.id.save_setting) {
            AlertDialog.Builder dialogBuilder = new AlertDialog.Builder(this);
            dialogBuilder.setIcon(R.drawable.ic_action_alert);
            dialogBuilder.setTitle("Confirm!");
            dialogBuilder.setMessage("Are you sure to reset setting?");
            // Not cancelable, so the dialog closes only through Yes or No.
            dialogBuilder.setCancelable(false);
            dialogBuilder.setPositiveButton("Yes", new DialogInterface.OnClickListener() {
                @Override
                public void onClick(DialogInterface dialog, int which) {
                    // Only game_round is reset; game_cat and the checkboxes stay as they are, and
                    // the field is updated to show 3.
                    Game_Id_editore = Game_Id_Preferences.edit();
                    Game_Id_editore.putInt("game_round", 3);
                    Game_Id_editore.commit();
                    Toast.makeText(SettingsActivity.this, "Set default setting", Toast.LENGTH_SHORT).show();
                    editText_round.setText("3");
                }
            });
            dialogBuilder.setNegativeButton("No", new DialogInterface.OnClickListener() {
                @Override
                public void onClick(DialogInterface dialogInterface, int i) {
                }
            });
            dialogBuilder.show();

        }

        return super.onOptionsItemSelected(item);
    }
    @Override
    public void onBackPressed() {
        super.onBackPressed();
    }
}
