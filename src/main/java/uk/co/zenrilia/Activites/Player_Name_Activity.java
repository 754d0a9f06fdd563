/*
 * Collects player names for a game. It reads the player count from the "get_player" string extra
 * and shows that many name fields. When start is pressed it checks the visible fields in order and
 * forwards the count and names to Main_Window_Activity.
 */
package uk.co.zenrilia.Activites;

import android.content.Intent;
import android.os.Bundle;
import android.support.v7.app.AppCompatActivity;
import android.support.v7.widget.Toolbar;
import android.text.TextUtils;
import android.view.MenuItem;
import android.view.View;
import android.widget.Button;

import com.alimuzaffar.lib.widgets.AnimatedEditText;

import uk.co.zenrilia.R;

public class Player_Name_Activity extends AppCompatActivity implements View.OnClickListener {
    String Player;
    private Button start_btn;
    private AnimatedEditText first_player, second_player, third_player, fourth_player;
    /**
     * Static handle set to the instance in onCreate, so it refers to whichever instance last ran
     * onCreate.
     */
    public static AppCompatActivity player_activity;
    Toolbar toolbar;

    @Override
    protected void onCreate(Bundle savedInstanceState) {
        super.onCreate(savedInstanceState);
        setContentView(R.layout.activity_player__name_);
       toolbar=findViewById(R.id.palyer_toolbar);
        toolbar.setTitle("Player Names");
        setSupportActionBar(toolbar);

        initView();
        // Shows the up arrow, which onOptionsItemSelected handles by finishing this screen.
        getSupportActionBar().setDisplayHomeAsUpEnabled(true);
        player_activity =this;
        // Player is kept as a string because both Visible and submit parse it with
        // Integer.parseInt.
        Player = getIntent().getStringExtra("get_player");
        Visible(Player);

    }

    private void initView() {

        first_player = findViewById(R.id.first_player);
        second_player = findViewById(R.id.second_player);
        third_player = findViewById(R.id.third_player);
        fourth_player = findViewById(R.id.fourth_player);
        start_btn = findViewById(R.id.start_btn);
        start_btn.setOnClickListener(this);
    }

    /**
     * Counts 1 to 3 show that many fields, and any other number shows all four. This method only
     * makes fields visible; the others keep the visibility the layout gives them.
     */
    private void Visible(String Totalplayer) {

        switch (Integer.parseInt(Totalplayer)) {
            case 1:
                first_player.setVisibility(View.VISIBLE);
                break;
            case 2:
                first_player.setVisibility(View.VISIBLE);
                second_player.setVisibility(View.VISIBLE);

                break;
            case 3:
                first_player.setVisibility(View.VISIBLE);
                second_player.setVisibility(View.VISIBLE);
                third_player.setVisibility(View.VISIBLE);
                break;
            default:
                first_player.setVisibility(View.VISIBLE);
                second_player.setVisibility(View.VISIBLE);
                third_player.setVisibility(View.VISIBLE);
                fourth_player.setVisibility(View.VISIBLE);
                break;
        }

    }

    @Override
    public void onClick(View v) {
        switch (v.getId()) {

            case R.id.start_btn:
                submit(Player);
                break;

        }
    }

    /**
     * Checks the fields from first to fourth and stops at the first one that is visible but empty
     * after trimming, marking it with an error. A hidden field's text is read but never checked.
     * For example, with 2 players and a blank second name, the second field shows "Fill this box"
     * and nothing starts.
     */
    private void submit(String number) {
        String S_player1, S_player2, S_player3, S_player4;
        S_player1 = first_player.getText().toString().trim();

        if (TextUtils.isEmpty(S_player1) && first_player.getVisibility() == View.VISIBLE) {
            first_player.setError("Fill this box");

        } else {
            S_player2 = second_player.getText().toString().trim();
            if (TextUtils.isEmpty(S_player2) && second_player.getVisibility() == View.VISIBLE) {
                second_player.setError("Fill this box");

            } else {
                S_player3 = third_player.getText().toString().trim();
                if (TextUtils.isEmpty(S_player3) && third_player.getVisibility() == View.VISIBLE) {
                    third_player.setError("Fill this box");
                } else {
                    S_player4 = fourth_player.getText().toString().trim();

                    if (TextUtils.isEmpty(S_player4) && fourth_player.getVisibility() == View.VISIBLE) {
                        fourth_player.setError("Fill this box");
                    } else {
                        Intent intent = new Intent(Player_Name_Activity.this, Main_Window_Activity.class);

                        // Sends total_player as an int along with player_name1 up to player_nameN.
                        // A number outside 1 to 3 sends all four names, matching the default case
                        // in Visible.
                        switch (Integer.parseInt(number)) {
                            case 1:
                                intent.putExtra("total_player", 1);
                                intent.putExtra("player_name1", S_player1);
                                startActivity(intent);

                                break;
                            case 2:
                                intent.putExtra("total_player", 2);
                                intent.putExtra("player_name1", S_player1);
                                intent.putExtra("player_name2", S_player2);
                                startActivity(intent);
                                break;
                            case 3:
                                intent.putExtra("total_player", 3);
                                intent.putExtra("player_name1", S_player1);
                                intent.putExtra("player_name2", S_player2);
                                intent.putExtra("player_name3", S_player3);
                                startActivity(intent);
                                break;
                            default:
                                intent.putExtra("total_player", 4);
                                intent.putExtra("player_name1", S_player1);
                                intent.putExtra("player_name2", S_player2);
                                intent.putExtra("player_name3", S_player3);
                                intent.putExtra("player_name4", S_player4);
                                startActivity(intent);
                                break;

                        }

                    }
                }
            }
        }
    }

    @Override
    public boolean onOptionsItemSelected(MenuItem item) {
        // android.R.id.home is the up arrow enabled in onCreate; it closes this screen.
        if (item.getItemId() == android.R.id.home) {
            finish();
        }
        return super.onOptionsItemSelected(item);
    }
}
