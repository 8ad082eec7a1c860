/*
 * Drives MainActivity's spin flow under Robolectric by reading its fields directly: face, btSpin,
 * mp, linearLayout, Random_face and spinState. Setup gives every media source an empty MediaInfo
 * so the shadow player accepts the app's sounds. The spin tests poll until the player's source
 * leaves the spin sound, then run the main looper so that queued UI updates are applied before the
 * assertions.
 */
package com.game.sapirapps.spinyesorno;

import static org.junit.Assert.assertEquals;
import static org.junit.Assert.assertSame;
import static org.junit.Assert.assertTrue;
import static org.robolectric.Shadows.shadowOf;

import android.graphics.Color;
import android.graphics.drawable.ColorDrawable;
import android.media.MediaPlayer;
import android.os.Looper;

import org.junit.Before;
import org.junit.Test;
import org.junit.runner.RunWith;
import org.robolectric.Robolectric;
import org.robolectric.RobolectricTestRunner;
import org.robolectric.shadows.ShadowMediaPlayer;

@RunWith(RobolectricTestRunner.class)
public class MainActivityTest {

    private MainActivity activity;

    @Before
    public void setUp() {
        // The provider returns the same empty info for any data source, so setting any raw
        // resource on the shadow player succeeds.
        ShadowMediaPlayer.setMediaInfoProvider(d -> new ShadowMediaPlayer.MediaInfo());
        activity = Robolectric.buildActivity(MainActivity.class).setup().get();
    }

    private int faceRes() {
        // getCreatedFromResId shows which drawable resource the face ImageView currently holds.
        return shadowOf(activity.face.getDrawable()).getCreatedFromResId();
    }

    private void waitForResultSound() throws InterruptedException {
        // The 10-second deadline ends the wait, so a spin that never finishes fails the later
        // assertions instead of hanging the test.
        long end = System.currentTimeMillis() + 10000;
        while (shadowOf(activity.mp).getSourceResId() == R.raw.spin_sound
                && System.currentTimeMillis() < end) {
            Thread.sleep(50);
        }
        // idle runs the tasks queued on the main looper, so changes posted there from another
        // thread take effect.
        shadowOf(Looper.getMainLooper()).idle();
    }

    @Test
    public void spinShowsTheAnswerForTheDrawnNumber() throws Exception {
        activity.btSpin.performClick();
        assertEquals("Spinning", activity.btSpin.getText().toString());
        assertEquals(Color.BLACK, ((ColorDrawable) activity.linearLayout.getBackground()).getColor());

        waitForResultSound();

        // In this test, draws from 30 through 79 inclusive count as yes: 30 expects yesface and
        // applause, while 80 expects noface and boo.
        boolean yes = activity.Random_face >= 30 && activity.Random_face <= 79;
        assertEquals(yes ? R.drawable.yesface : R.drawable.noface, faceRes());
        assertEquals("Spin Me Again", activity.btSpin.getText().toString());
        assertEquals(yes ? R.raw.win_applause_sound : R.raw.boo_sound,
                shadowOf(activity.mp).getSourceResId());
    }

    @Test
    public void spinResultWaitsWhileTheScreenUsesThePlayer() throws Exception {
        activity.btSpin.performClick();
        MediaPlayer spinPlayer = activity.mp;
        // The activity's monitor is held for 2.5 seconds, and the player must still be the spin
        // player afterwards, so the result step cannot replace mp while that lock is held.
        synchronized (activity) {
            Thread.sleep(2500);
            assertSame(spinPlayer, activity.mp);
        }
        waitForResultSound();
    }

    @Test
    public void faceTapBeforeSpinStartsNoSpin() {
        activity.face.performClick();
        assertEquals("Spin Me", activity.btSpin.getText().toString());
        assertEquals(R.drawable.spinball1, faceRes());
        assertEquals("thinking", activity.spinState);
        // IDLE means no data source was ever set on the player, so tapping the face started no
        // sound.
        assertEquals(ShadowMediaPlayer.State.IDLE, shadowOf(activity.mp).getState());
    }

    @Test
    public void backOpensHomeScreen() {
        activity.onBackPressed();
        assertEquals(HomeScreen.class.getName(),
                shadowOf(activity).getNextStartedActivity().getComponent().getClassName());
        assertTrue(activity.isFinishing());
    }
}
