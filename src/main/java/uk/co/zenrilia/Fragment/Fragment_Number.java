/*
 * Lets the user pick a player count from four checkboxes that act as a single choice, then on Next
 * opens Fragment_Name with that count. The checkbox listeners, set in onStart, store the count in
 * player_Number and uncheck the other three boxes. onClick reads the count, rejects 0, and passes
 * it to Fragment_Name in a Bundle under "number".
 */
package uk.co.zenrilia.Fragment;

import android.os.Bundle;
import android.support.annotation.Nullable;
import android.support.v4.app.Fragment;
import android.support.v4.app.FragmentTransaction;
import android.view.LayoutInflater;
import android.view.View;
import android.view.ViewGroup;
import android.widget.Button;
import android.widget.CheckBox;
import android.widget.CompoundButton;
import android.widget.Toast;

import uk.co.zenrilia.R;

public class Fragment_Number extends Fragment implements View.OnClickListener {
    private CheckBox single_checkbox;
    private CheckBox Two_checkbox;
    private CheckBox Three_checkbox;
    private CheckBox Four_checkbox;
    private Button next_btn;
    /**
     * 0 means no box has been checked yet. The listeners only ever set 1 to 4 and never reset it,
     * so unchecking a box keeps the last count.
     */
    int player_Number = 0;

    @Nullable
    @Override
    public View onCreateView(LayoutInflater inflater, @Nullable ViewGroup container, @Nullable Bundle savedInstanceState) {
        View view = inflater.inflate(R.layout.fragment_number, container, false);
        initView(view);

        return view;


    }


    private void initView(View view) {
        single_checkbox = view.findViewById(R.id.single_checkbox);
        Two_checkbox = view.findViewById(R.id.Two_checkbox);
        Three_checkbox = view.findViewById(R.id.Three_checkbox);
        Four_checkbox = view.findViewById(R.id.Four_checkbox);
        next_btn = view.findViewById(R.id.next_btn);
        next_btn.setOnClickListener(this);

    }

    @Override
    public void onStart() {
        // Listeners are attached on every onStart, replacing the earlier ones. Each listener's
        // setChecked(false) calls fire the other listeners with isChecked false, which do nothing,
        // so the count stays as the checked box set it.
        single_checkbox.setOnCheckedChangeListener(new CompoundButton.OnCheckedChangeListener() {
            @Override
            public void onCheckedChanged(CompoundButton buttonView, boolean isChecked) {
                if (isChecked) {
                    player_Number = 1;
                    Two_checkbox.setChecked(false);
                    Three_checkbox.setChecked(false);
                    Four_checkbox.setChecked(false);
                }
            }
        });



        Two_checkbox.setOnCheckedChangeListener(new CompoundButton.OnCheckedChangeListener() {
            @Override
            public void onCheckedChanged(CompoundButton buttonView, boolean isChecked) {
                if (isChecked) {
                    player_Number = 2;
                    single_checkbox.setChecked(false);
                    Three_checkbox.setChecked(false);
                    Four_checkbox.setChecked(false);

                }
            }
        });
        Three_checkbox.setOnCheckedChangeListener(new CompoundButton.OnCheckedChangeListener() {
            @Override
            public void onCheckedChanged(CompoundButton buttonView, boolean isChecked) {
                if (isChecked) {
                    player_Number = 3;
                    Two_checkbox.setChecked(false);
                    single_checkbox.setChecked(false);
                    Four_checkbox.setChecked(false);

                }
            }
        });

        Four_checkbox.setOnCheckedChangeListener(new CompoundButton.OnCheckedChangeListener() {
            @Override
            public void onCheckedChanged(CompoundButton buttonView, boolean isChecked) {
                if (isChecked) {
                    player_Number = 4;
                    Two_checkbox.setChecked(false);
                    Three_checkbox.setChecked(false);
                    single_checkbox.setChecked(false);

                }
            }
        });

        super.onStart();
    }

    @Override
    public void onClick(View v) {
        switch (v.getId()) {
            case R.id.next_btn:
                // The count stays 0 only until a box is first checked; after that, Next goes ahead
                // even if every box has since been unchecked.
                if (player_Number == 0) {
                    Toast.makeText(getContext(), "Please select atleast one player", Toast.LENGTH_SHORT).show();
                } else {
                    Fragment_Name fragment_name = new Fragment_Name();
                    Bundle bundle = new Bundle();
                    // Uses the child fragment manager, so R.id.relativeLayout is looked up inside
                    // this fragment's own view and Fragment_Name is placed there.
                    FragmentTransaction fragmentTransaction = getChildFragmentManager().beginTransaction();
                    fragmentTransaction.setCustomAnimations(android.R.anim.slide_in_left, android.R.anim.slide_out_right);
                    // This key must match the one Fragment_Name.onCreateView reads; with a
                    // different key the count arrives as 0 and all four fields show.
                    bundle.putInt("number", player_Number);
                    fragment_name.setArguments(bundle);
                    // Records the replace on the back stack so it can be popped to bring this
                    // count view back.
                    fragmentTransaction.addToBackStack(null);
                    fragmentTransaction.replace(R.id.relativeLayout, fragment_name);
                    fragmentTransaction.commit();
                }
                break;
        }
    }

}
