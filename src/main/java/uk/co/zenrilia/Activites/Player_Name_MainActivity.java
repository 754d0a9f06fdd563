package uk.co.zenrilia.Activites;

import android.os.Bundle;
import android.support.v7.app.AppCompatActivity;

import uk.co.zenrilia.Fragment.Fragment_Number;
import uk.co.zenrilia.R;

/**
 * Hosts Fragment_Number, which picks the player count and then shows Fragment_Name for the names.
 */
public class Player_Name_MainActivity extends AppCompatActivity {
    /**
     * Static handle through which Fragment_Name finishes this activity once the game starts.
     */
    public static AppCompatActivity player_name_mainActity;

    @Override
    protected void onCreate(Bundle savedInstanceState) {
        super.onCreate(savedInstanceState);
        setContentView(R.layout.activity_player_name_main);
        player_name_mainActity = this;
        // On a re-creation the fragment manager restores the fragment itself.
        if (savedInstanceState == null) {
            getSupportFragmentManager().beginTransaction()
                    .add(R.id.fragment_container, new Fragment_Number())
                    .commit();
        }
    }
}
