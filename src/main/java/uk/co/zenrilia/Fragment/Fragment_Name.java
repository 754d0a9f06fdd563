/*
 * Shows one to four name fields based on the player count passed in its arguments, and checks that
 * each shown field is filled. It then starts Main_Window_Activity with the count and the names as
 * extras. onCreateView binds the views and reads the count under "number", and the start button's
 * click runs submit with that count. After starting the new activity, submit finishes the activity
 * held in Player_Name_MainActivity's static field.
 */
package uk.co.zenrilia.Fragment;

import android.content.Intent;
import android.os.Bundle;
import android.support.annotation.Nullable;
import android.support.v4.app.Fragment;
import android.text.TextUtils;
import android.view.LayoutInflater;
import android.view.View;
import android.view.ViewGroup;
import android.widget.Button;

import com.alimuzaffar.lib.widgets.AnimatedEditText;

import uk.co.zenrilia.Activites.Main_Window_Activity;
import uk.co.zenrilia.Activites.Player_Name_MainActivity;
import uk.co.zenrilia.R;

public class Fragment_Name extends Fragment implements View.OnClickListener {

    /**
     * Player count from the "number" argument; it stays 0 when there are no arguments, and submit
     * treats 0 like 4.
     */
    int player = 0;
    private AnimatedEditText first_player;
    private AnimatedEditText second_player;
    private AnimatedEditText third_player;
    private AnimatedEditText fourth_player;
    private Button start_btn;

    @Nullable
    @Override
    public View onCreateView(LayoutInflater inflater, @Nullable ViewGroup container, @Nullable Bundle savedInstanceState) {
        View view = inflater.inflate(R.layout.fragment_name, container, false);
        initView(view);

        Bundle bundle = this.getArguments();

        // Without arguments Visible is not called, so each field keeps the visibility set in the
        // layout.
        if (null != bundle) {
            player = bundle.getInt("number");
            Visible(player);
        }
        return view;
    }


    private void initView(View view) {

        first_player = view.findViewById(R.id.first_player);
        second_player = view.findViewById(R.id.second_player);
        third_player = view.findViewById(R.id.third_player);
        fourth_player = view.findViewById(R.id.fourth_player);
        start_btn = view.findViewById(R.id.start_btn);
        start_btn.setOnClickListener(this);

    }

    /**
     * Only turns fields on and never hides any, so fields past the count keep their layout
     * visibility. Any value other than 1 to 3, such as 0 or 5, shows all four.
     */
    private void Visible(int Totalplayer) {
        switch (Totalplayer) {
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

        }
    }

    @Override
    public void onClick(View v) {
        // Only the start button is handled; clicks from other views fall through.
        switch (v.getId()) {
            case R.id.start_btn:
                submit(player);
                break;
        }
    }

    /**
     * Checks the fields in order and stops at the first visible one that is empty after trimming,
     * flagging it with an error. An empty field that is not visible is passed over, so with a
     * count of 2 a blank third field is skipped only when the layout hides it.
     */
    private void submit(int number) {
        String player1 = first_player.getText().toString().trim();
        if (TextUtils.isEmpty(player1)) {
            if (first_player.getVisibility() == View.VISIBLE) {
                first_player.setError("Fill this box");
                return;
            }
        }
        String player2 = second_player.getText().toString().trim();
        if (TextUtils.isEmpty(player2)) {
            if (second_player.getVisibility() == View.VISIBLE) {
                second_player.setError("Fill this box");
                return;
            }
        }
        String player3 = third_player.getText().toString().trim();
        if (TextUtils.isEmpty(player3)) {
            if (third_player.getVisibility() == View.VISIBLE) {
                third_player.setError("Fill this box");
                return;
            }
        }
        String player4 = fourth_player.getText().toString().trim();
        if (TextUtils.isEmpty(player4)) {
            if (fourth_player.getVisibility() == View.VISIBLE) {
                fourth_player.setError("Fill this box");
                return;
            }
        }
        Intent intent = new Intent(getContext(), Main_Window_Activity.class);
        // Extras follow the count: a count of 3 puts total_player 3 and player_name1 to
        // player_name3. Any count outside 1 to 3 falls to the default, which sends total_player 4
        // and all four names, even names from empty hidden fields.
        switch (number) {
            case 1:
                intent.putExtra("total_player",1);
                intent.putExtra("player_name1", player1);
                startActivity(intent);
                // Finishes the activity held in Player_Name_MainActivity's static field once the
                // new activity has been started.
                Player_Name_MainActivity.player_name_mainActity.finish();
                break;
            case 2:
                intent.putExtra("total_player",2);
                intent.putExtra("player_name1", player1);
                intent.putExtra("player_name2", player2);
                startActivity(intent);
                Player_Name_MainActivity.player_name_mainActity.finish();
                break;
            case 3:
                intent.putExtra("total_player",3);
                intent.putExtra("player_name1", player1);
                intent.putExtra("player_name2", player2);
                intent.putExtra("player_name3", player3);
                startActivity(intent);
                Player_Name_MainActivity.player_name_mainActity.finish();
                break;
            default:
                intent.putExtra("total_player",4);
                intent.putExtra("player_name1", player1);
                intent.putExtra("player_name2", player2);
                intent.putExtra("player_name3", player3);
                intent.putExtra("player_name4", player4);
                startActivity(intent);
                Player_Name_MainActivity.player_name_mainActity.finish();
                break;


        }


    }


}
