package uk.co.zenrilia;

import org.junit.Test;
import org.junit.runner.RunWith;
import org.robolectric.RobolectricTestRunner;
import org.robolectric.shadows.ShadowToast;

/**
 * Not a test, and left out of the default run: `mvn -B -ntp test -Dtest=App_Start` starts the quiz
 * server stand-in and launches MainActivity under Robolectric, the app's host here, pointed at it,
 * then prints what the home screen shows.
 */
@RunWith(RobolectricTestRunner.class)
public class App_Start extends Quiz_Test_Base {

    @Test
    public void start() {
        launchMain();
        System.out.println("Home screen toast:" + ShadowToast.getTextOfLatestToast());
        System.out.println("Questions loaded: " + generator().Size_of_question());
    }
}
