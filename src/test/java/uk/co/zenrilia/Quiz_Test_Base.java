package uk.co.zenrilia;

import static org.junit.Assert.assertEquals;
import static org.junit.Assert.assertNotNull;
import static org.robolectric.Shadows.shadowOf;

import android.app.Activity;
import android.content.Context;
import android.content.Intent;
import android.net.ConnectivityManager;
import android.net.NetworkInfo;
import android.os.Looper;
import android.view.View;

import org.junit.After;
import org.junit.Before;
import org.robolectric.Robolectric;
import org.robolectric.RuntimeEnvironment;
import org.robolectric.shadows.ShadowNetworkInfo;

import java.io.File;
import java.io.IOException;

import quizserver.QuizServer;
import uk.co.zenrilia.Activites.MainActivity;
import uk.co.zenrilia.Classes.Name_Instance;
import uk.co.zenrilia.Classes.Question_Generator;

/**
 * Starts the quiz server stand-in for each test and points the app at it; helpers drive the app as
 * the launcher and a player would.
 */
public abstract class Quiz_Test_Base {
    /** Questions in stubs/quizserver/questions.json. */
    static final int BANK_SIZE = 15;
    QuizServer server;

    @Before
    public void startServer() throws IOException {
        server = new QuizServer(new File("stubs/quizserver/questions.json"));
        Name_Instance.Uri = server.uri();
    }

    @After
    public void stopServer() {
        server.stop();
    }

    /** Launches the home screen and waits for the download that it may start. */
    static MainActivity launchMain() {
        MainActivity main = Robolectric.buildActivity(MainActivity.class).setup().get();
        awaitDownload(main);
        return main;
    }

    static void awaitDownload(MainActivity main) {
        View progress = main.findViewById(R.id.linlaHeaderProgress);
        for (int i = 0; i < 1000 && progress.getVisibility() == View.VISIBLE; i++) {
            try {
                Thread.sleep(10);
            } catch (InterruptedException e) {
                throw new AssertionError(e);
            }
            idle();
        }
    }

    static void idle() {
        shadowOf(Looper.getMainLooper()).idle();
    }

    static Question_Generator generator() {
        return (Question_Generator) RuntimeEnvironment.getApplication();
    }

    static void setOnline(boolean online) {
        ConnectivityManager cm = (ConnectivityManager) RuntimeEnvironment.getApplication()
                .getSystemService(Context.CONNECTIVITY_SERVICE);
        shadowOf(cm).setActiveNetworkInfo(online ? ShadowNetworkInfo.newInstance(NetworkInfo.DetailedState.CONNECTED,
                ConnectivityManager.TYPE_WIFI, 0, true, NetworkInfo.State.CONNECTED) : null);
    }

    /** The next activity that the app started, checked to be of the given class. */
    static Intent nextStarted(Class<? extends Activity> expected) {
        Intent intent = shadowOf(RuntimeEnvironment.getApplication()).getNextStartedActivity();
        assertNotNull("no activity started", intent);
        assertEquals(expected.getName(), intent.getComponent().getClassName());
        return intent;
    }
}
