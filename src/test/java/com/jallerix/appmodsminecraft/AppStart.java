/*
 * Prints the app name and then every non-empty text of a visible TextView in the launched
 * activity's window, walking the view tree depth first.
 */
package com.jallerix.appmodsminecraft;

import android.view.View;
import android.view.ViewGroup;
import android.widget.TextView;

import org.junit.Test;
import org.junit.runner.RunWith;
import org.robolectric.RobolectricTestRunner;

/**
 * The start: `mvn -q test -Dtest=AppStart` starts the stub server, launches MainActivity and prints
 * the texts that the main screen shows.
 */
@RunWith(RobolectricTestRunner.class)
public class AppStart {

    @Test
    public void start() throws Exception {
        MainActivity activity = Harness.launch();
        System.out.println("== " + activity.getString(R.string.app_name) + " ==");
        print(activity.getWindow().getDecorView());
    }

    private static void print(View view) {
        // An invisible or gone view is skipped with all its children, so only what the screen
        // shows is printed.
        if (view.getVisibility() != View.VISIBLE) {
            return;
        }
        // TextView subclasses such as buttons print too; empty texts are skipped.
        if (view instanceof TextView && ((TextView) view).getText().length() > 0) {
            System.out.println(((TextView) view).getText());
        }
        if (view instanceof ViewGroup) {
            for (int i = 0; i < ((ViewGroup) view).getChildCount(); i++) {
                print(((ViewGroup) view).getChildAt(i));
            }
        }
    }
}
