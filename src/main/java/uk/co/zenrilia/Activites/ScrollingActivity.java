package uk.co.zenrilia.Activites;

import android.os.Bundle;
import android.support.v7.app.AppCompatActivity;

import uk.co.zenrilia.R;

/**
 * Help screen: one scrolling text that explains how to play.
 */
public class ScrollingActivity extends AppCompatActivity {

    @Override
    protected void onCreate(Bundle savedInstanceState) {
        super.onCreate(savedInstanceState);
        setContentView(R.layout.activity_scrolling);
    }
}
