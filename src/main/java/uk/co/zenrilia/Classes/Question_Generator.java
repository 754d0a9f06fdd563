/*
 * Keeps an application-wide store of questions as three parallel lists of id, text and category,
 * plus a separate list of names. onCreate creates the lists, so the other methods only work after
 * it has run. Insertion appends to all three lists at once, which keeps one index pointing at the
 * same question in each getter.
 */
package uk.co.zenrilia.Classes;

import android.app.Application;

import java.util.ArrayList;

public class Question_Generator extends Application {
    private ArrayList<String> names;
    private ArrayList<Integer> q_id_list;
    private ArrayList<String> question_list;
    private ArrayList<String> cat_list;


    @Override
    public void onCreate() {
        super.onCreate();
        names = new ArrayList<String>();
        q_id_list = new ArrayList<Integer>();
        question_list = new ArrayList<String>();
        cat_list =  new ArrayList<String>();
    }


    public void intsert_queston(int id,String q,String cat){
        q_id_list.add(id);
        question_list.add(q);
        cat_list.add(cat);
    }
    public String Retrive_Question(int q_no){

        // q_no is a zero-based index into the parallel lists; a value at or beyond
        // Size_of_question throws IndexOutOfBoundsException.
        return question_list.get(q_no);
    }
    public int Retrive_Question_ID(int q_no){

        return q_id_list.get(q_no);
    }
    public String Retrive_Category(int q_no){

        return cat_list.get(q_no);
    }
    public void Clear_Data(){
        q_id_list.clear();
        question_list.clear();
        cat_list.clear();
    }
    public int Size_of_question() {
        return question_list.size();
    }

    public ArrayList<Integer> getQ_id_list() {
        // Returns the stored list itself, so a caller's edits change this store and can put it out
        // of step with the other two lists.
        return q_id_list;
    }

    /**
     * Clears the three question lists together, as Clear_Data does.
     */
    public void Clear_question() {
        // The three lists are emptied only when question_list has entries; while intsert_queston
        // keeps them the same length, skipping an empty store changes nothing.
        if (!question_list.isEmpty()){
            q_id_list.clear();
            question_list.clear();
            cat_list.clear();
        }
    }

    public ArrayList<String> getNames() {
        return names;
    }

    public void setNames(ArrayList<String> names) {
        // Stores the caller's list reference as is, so later changes to that list show through
        // getNames.
        this.names = names;
    }
}
