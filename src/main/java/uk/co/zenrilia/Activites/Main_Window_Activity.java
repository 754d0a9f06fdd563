/*
 * Runs one quiz game over a random question bank held by the application object and records each
 * turn in SQLite. onCreate stops at once if the bank is empty. Otherwise it opens the "test"
 * database, reads the round count, takes the next game id from game_pref and saves the player
 * list, then shows the first question. Each button press checks the typed answer against answer_tb
 * for the question on screen and inserts a player_tb row. It then moves to the next player, and to
 * the next round after the last player. After the final round it hands the game id to the results
 * screen. The fields round, player and question_no are shared by Next_Question, submit and
 * Check_Answer.
 */
package uk.co.zenrilia.Activites;

import android.content.Intent;
import android.content.SharedPreferences;
import android.database.Cursor;
import android.database.sqlite.SQLiteDatabase;
import android.os.Bundle;
import android.support.v7.app.AppCompatActivity;
import android.text.TextUtils;
import android.view.View;
import android.widget.Button;
import android.widget.EditText;
import android.widget.TextView;
import android.widget.Toast;

import java.util.ArrayList;
import java.util.Random;

import uk.co.zenrilia.Classes.Name_Instance;
import uk.co.zenrilia.Classes.Question_Generator;
import uk.co.zenrilia.R;

/**
 * The game: game_round rounds in which each player in turn answers one random question. Each turn's
 * points go into player_tb under this game's id, then Final_Result_Activity ranks the players.
 */
public class Main_Window_Activity extends AppCompatActivity implements View.OnClickListener {
    private TextView round_textview, player_textview, category_textview, question_textview;
    private EditText answer_edit;
    private Button answer_btn;
    Question_Generator question_generator;
    SQLiteDatabase sqLiteDatabase;
    SharedPreferences Game_Id_Preferences;
    SharedPreferences.Editor Game_Id_editore;
    ArrayList<String> names;
    /**
     * round and player count from 1; question_no indexes the generator's question lists.
     */
    int total_player, total_round, round = 1, player = 1, question_no, Game_Id;
    Random random = new Random();

    @Override
    protected void onCreate(Bundle savedInstanceState) {
        super.onCreate(savedInstanceState);
        setContentView(R.layout.activity_main_window);
        initView();
        // The Application object is cast, so the app must run with Question_Generator as its
        // application class.
        question_generator = (Question_Generator) getApplicationContext();
        if (question_generator.Size_of_question() <= 0) {
            Toast.makeText(this, "No Question Found", Toast.LENGTH_SHORT).show();
            // The return is needed because finish() does not stop this method. Without it,
            // Next_Question would call random.nextInt(0), which throws IllegalArgumentException.
            finish();
            return;
        }
        sqLiteDatabase = openOrCreateDatabase("test", MODE_PRIVATE, null);
        sqLiteDatabase.execSQL("CREATE TABLE IF NOT EXISTS player_tb(player_id INTEGER, player_name VARCHAR, player_points INTEGER, game_id INTEGER);");
        Game_Id_Preferences = getSharedPreferences("game_pref", MODE_PRIVATE);
        // Defaults to 3 rounds when the settings screen never saved a count.
        total_round = Game_Id_Preferences.getInt("game_round", 3);
        // Each game takes the previous id plus one, so the first game ever gets 1 and the next
        // gets 2. Rows of all games stay in player_tb, told apart by this id.
        Game_Id = Game_Id_Preferences.getInt("game_id", 0) + 1;

        // Count and names are kept so that "play again" on the results screen can start the same
        // game.
        total_player = getIntent().getIntExtra("total_player", 1);
        // Only four keys exist, so total_player must be 1 to 4 or keys[n - 1] goes out of range.
        String[] keys = {Name_Instance.Name1, Name_Instance.Name2, Name_Instance.Name3, Name_Instance.Name4};
        names = new ArrayList<String>();
        Game_Id_editore = Game_Id_Preferences.edit();
        Game_Id_editore.putInt(Name_Instance.Total, total_player);
        for (int n = 1; n <= total_player; n++) {
            String name = getIntent().getStringExtra("player_name" + n);
            names.add(name);
            Game_Id_editore.putString(keys[n - 1], name);
        }
        Game_Id_editore.putInt("game_id", Game_Id);
        // commit() writes synchronously, so the new game id and the names are stored before any
        // turn is played.
        Game_Id_editore.commit();
        question_generator.setNames(names);

        Next_Question();
    }

    private void initView() {
        round_textview = findViewById(R.id.round_textview);
        player_textview = findViewById(R.id.player_textview);
        category_textview = findViewById(R.id.category_textview);
        question_textview = findViewById(R.id.question_textview);
        answer_edit = findViewById(R.id.answer_edit);
        answer_btn = findViewById(R.id.answer_btn);
        answer_btn.setOnClickListener(this);
    }

    private void Next_Question() {
        // Each question is drawn independently of earlier ones, so the same question can come up
        // again in one game.
        question_no = random.nextInt(question_generator.Size_of_question());
        round_textview.setText("Round " + round + " of " + total_round);
        // player counts from 1, so names index player - 1.
        player_textview.setText(names.get(player - 1));
        category_textview.setText("Category : " + question_generator.Retrive_Category(question_no));
        question_textview.setText(question_generator.Retrive_Question(question_no));
        answer_edit.setText("");
    }

    @Override
    public void onClick(View v) {
        switch (v.getId()) {
            case R.id.answer_btn:
                submit();
                break;
        }
    }

    private void submit() {
        String answer = answer_edit.getText().toString().trim();
        // An empty or all-space answer only marks the field; no row is written and the turn does
        // not move on.
        if (TextUtils.isEmpty(answer)) {
            answer_edit.setError("Fill this box");
        } else {
            // Check_Answer reads question_no, so it must run before Next_Question replaces it.
            int points = Check_Answer(answer) ? 1 : 0;
            Toast.makeText(this, points == 1 ? "Right answer" : "Wrong answer", Toast.LENGTH_SHORT).show();
            // The row is inserted before player is advanced, so it records the player who
            // answered. Points are 1 for right and 0 for wrong.
            sqLiteDatabase.execSQL("INSERT INTO player_tb(player_id,player_name,player_points,game_id) VALUES(?, ?, ?, ?);",
                    new Object[]{player, names.get(player - 1), points, Game_Id});

            player++;
            // With 2 players and 1 round, Ann's answer moves player to 2. Bob's answer moves it to
            // 3, which wraps to 1 and makes round 2. That is past total_round, so the results
            // screen starts.
            if (player > total_player) {
                player = 1;
                round++;
            }
            if (round > total_round) {
                Intent intent = new Intent(Main_Window_Activity.this, Final_Result_Activity.class);
                intent.putExtra("game_id", Game_Id);
                startActivity(intent);
                finish();
            } else {
                Next_Question();
            }
        }
    }

    /**
     * True when the answer equals one of the question's answers, ignoring case, surrounding spaces
     * and apostrophes (the stored answers have theirs stripped on download).
     */
    private boolean Check_Answer(String answer) {
        // Only the typed text has its apostrophes removed. The stored answer is only trimmed
        // before the case-insensitive compare, so "'paris " matches a stored "Paris".
        String given = answer.replace("'", "").trim();
        boolean right = false;
        // The id of the on-screen question comes from the generator, and each of its answer rows
        // is compared in turn.
        Cursor cursor = sqLiteDatabase.rawQuery("SELECT ans_title FROM answer_tb WHERE q_id = ?;",
                new String[]{"" + question_generator.Retrive_Question_ID(question_no)});
        while (cursor.moveToNext()) {
            if (cursor.getString(0).trim().equalsIgnoreCase(given)) {
                right = true;
            }
        }
        cursor.close();
        return right;
    }
}
