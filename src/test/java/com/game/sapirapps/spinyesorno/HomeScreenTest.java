/*
 * Checks under Robolectric that the app's launcher activity, found through the package manager
 * instead of being named in the test, has a btStart button whose click starts MainActivity and
 * finishes the launcher. Only the intent recorded by the shadow is inspected, so no second screen
 * is actually created.
 */
package com.game.sapirapps.spinyesorno;

import static org.junit.Assert.assertEquals;
import static org.junit.Assert.assertTrue;
import static org.robolectric.Shadows.shadowOf;

import android.app.Activity;
import android.content.Context;
import android.content.Intent;

import org.junit.Test;
import org.junit.runner.RunWith;
import org.robolectric.Robolectric;
import org.robolectric.RobolectricTestRunner;
import org.robolectric.RuntimeEnvironment;

@RunWith(RobolectricTestRunner.class)
public class HomeScreenTest {

    @Test
    public void launcherStartButtonOpensSpinScreen() throws Exception {
        Context context = RuntimeEnvironment.getApplication();
        Intent launch = context.getPackageManager().getLaunchIntentForPackage(context.getPackageName());
        // The class name from the launch intent is loaded by reflection, so the test follows
        // whichever activity the manifest marks as launcher.
        Class<? extends Activity> launcher =
                Class.forName(launch.getComponent().getClassName()).asSubclass(Activity.class);
        Activity home = Robolectric.buildActivity(launcher, launch).setup().get();

        home.findViewById(R.id.btStart).performClick();

        assertEquals(MainActivity.class.getName(),
                shadowOf(home).getNextStartedActivity().getComponent().getClassName());
        // isFinishing being true shows finish() ran after the start, so going back does not return
        // to the home screen.
        assertTrue(home.isFinishing());
    }
}
