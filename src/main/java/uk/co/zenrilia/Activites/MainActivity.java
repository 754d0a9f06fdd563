/*
 * Main menu screen that keeps downloaded questions and answers in a local SQLite database named
 * "test" and fills the application-wide Question_Generator from it. On first start, while the
 * "check" preference is not 1, it needs a network connection. It then fetches the questions as
 * JSON, replaces question_tb and answer_tb in one transaction, sets "check" to 1 and loads the
 * chosen categories. Later starts load straight from the database. The buttons and the options
 * menu all route through Start_Activity, where code 5 repeats the download, and the back key asks
 * before finishing.
 */
package uk.co.zenrilia.Activites;

import android.content.ComponentName;
import android.content.Context;
import android.content.DialogInterface;
import android.content.Intent;
import android.content.SharedPreferences;
import android.database.Cursor;
import android.database.sqlite.SQLiteDatabase;
import android.net.ConnectivityManager;
import android.net.NetworkInfo;
import android.os.Bundle;
import android.support.v7.app.AlertDialog;
import android.support.v7.app.AppCompatActivity;
import android.support.v7.widget.Toolbar;
import android.util.Log;
import android.view.KeyEvent;
import android.view.LayoutInflater;
import android.view.Menu;
import android.view.MenuItem;
import android.view.View;
import android.view.WindowManager;
import android.widget.Button;
import android.widget.LinearLayout;
import android.widget.Toast;

import com.calrelor.asyncuploader.AsyncResponse;
import com.calrelor.asyncuploader.PostResponseAsyncTask;

import java.util.ArrayList;
import java.util.HashMap;

import org.json.JSONArray;
import org.json.JSONException;
import org.json.JSONObject;

import uk.co.zenrilia.Classes.Name_Instance;
import uk.co.zenrilia.Classes.Question_Generator;
import uk.co.zenrilia.R;

public class MainActivity extends AppCompatActivity implements View.OnClickListener {

    /**
     * Opened in onCreate and shared by the download callback, the category query and the player_tb
     * clears in onCreate and onDestroy.
     */
    SQLiteDatabase sqLiteDatabase;
    ArrayList<String> question_list, q_id, ans_id, ans_title;
    Question_Generator question_generator;
    LinearLayout layout;
    /**
     * Static handle set to the instance in onCreate, so it refers to whichever instance last ran
     * onCreate.
     */
    public static AppCompatActivity main_activity;
    Toolbar toolbar;
    // Picker
    String Game_Cat;
    /**
     * pos is the index (0 to 3) picked in the Play dialog. Question_Calculator counts the
     * questions inserted by the current download and is reset at the start of GetData.
     */
    int pos, Question_Calculator;
    SharedPreferences Game_Id_Preferences;
    // Shered Preference
    SharedPreferences sharedPreferences;
    SharedPreferences.Editor editor;
    /**
     * Becomes 1 once a download has been stored, which switches later launches to the cached path.
     */
    int check;
    private Button play_btn, post_btn, setting_btn, help_btn, update_btn;

    @Override
    protected void onCreate(Bundle savedInstanceState) {
        super.onCreate(savedInstanceState);
        setContentView(R.layout.test_layout);

        // initView looks up views, so it must follow setContentView.
        initView();
        // The cast succeeds only when the application object is a Question_Generator; otherwise it
        // throws ClassCastException.
        question_generator = (Question_Generator) getApplicationContext();
        main_activity = this;
        layout = findViewById(R.id.linlaHeaderProgress);

        sqLiteDatabase = openOrCreateDatabase("test", MODE_PRIVATE, null);
        sharedPreferences = getSharedPreferences("test", MODE_PRIVATE);
        Game_Id_Preferences = getSharedPreferences("game_pref", MODE_PRIVATE);
        Game_Cat = Game_Id_Preferences.getString("game_cat", "");
        check = sharedPreferences.getInt("check", 0);

        question_list = new ArrayList<String>(); //For Initialize A List To Keep Question
        q_id = new ArrayList<String>();
        ans_id = new ArrayList<String>();
        ans_title = new ArrayList<String>();

        // A finished earlier download means no network is needed: questions load from question_tb
        // and any rows left in player_tb are cleared.
        if (check == 1) {
            Load_Category_Questions();

            try {
                // player_tb is not created in this class, so a failure such as a missing table is
                // caught and only printed.
                sqLiteDatabase.execSQL("DELETE  FROM  player_tb;");
            } catch (Exception ex) {
                ex.printStackTrace();
            }

        } else {
            // On first run without a network, dialog type 1 is shown and nothing is loaded, so the
            // play button will report that no questions were found.
            if (!isNetworkAvailable(MainActivity.this)) {
                showNoInternetDialog(MainActivity.this, 1);
            } else {
                create();

            }
        }


    }

    @Override
    protected void onStart() {
        super.onStart();
    }

    /**
     * The tables must exist before GetData runs, because its callback deletes from and inserts
     * into both of them.
     */
    public void create() {
        sqLiteDatabase.execSQL("CREATE TABLE IF NOT EXISTS question_tb( q_id INTEGER ,q_title VARCHAR ,cat_name VARCHAR );");
        sqLiteDatabase.execSQL("CREATE TABLE IF NOT EXISTS answer_tb(ans_id INTEGER , ans_title VARCHAR, q_id INTEGER );");
        GetData();

    }


    private void GetData() {

        // The window is made untouchable until the response is handled. Each path in processFinish
        // clears the flag again.
        Question_Calculator = 0;
        getWindow().setFlags(WindowManager.LayoutParams.FLAG_NOT_TOUCHABLE, WindowManager.LayoutParams.FLAG_NOT_TOUCHABLE);

        HashMap<String, String> params = new HashMap<>();


        // The callback receives the response text. The layout passed in is the header progress
        // view found in onCreate.
        PostResponseAsyncTask task = new PostResponseAsyncTask(MainActivity.this, layout, params, new AsyncResponse() {
            @Override
            public void processFinish(String s) {


                Log.d("Response_", s);
                // The transaction starts before parsing, so the deletes and every insert commit
                // together or not at all.
                sqLiteDatabase.beginTransaction();
                try {
                    JSONObject jsonObject = new JSONObject(s);
                    if (!s.equals("")) {

                        JSONArray ja = jsonObject.getJSONArray("questions");
                        // The download replaces the cached rows. Both happen in one transaction, so a
                        // response that fails partway keeps the old rows and adds none of its own.
                        sqLiteDatabase.execSQL("DELETE FROM  question_tb ;");
                        sqLiteDatabase.execSQL("DELETE FROM  answer_tb ;");

                        for (int i = 0; i < ja.length(); i++) {
                            JSONObject jobj = (JSONObject) ja.get(i);
                            int Q_ID = Integer.parseInt(jobj.getString("question_id"));
                            String Q_Name = jobj.getString("question_text");
                            String Cat_Name = jobj.getString("cat_name");
                            Question_Calculator++;
                            // Bound arguments keep question text containing quotes from breaking
                            // the statement.
                            sqLiteDatabase.execSQL("INSERT INTO question_tb" + "(q_id,q_title,cat_name) VALUES(?, ?, ?);", new Object[]{Q_ID, Q_Name, Cat_Name});

                            Log.d("QQ", Q_Name);

                            JSONArray answer = jobj.getJSONArray("answers");


                            for (int j = 0; j < answer.length(); j++) {

                                JSONObject joj = (JSONObject) answer.get(j);
                                int A_ID = Integer.parseInt(joj.getString("answer_id"));

                                // Single quotes are stripped from answer text before storing, so
                                // "it's" is stored as "its".
                                String A_Name = joj.getString("answer_text").replace("'", "");
                                Log.d("ALS", A_Name);
                                sqLiteDatabase.execSQL("INSERT INTO answer_tb" + "(ans_id,ans_title,q_id) VALUES(? ,?,?);", new Object[]{A_ID, A_Name, Q_ID});
                                Log.d("MOYO", "INSERT INTO answer_tb" + "(ans_id,ans_title,q_id) VALUES(" + A_ID + ", '" + A_Name + "'," + Q_ID + ");");

                            }

                            Log.d("JOJO", "" + answer.length());


                        }
                        // Marking the transaction successful and then ending it commits the rows.
                        // The finally block then finds no open transaction and does nothing.
                        sqLiteDatabase.setTransactionSuccessful();
                        sqLiteDatabase.endTransaction();

                        // Must run after all inserts, because Load_Category_Questions reads back
                        // from question_tb.
                        Load_Category_Questions();
                        getWindow().clearFlags(WindowManager.LayoutParams.FLAG_NOT_TOUCHABLE);
                        Toast.makeText(MainActivity.this, " " + Question_Calculator + " Question found", Toast.LENGTH_SHORT).show();

                        // commit() writes synchronously, so "check" is 1 before any later onCreate
                        // reads it.
                        editor = sharedPreferences.edit();
                        editor.putInt("check", 1);
                        editor.commit();

                    } else {
                        getWindow().clearFlags(WindowManager.LayoutParams.FLAG_NOT_TOUCHABLE);
                        Toast.makeText(question_generator, "No data found", Toast.LENGTH_SHORT).show();
                    }

                } catch (JSONException e) {
                    // On a parse failure nothing new is loaded, the cached rows stay and check stays
                    // unchanged.
                    getWindow().clearFlags(WindowManager.LayoutParams.FLAG_NOT_TOUCHABLE);
                    e.printStackTrace();
                } finally {
                    // The transaction is still open only when an exception skipped the commit.
                    // Ending it without setTransactionSuccessful rolls back the deletes and
                    // partial inserts.
                    if (sqLiteDatabase.inTransaction()) {
                        sqLiteDatabase.endTransaction();
                    }
                }

            }
        });

        // The request runs asynchronously, so GetData returns at once with the window still
        // untouchable until processFinish runs.
        task.execute(Name_Instance.Uri);
    }

    @Override
    public boolean onCreateOptionsMenu(Menu menu) {


        getMenuInflater().inflate(R.menu.menu, menu);


        return super.onCreateOptionsMenu(menu);
    }

    @Override
    public boolean onOptionsItemSelected(MenuItem item) {
        int key = item.getItemId();
        // The info menu item opens the same screen as the help button (code 4).
        if (key == R.id.info) {
            Start_Activity(4);
        }
        return super.onOptionsItemSelected(item);
    }

    /**
     * Lets the user choose 1 to 4 players. pos is reset to 0 each time, so "1" is preselected.
     * "Go" sends player[pos] as the string extra "get_player", for example index 2 sends "3",
     * which Player_Name_Activity parses back to a number. "Cancle" only dismisses the dialog.
     */
    public void Play() {
        final AlertDialog.Builder builder = new AlertDialog.Builder(this);
        final String[] player = {"1", "2", "3", "4"};
        pos = 0;
        builder.setSingleChoiceItems(player, pos, new DialogInterface.OnClickListener() {

            @Override
            public void onClick(DialogInterface dialog, int which) {

                pos = which;

            }
        });

        builder.setCancelable(false);
        builder.setTitle("How many players are there? ");
        builder.setPositiveButton("Go", new DialogInterface.OnClickListener() {
            public void onClick(DialogInterface dialog, int id) {


                Intent intent=new Intent(MainActivity.this, Player_Name_Activity.class);

                intent.putExtra("get_player", player[pos]);
                startActivity(intent);


            }
        })

                .setNegativeButton("Cancle", new DialogInterface.OnClickListener() {
                    public void onClick(DialogInterface dialogInterface, int i) {

                    }
                });

        AlertDialog dialog = builder.create();
        dialog.show();
    }


    /**
     * Type 0 is shown by the update button and type 1 on a first start without a network; any
     * other value shows nothing. Both dialogs are non-cancelable, so only their settings button
     * closes them.
     */
    public void showNoInternetDialog(Context context,int dialog) {
        if (dialog == 0) {
            final AlertDialog.Builder dialogBuilder = new AlertDialog.Builder(context);
            LayoutInflater inflater = (LayoutInflater) context.getSystemService(Context.LAYOUT_INFLATER_SERVICE);
            final View dialogView = inflater.inflate(R.layout.custom_dialog, null);
            dialogBuilder.setView(dialogView);


            final AlertDialog b = dialogBuilder.create();
            Button sett_btn = dialogView.findViewById(R.id.sett_btn);
            // For Setting Available
            b.setCancelable(false);
            sett_btn.setOnClickListener(new View.OnClickListener() {
                @Override
                public void onClick(View view) {
                    b.cancel();
                    Intent i = new Intent(Intent.ACTION_MAIN);
                    // Opens the system Settings app by its explicit component name, in a new task.
                    i.setComponent(new ComponentName("com.android.settings", "com.android.settings.Settings"));
                    i.setFlags(Intent.FLAG_ACTIVITY_NEW_TASK | Intent.FLAG_ACTIVITY_CLEAR_TOP);
                    startActivity(i);
                    // Only in dialog type 0, the button also stores "voice" = 1 in the "test"
                    // preferences.
                    editor = sharedPreferences.edit();
                    editor.putInt("voice", 1);
                    editor.commit();

                }
            });
            b.show();
        } else if (dialog == 1) {
            final AlertDialog.Builder dialogBuilder = new AlertDialog.Builder(context);
            LayoutInflater inflater = (LayoutInflater) context.getSystemService(Context.LAYOUT_INFLATER_SERVICE);
            final View dialogView = inflater.inflate(R.layout.custom_dialog_internet, null);
            dialogBuilder.setView(dialogView);


            final AlertDialog b = dialogBuilder.create();
            Button sett_btn = dialogView.findViewById(R.id.sett_btn);
            // For Setting Available
            b.setCancelable(false);
            sett_btn.setOnClickListener(new View.OnClickListener() {
                @Override
                public void onClick(View view) {
                    Intent i = new Intent(Intent.ACTION_MAIN);
                    i.setComponent(new ComponentName("com.android.settings", "com.android.settings.Settings"));
                    i.setFlags(Intent.FLAG_ACTIVITY_NEW_TASK | Intent.FLAG_ACTIVITY_CLEAR_TOP);
                    startActivity(i);
                    b.cancel();

                }
            });
            b.show();
        }

    }


    /**
     * Builds the category query by string concatenation. Each recognised word appends "'word' OR
     * cat_name =", and the footer closes the last comparison. Example: Game_Cat "sports tv" gives
     * "... WHERE cat_name = 'sports' OR cat_name ='tv' OR cat_name ='other' ;".
     */
    private void Load_Category_Questions() {

        String Query, footter;
        if (Game_Cat.equals("")) {

            Query = "SELECT q_id,q_title,cat_name FROM question_tb";
            footter = ";";

        } else {
            Query = "SELECT q_id,q_title,cat_name FROM question_tb WHERE cat_name = ";
            // The footer always adds 'other' to a filtered query. For example, "history" gives
            // "... WHERE cat_name = 'history' OR cat_name ='other' ;", and a value with only
            // unrecognised words such as "art" gives "... WHERE cat_name = 'other' ;".
            footter = "'other' ;";
        }

        // Unrecognised words add nothing. An empty Game_Cat splits into a single empty word, so the
        // unfiltered query is left unchanged.
        String[] items = Game_Cat.split(" ");

        for (String item : items) {
            if (item.equals("sports")) {
                Query = Query + "'sports' OR cat_name =";
            } else if (item.equals("history")) {
                Query = Query + "'history' OR cat_name =";
            } else if (item.equals("geography")) {
                Query = Query + "'geography' OR cat_name =";
            } else if (item.equals("tv")) {
                Query = Query + "'tv' OR cat_name =";
            } else if (item.equals("film")) {
                Query = Query + "'film' OR cat_name =";
            } else if (item.equals("music")) {
                Query = Query + "'music' OR cat_name =";
            } else if (item.equals("physical")) {
                Query = Query + "'physical' OR cat_name =";
            }

        }


        Query = Query + footter;
        Log.d("Cat_Query", Query);
        QuestionRetrive(Query);

    }


    /**
     * Runs the given SQL and copies each row into question_generator after calling Clear_Data. The
     * column indexes 0, 1 and 2 rely on the select order q_id, q_title, cat_name that both queries
     * in Load_Category_Questions use. Any exception is printed and reported with a toast.
     */
    public void QuestionRetrive(String Queary) {
        String Q_Tittle, Cat_name;
        try {
            Cursor cursor = sqLiteDatabase.rawQuery(Queary, null);
            Log.d("Data_Inserter", Queary);

            question_generator.Clear_Data();
            while (cursor.moveToNext()) {

                int Q_Id = cursor.getInt(0);
                Q_Tittle = cursor.getString(1);
                Cat_name = cursor.getString(2);
                question_generator.intsert_queston(Q_Id, Q_Tittle, Cat_name);
                Log.d("Data_Inserter2", Q_Id + "," + Q_Tittle + "," + Cat_name);
            }
            cursor.close();
        } catch (Exception ex) {
            ex.printStackTrace();
            Toast.makeText(this, "No Question Found", Toast.LENGTH_SHORT).show();

        }
    }

    @Override
    protected void onDestroy() {
        // Clears player_tb whenever this screen is destroyed. A failure is only printed, so
        // destruction always reaches super.onDestroy.
        try {
            sqLiteDatabase.execSQL("DELETE  FROM  player_tb;");
        } catch (Exception ex) {
            ex.printStackTrace();
        }

        super.onDestroy();
    }

    /**
     * getActiveNetworkInfo returns null when there is no active network, which counts as
     * unavailable, as does a network that is present but not connected.
     */
    public static boolean isNetworkAvailable(Context context) {
        ConnectivityManager cm = (ConnectivityManager) context
                .getSystemService(Context.CONNECTIVITY_SERVICE);
        NetworkInfo networkInfo = cm.getActiveNetworkInfo();
        if (networkInfo != null && networkInfo.isConnected()) {
            return true;
        }
        return false;
    }


    private void initView() {

        play_btn = findViewById(R.id.play_btn);
        post_btn = findViewById(R.id.post_btn);
        setting_btn = findViewById(R.id.setting_btn);
        help_btn = findViewById(R.id.help_btn);
        update_btn = findViewById(R.id.update_btn);

        play_btn.setOnClickListener(this);
        post_btn.setOnClickListener(this);
        setting_btn.setOnClickListener(this);
        help_btn.setOnClickListener(this);
        update_btn.setOnClickListener(this);

    }


    @Override
    public void onClick(View v) {
        // Each button maps to a screen code for Start_Activity: play 1, post 2, settings 3, help
        // 4, update 5.
        switch (v.getId()) {

            case R.id.play_btn:
                Start_Activity(1);
                break;
            case R.id.post_btn:
                Start_Activity(2);
                break;
            case R.id.setting_btn:
                Start_Activity(3);
                break;
            case R.id.help_btn:
                Start_Activity(4);
                break;
            case R.id.update_btn:
                Start_Activity(5);
                break;


        }
    }

    /**
     * Code 1 opens the player screen only when at least one question is loaded and otherwise shows
     * a toast. Codes 2 to 4 open their screens with the same slide animation, code 5 downloads
     * again when online, and any other code does nothing.
     */
    public void Start_Activity(int activity) {

        if (activity == 1) {
            if (question_generator.Size_of_question() <= 0) {

                Toast.makeText(question_generator, "No Question Found", Toast.LENGTH_SHORT).show();

            } else {
                startActivity(new Intent(MainActivity.this, Player_Name_MainActivity.class));
                overridePendingTransition(R.anim.slide_in_left, R.anim.slide_out_right);
            }

        } else if (activity == 2) {
            startActivity(new Intent(MainActivity.this, Send_Question.class));
            overridePendingTransition(R.anim.slide_in_left, R.anim.slide_out_right);
        } else if (activity == 3) {
            startActivity(new Intent(MainActivity.this, SettingsActivity.class));
            overridePendingTransition(R.anim.slide_in_left, R.anim.slide_out_right);
        } else if (activity == 4) {
            Intent intent = new Intent(MainActivity.this, ScrollingActivity.class);
            startActivity(intent);
            overridePendingTransition(R.anim.slide_in_left, R.anim.slide_out_right);
        } else if (activity == 5) {

            // Any exception from the network check or from starting the download is printed and
            // ignored.
            try {
                if (!isNetworkAvailable(MainActivity.this)) {
                    showNoInternetDialog(MainActivity.this, 0);
                } else {

                    // create() fetches again. The old rows and the in-memory list are replaced only
                    // once the new questions have been stored.
                    create();


                }

            } catch (Exception ex) {
                ex.printStackTrace();
            }


        }


    }


    /**
     * The back key is consumed (the method returns true) and shows a non-cancelable confirmation;
     * "Yes" finishes the activity. Other keys get the default handling. The dialog is built on
     * every key press but shown only for back.
     */
    @Override
    public boolean onKeyDown(int Keycode, KeyEvent event) {
        boolean result = false;
        AlertDialog.Builder alt = new AlertDialog.Builder(MainActivity.this);
        alt.setTitle("Alert");
        alt.setMessage("Are you sure to exit?");
        alt.setCancelable(false);
        alt.setIcon(R.mipmap.ic_launcher);
        alt.setPositiveButton("Yes", new DialogInterface.OnClickListener() {
            @Override
            public void onClick(DialogInterface dialog, int which) {
                MainActivity.this.finish();
            }
        });
        alt.setNegativeButton("No", new DialogInterface.OnClickListener() {
            @Override
            public void onClick(DialogInterface dialog, int which) {

            }
        });

        if (Keycode == KeyEvent.KEYCODE_BACK) {
            result = true;
            alt.show();
        } else {
            result = super.onKeyDown(Keycode, event);
        }
        return result;

    }


}
