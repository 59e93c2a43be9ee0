/*
 * Checks that the launcher activity is MainActivity and that its shown texts include the three
 * button labels, in layout order, and a non-empty greeting.
 */
package com.valsavan.islam_subhe;

import static org.junit.Assert.assertEquals;
import static org.junit.Assert.assertTrue;

import android.app.Activity;
import android.widget.TextView;

import org.junit.Test;
import org.junit.runner.RunWith;
import org.robolectric.RobolectricTestRunner;

@RunWith(RobolectricTestRunner.class)
public class StartTest {

    @Test
    public void appStartsOnItsHomeScreen() throws Exception {
        Activity home = Start.launch();
        assertEquals(MainActivity.class, home.getClass());
        String shown = Start.shown(home.findViewById(android.R.id.content), new StringBuilder()).toString();
        // The labels must appear one after another in this order, since shown walks the views
        // depth-first in layout order.
        assertTrue(shown, shown.contains("القرآن الكريم\nالأناشيد\nالمزيد"));
        assertTrue(((TextView) home.findViewById(R.id.tvMainSalam)).getText().length() > 0);
    }
}
