/*
 * Shows the end-of-game ranking for the game whose id arrives in the "game_id" intent extra,
 * reading summed points per player from the player_tb table of the local "test" database. onCreate
 * binds the views, opens the database and preferences, then fills up to four ranked rows from one
 * query. The buttons either restart play with the player names kept in the "game_pref" preferences
 * or close the screen, and the back key asks first. Player rows are deleted from the table when
 * the activity finishes, and the database is closed on every destroy.
 */
package uk.co.zenrilia.Activites;

import android.content.Context;
import android.content.DialogInterface;
import android.content.Intent;
import android.content.SharedPreferences;
import android.database.Cursor;
import android.database.sqlite.SQLiteDatabase;
import android.os.Bundle;
import android.support.annotation.NonNull;
import android.support.v7.app.AlertDialog;
import android.support.v7.app.AppCompatActivity;
import android.support.v7.widget.Toolbar;
import android.util.Log;
import android.view.KeyEvent;
import android.view.View;
import android.view.ViewGroup;
import android.widget.ArrayAdapter;
import android.widget.Button;
import android.widget.LinearLayout;
import android.widget.TextView;
import android.widget.Toast;

import java.util.ArrayList;

import uk.co.zenrilia.Classes.Name_Instance;
import uk.co.zenrilia.R;

public class Final_Result_Activity extends AppCompatActivity implements View.OnClickListener {
    Toolbar toolbar;
    private TextView first_position, first_player_name, first_player_score, second_position,
            second_player_name, second_player_score;
    private TextView third_position, third_player_namer, third_player_score, fourth_position,
            fourth_player_name, fourth_paler_score;
    private Button play_again_btn, home_btn;
    ArrayList<String> palyer_name_arrayList;
    ArrayList<String> palyer_points_arrayList;
    int Game_Id;
    ArrayList<String> player_position_arraylist;
    SQLiteDatabase sqLiteDatabase;
    SharedPreferences Game_Id_Preferences;
    SharedPreferences.Editor Game_Id_editore;
    int total_palyer;
    String player1, player2, player3, player4;
    private LinearLayout first_layout, second_layout, third_layout, fourth_layout;

    @Override
    protected void onCreate(Bundle savedInstanceState) {
        super.onCreate(savedInstanceState);
        setContentView(R.layout.final_score);
        // Views must be bound before Retrive_Round_Data runs, since it writes straight into them.
        initView();
        sqLiteDatabase = openOrCreateDatabase("test", Context.MODE_PRIVATE, null);
        Game_Id_Preferences = getSharedPreferences("game_pref", Context.MODE_PRIVATE);
        // With no extra the id is 0, so the query then matches only rows whose game_id is 0.
        Game_Id = getIntent().getIntExtra("game_id", 0);
        Retrive_Round_Data(Game_Id);
    }

    private void initView() {
        first_position = findViewById(R.id.first_position);
        first_player_name = findViewById(R.id.first_player_name);
        first_player_score = findViewById(R.id.first_player_score);
        second_position = findViewById(R.id.second_position);
        second_player_name = findViewById(R.id.second_player_name);
        second_player_score = findViewById(R.id.second_player_score);
        third_position = findViewById(R.id.third_position);
        third_player_namer = findViewById(R.id.third_player_namer);
        third_player_score = findViewById(R.id.third_player_score);
        fourth_position = findViewById(R.id.fourth_position);
        fourth_player_name = findViewById(R.id.fourth_player_name);
        fourth_paler_score = findViewById(R.id.fourth_paler_score);

        first_layout = findViewById(R.id.first_layout);
        second_layout = findViewById(R.id.second_layout);
        third_layout = findViewById(R.id.third_layout);
        fourth_layout = findViewById(R.id.fourth_layout);


        play_again_btn = findViewById(R.id.play_again_btn);
        home_btn = findViewById(R.id.home_btn);
        // Both buttons share this activity as listener; onClick tells them apart by view id.
        play_again_btn.setOnClickListener(this);
        home_btn.setOnClickListener(this);
    }


    /**
     * Ranks the players of game g by total points and writes them into the four fixed slots in
     * that order, making each used slot visible.
     */
    public void Retrive_Round_Data(int g) {

        palyer_name_arrayList = new ArrayList<>();
        palyer_points_arrayList = new ArrayList<>();
        player_position_arraylist = new ArrayList<>();

        try {

            palyer_name_arrayList.clear();
            palyer_points_arrayList.clear();
            // i is the 1-based rank of the current row; it picks the slot and builds the label,
            // e.g. 2 gives "2nd".
            int i = 1;
            // The subquery sums every row of one player in this game, so all rows of that player
            // carry the same total and DISTINCT folds them into one; DESC puts the highest total
            // first, e.g. totals 30, 20 and 10 fill the first, second and third slots.
            String sql = "SELECT DISTINCT player.player_id, player.player_name ,(SELECT SUM(player_points) FROM player_tb WHERE player_id = player.player_id AND game_id = player.game_id ) as player_points FROM player_tb player WHERE player.game_id = " +
                    g + " ORDER BY player_points DESC";

            Cursor cursor = sqLiteDatabase.rawQuery(sql, null);
            while (cursor.moveToNext()) {

                // Column 0, the player id, is not read here; columns 1 and 2 are the name and the
                // summed points.
                String player_name = cursor.getString(1);
                String player_points = cursor.getString(2);

                if (i == 1) {
                    first_layout.setVisibility(View.VISIBLE);
                    first_position.setText(i + "st");
                    first_player_name.setText(player_name);
                    first_player_score.setText("Your Score : " + player_points);
                    i++;
                } else if (i == 2) {
                    second_layout.setVisibility(View.VISIBLE);
                    second_position.setText(i + "nd");
                    second_player_name.setText(player_name);
                    second_player_score.setText("Score : " + player_points);
                    i++;
                } else if (i == 3) {
                    third_layout.setVisibility(View.VISIBLE);
                    third_position.setText(i + "rd");
                    third_player_namer.setText(player_name);
                    third_player_score.setText("Score : " + player_points);
                    i++;

                } else {
                    // Every row from the fourth on lands in this slot, so with five players the
                    // fifth row overwrites the fourth.
                    fourth_layout.setVisibility(View.VISIBLE);
                    fourth_position.setText(i + "th");
                    fourth_player_name.setText(player_name);
                    fourth_paler_score.setText("Score : " + player_points);
                    i++;

                }

            }
            cursor.close();


            Log.d("Pointer_score", palyer_name_arrayList + "\n" + palyer_points_arrayList + "\n" + player_position_arraylist);

        } catch (Exception ex) {
            // Any failure, such as the error rawQuery raises for a missing table, prints the trace
            // and shows a short toast; slots filled before the failure keep their text.
            ex.printStackTrace();
            Toast.makeText(this, "empty", Toast.LENGTH_SHORT).show();
        }

    }


    @Override
    public void onClick(View v) {

        switch (v.getId()) {

            case R.id.play_again_btn:

                // Starts a new game with the player count (default 1) and the four names (default
                // empty) stored in the preferences, then finishes so this screen is not returned
                // to.
                Intent i = new Intent(Final_Result_Activity.this, Main_Window_Activity.class);
                i.putExtra("total_player", Game_Id_Preferences.getInt(Name_Instance.Total, 1));
                i.putExtra("player_name1", Game_Id_Preferences.getString(Name_Instance.Name1, ""));
                i.putExtra("player_name2", Game_Id_Preferences.getString(Name_Instance.Name2, ""));
                i.putExtra("player_name3", Game_Id_Preferences.getString(Name_Instance.Name3, ""));
                i.putExtra("player_name4", Game_Id_Preferences.getString(Name_Instance.Name4, ""));
                startActivity(i);
                finish();
                break;
            case R.id.home_btn:
                // Only closes this screen, uncovering whatever activity lies beneath it.
                finish();
                break;

        }

    }




    /**
     * Row adapter that inflates a fresh row for each position and pairs the name and points found
     * at that same index, so both lists need at least as many entries as the adapter shows.
     */
    public class Custome_Listview extends ArrayAdapter {
        public Custome_Listview(Context context, int resource, ArrayList<String> objects) {
            super(context, resource, objects);
        }

        @NonNull
        @Override
        public View getView(int position, View convertView, ViewGroup parent) {
            View view = getLayoutInflater().inflate(R.layout.custom_round_g_view, parent, false);
            TextView name = view.findViewById(R.id.name_textview);
            TextView point = view.findViewById(R.id.point_textview);
            name.setText(palyer_name_arrayList.get(position));
            point.setText(palyer_points_arrayList.get(position));
            return view;
        }
    }


    /**
     * Intercepts only the back key to show a dialog that cannot be dismissed without a choice;
     * other keys keep their default handling.
     */
    @Override
    public boolean onKeyDown(int keyCode, KeyEvent event) {


        AlertDialog.Builder alt = new AlertDialog.Builder(Final_Result_Activity.this);
        alt.setTitle("Alert");
        alt.setMessage("Do you want to play again?");
        alt.setCancelable(false);
        alt.setIcon(R.mipmap.ic_launcher);
        alt.setPositiveButton("Yes", new DialogInterface.OnClickListener() {
            @Override
            public void onClick(DialogInterface dialog, int which) {
                // Yes closes only this screen.
                finish();
            }
        });
        alt.setNegativeButton("No", new DialogInterface.OnClickListener() {
            @Override
            public void onClick(DialogInterface dialog, int which) {
                finish();
                // No also finishes the activity held in MainActivity's static main_activity field,
                // so that reference has to be set while this screen is shown.
                MainActivity.main_activity.finish();
            }
        });
        if (keyCode == KeyEvent.KEYCODE_BACK) {
            alt.show();
            return true;
        } else {
            return super.onKeyDown(keyCode, event);
        }
    }


    @Override
    protected void onDestroy() {
        try {
            // Only when the screen is left: a rotation recreates it from the same rows.
            if (isFinishing()) {
                // Removes the rows of every game in the table, not only those of Game_Id.
                sqLiteDatabase.execSQL("DELETE  FROM  player_tb;");
            }
        } catch (Exception ex) {
            ex.printStackTrace();
        }
        // Runs whether the delete was skipped or failed, so the handle opened in onCreate is
        // released on every destroy.
        sqLiteDatabase.close();
        super.onDestroy();
    }
}
