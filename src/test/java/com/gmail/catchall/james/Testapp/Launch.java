/*
 * Runs Screen1 under Robolectric and prints what it shows after the start and after each step of
 * the steps property. start sets up the activity, hands each step to perform and prints the result
 * with print. perform gives back a new controller after "reopen", so callers must keep its result.
 * layout, view and perform are shared with Screen1Test, and view and print both walk only the
 * direct children of the one layout the form shows.
 */
package com.gmail.catchall.james.Testapp;

import static org.robolectric.Shadows.shadowOf;

import android.app.AlertDialog;
import android.graphics.drawable.ColorDrawable;
import android.os.Looper;
import android.view.View;
import android.view.ViewGroup;
import android.widget.Button;
import android.widget.EditText;
import android.widget.TextView;
import org.junit.Test;
import org.junit.runner.RunWith;
import org.robolectric.Robolectric;
import org.robolectric.RobolectricTestRunner;
import org.robolectric.android.controller.ActivityController;
import org.robolectric.shadows.ShadowAlertDialog;

/**
 * Starts the app with Robolectric as its host, performs the steps of -Dsteps (separated by ";":
 * "type NAME", "tap TEXT" for the button showing TEXT, "reopen") and prints the screen after the
 * start and after each step:
 * mvn test -Dtest=Launch -Dsteps="type Ann;tap Submit;tap Grab TinyDB;reopen"
 */
@RunWith(RobolectricTestRunner.class)
public class Launch {
  @Test
  public void start() {
    ActivityController<Screen1> screen = Robolectric.buildActivity(Screen1.class).setup();
    print("start", screen.get());
    // An unset property gives one empty step, and "a;;b" gives an empty middle step; isBlank skips
    // both.
    for (String step : System.getProperty("steps", "").split(";")) {
      if (!step.isBlank()) {
        // Reassigned because a reopen replaces the controller.
        screen = perform(screen, step.trim());
        print(step.trim(), screen.get());
      }
    }
  }

  /** Performs one step as a user would; gives the screen that shows afterwards. */
  static ActivityController<Screen1> perform(ActivityController<Screen1> screen, String step) {
    if (step.equals("reopen")) {
      // The old activity is ended before a new one is set up, while what TinyDB keeps in
      // SharedPreferences outlives it.
      screen.pause().stop().destroy();
      screen = Robolectric.buildActivity(Screen1.class).setup();
    } else if (step.startsWith("type ")) {
      view(screen.get(), EditText.class, null).setText(step.substring(5));
    } else if (step.startsWith("tap ")) {
      view(screen.get(), Button.class, step.substring(4)).performClick();
    } else {
      throw new IllegalArgumentException("unknown step: " + step);
    }
    // Runs the work the step posted to the main looper, so the next print or assertion sees its
    // effect.
    shadowOf(Looper.getMainLooper()).idle();
    return screen;
  }

  /** The screen's layout, which holds its components in order. */
  static ViewGroup layout(Screen1 screen) {
    return (ViewGroup) ((ViewGroup) screen.findViewById(android.R.id.content)).getChildAt(0);
  }

  /** The last view of the type on the screen that shows the text (any text where it is null). */
  static <T extends TextView> T view(Screen1 screen, Class<T> type, String text) {
    ViewGroup layout = layout(screen);
    T found = null;
    for (int i = 0; i < layout.getChildCount(); i++) {
      View view = layout.getChildAt(i);
      // Later matches overwrite earlier ones, so the last match wins. The text must match in full,
      // so "tap Grab" finds no button showing "Grab TinyDB".
      if (type.isInstance(view) && (text == null || text.contentEquals(((TextView) view).getText()))) {
        found = type.cast(view);
      }
    }
    if (found == null) {
      throw new IllegalArgumentException("no " + type.getSimpleName() + " shows " + text);
    }
    return found;
  }

  private static void print(String step, Screen1 screen) {
    System.out.println("== after " + step);
    System.out.println("title: " + screen.getTitle());
    ViewGroup layout = layout(screen);
    Object background = layout.getBackground();
    // Eight hex digits of ARGB: Color.YELLOW prints #FFFFFF00.
    System.out.println("background: " + (background instanceof ColorDrawable ? String.format("#%08X", ((ColorDrawable) background).getColor()) : "none"));
    for (int i = 0; i < layout.getChildCount(); i++) {
      // Every child is cast to TextView, so any other kind of view there throws
      // ClassCastException.
      TextView view = (TextView) layout.getChildAt(i);
      String words = view.getText().length() == 0 && view.getHint() != null ? "hint \"" + view.getHint() : "text \"" + view.getText();
      System.out.println(view.getClass().getSimpleName() + ": " + words + "\", width " + view.getLayoutParams().width
          + ", font size " + view.getTextSize() + (view.getVisibility() == View.VISIBLE ? ", shows" : ", hidden"));
    }
    AlertDialog alert = ShadowAlertDialog.getLatestAlertDialog();
    if (alert != null && alert.isShowing()) {
      System.out.println("alert: " + shadowOf(alert).getTitle() + ": " + shadowOf(alert).getMessage());
    }
  }
}
