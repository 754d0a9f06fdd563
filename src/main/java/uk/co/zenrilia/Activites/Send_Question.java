/*
 * Collects a quiz question, a category and one or more answers and hands them to a mail app as an
 * email. Answers are added one at a time by the add button into the shared numbered answer string.
 * The submit button checks the form, folds in any answer still typed, and passes the title,
 * category and answers to sendEmail. The answer text and its counter are shared by both click
 * handlers and are reset after each submission, so the next question starts numbering at 1.
 */
package uk.co.zenrilia.Activites;

import android.content.Intent;
import android.os.Bundle;
import android.support.v7.app.AppCompatActivity;
import android.support.v7.widget.Toolbar;
import android.view.MenuItem;
import android.view.View;
import android.widget.ArrayAdapter;
import android.widget.Button;
import android.widget.EditText;
import android.widget.ImageView;
import android.widget.Spinner;
import android.widget.Toast;

import java.util.ArrayList;

import uk.co.zenrilia.R;

public class Send_Question extends AppCompatActivity implements View.OnClickListener {
private Button submit_btn;
    private ImageView add_btn;
    private EditText question_title;
    private EditText answers_edit;
    Spinner spinner;
    /**
     * Holds every answer added so far, one numbered line each; an answer still in the text field
     * is added to it on submit.
     */
    String answer="";
    /**
     * Number given to the next answer added; it starts at 1 for each question.
     */
    int i=1;
Toolbar toolbar;
    ArrayList<String> cat_arrayList;
    String Question_title;
    @Override
    protected void onCreate(Bundle savedInstanceState) {
        super.onCreate(savedInstanceState);
        setContentView(R.layout.activity_send__question);
        toolbar=findViewById(R.id.q_toolbar);
        toolbar.setTitle("Submit New Question");
        setSupportActionBar(toolbar);
        getSupportActionBar().setDisplayHomeAsUpEnabled(true);
        initView();
    }

    private void initView() {
        question_title=findViewById(R.id.question_title);
        add_btn=findViewById(R.id.add_btn);
        answers_edit=findViewById(R.id.answers);
        submit_btn=findViewById(R.id.submit_btn);
        spinner = findViewById(R.id.spinner_cat);
        // The first entry is a placeholder at position 0, and submit rejects it while it is
        // selected.
        cat_arrayList=new ArrayList<String>();
        cat_arrayList.add("Select Category");
        cat_arrayList.add("Sport");
        cat_arrayList.add("History");
        cat_arrayList.add("Geography");
        cat_arrayList.add("TV");
        cat_arrayList.add("Film");
        cat_arrayList.add("Music");
        cat_arrayList.add("Physical");
        cat_arrayList.add("Other");
        ArrayAdapter<String> arrayAdapter = new ArrayAdapter<>(this, android.R.layout.simple_list_item_1, cat_arrayList);
        spinner.setAdapter(arrayAdapter);
        submit_btn.setOnClickListener(this);
add_btn.setOnClickListener(new View.OnClickListener() {
    @Override
    public void onClick(View view) {
        // An answer can only be added once a title exists; otherwise an error is shown on the
        // field and nothing is appended.
        if (question_title.getText().toString().equals("")){
            question_title.setError("no question found");
        }else if (answers_edit.getText().toString().equals("")){
            answers_edit.setError("No answer enter");
        }else {
        // Append the typed answer as a numbered line
        answer+=i+"# "+answers_edit.getText().toString()+"\n";
            // Clearing the field matters because submit treats a non-empty field as an answer that
            // still has to be added.
            answers_edit.setText("");
          i++;
        }
    }
});
    }

    @Override
    public void onClick(View v) {
        switch (v.getId()){
            case R.id.submit_btn:if (question_title.getText().toString().equals("")){
                question_title.setError("no question found");
            }else if (answers_edit.getText().toString().equals("")&&answer.equals("")){
                answers_edit.setError("No answer enter");
            }else if(spinner.getSelectedItemId()==0){
                Toast.makeText(Send_Question.this, "Please select Category", Toast.LENGTH_SHORT).show();
            }
            else {
                Question_title=question_title.getText().toString();
            // A "?" anywhere in the title suppresses the suffix; "Capital of France" becomes
            // "Capital of France?".
            if (!Question_title.contains("?")){
                Question_title=Question_title+"?";
            }
                // An answer typed but not yet added is added as the last one.
                if (!answers_edit.getText().toString().equals("")){
                    // performClick runs the add listener at once, so with "1# Paris\n" stored and
                    // "Lyon" typed the email carries "1# Paris\n2# Lyon\n".
                    add_btn.performClick();
                }
                sendEmail(Question_title,spinner.getSelectedItem().toString(),answer);
                question_title.setText("");
                answer="";
                i=1;
            }
                break;
        }

    }
    /**
     * Subject carries the category and question, body the answers; the chooser lets the user pick
     * which app sends it.
     */
    public void sendEmail(String q,String c,String a) {
        Intent emailIntent = new Intent(android.content.Intent.ACTION_SEND);
        emailIntent.setType("plain/text");
        emailIntent.putExtra(android.content.Intent.EXTRA_EMAIL, new String[]{"submissions@mail.example"});
        emailIntent.putExtra(android.content.Intent.EXTRA_SUBJECT, "Category Name : "+c+"\nQuestion :"+q);
        emailIntent.putExtra(android.content.Intent.EXTRA_TEXT, "Answers : \n"+a);
        startActivity(Intent.createChooser(emailIntent, "Send mail..."));
      answer="";
    }
    @Override
    public boolean onOptionsItemSelected(MenuItem item) {
        if (item.getItemId() == android.R.id.home) {
            // The toolbar's up arrow closes this screen.
            finish();
        }
        return super.onOptionsItemSelected(item);
    }
}
