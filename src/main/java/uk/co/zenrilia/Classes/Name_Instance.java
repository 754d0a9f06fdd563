/*
 * Holds shared static strings: a question endpoint address and five keys, one for a total and four
 * for player slots.
 */
package uk.co.zenrilia.Classes;

public class Name_Instance {

    public static String Uri = "http://www.quizserver.example/api/questions.php";

    public static String Total = "t_player";
    public static String Name1 = "player1";
    public static String Name2 = "player2";
    public static String Name3 = "player3";
    public static String Name4 = "player4";

}
