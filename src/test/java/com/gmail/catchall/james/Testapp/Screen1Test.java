/*
 * Checks Screen1 under Robolectric, driving it through Launch's perform and view or by calling its
 * dispatch, environment and module methods directly. JUnit makes a new instance per test, so the
 * field gives each test its own freshly set-up activity. The tests cover the first screen, saving
 * and reading a name through TinyDB, reopening, dispatch by component name, runtime errors, a REPL
 * run and the argument checks of module methods.
 */
package com.gmail.catchall.james.Testapp;

import static com.gmail.catchall.james.Testapp.Launch.perform;
import static com.gmail.catchall.james.Testapp.Launch.view;
import static org.junit.Assert.assertEquals;
import static org.junit.Assert.assertFalse;
import static org.junit.Assert.assertNull;
import static org.junit.Assert.assertSame;
import static org.junit.Assert.assertThrows;
import static org.junit.Assert.assertTrue;
import static org.robolectric.Shadows.shadowOf;

import android.app.AlertDialog;
import android.content.Context;
import android.graphics.Color;
import android.graphics.drawable.ColorDrawable;
import android.os.Looper;
import android.view.View;
import android.widget.Button;
import android.widget.EditText;
import android.widget.TextView;
import com.google.devtools.simple.runtime.components.HandlesEventDispatching;
import com.google.devtools.simple.runtime.errors.YailRuntimeError;
import com.google.devtools.simple.runtime.events.EventDispatcher;
import com.google.youngandroid.runtime;
import gnu.mapping.SimpleSymbol;
import java.io.ByteArrayOutputStream;
import java.io.PrintStream;
import java.util.ArrayList;
import java.util.List;
import java.util.Map;
import org.junit.Test;
import org.junit.runner.RunWith;
import org.robolectric.Robolectric;
import org.robolectric.RobolectricTestRunner;
import org.robolectric.android.controller.ActivityController;
import org.robolectric.shadows.ShadowAlertDialog;
import org.robolectric.shadows.ShadowToast;

@RunWith(RobolectricTestRunner.class)
public class Screen1Test {
  private ActivityController<Screen1> screen = Robolectric.buildActivity(Screen1.class).setup();

  private int background() {
    // Casts to ColorDrawable, so call it only after the form has set a color; until then the
    // background is null.
    return ((ColorDrawable) Launch.layout(screen.get()).getBackground()).getColor();
  }

  private void assertShows(View view, boolean shows) {
    // Hidden means GONE, the state Visible(false) sets, not INVISIBLE.
    assertEquals(shows ? View.VISIBLE : View.GONE, view.getVisibility());
  }

  @Test
  public void startShowsTheFirstScreen() {
    Screen1 form = screen.get();
    assertEquals("Welcome to my test app", form.getTitle().toString());
    assertEquals("Enter your name", form.txt_name.getHint().toString());
    assertEquals("Submit", form.btn_submit.getText().toString());
    assertEquals(112, form.btn_submit.getLayoutParams().width);
    assertEquals(20f, form.lbl_output.getTextSize(), 0f);
    assertEquals("Grab TinyDB", form.btn_tinydb.getText().toString());
    assertEquals("Text for Label1", form.lbl_tinydb.getText().toString());
    for (View view : new View[] {form.txt_name, form.btn_submit, form.lbl_output, form.btn_tinydb, form.lbl_tinydb}) {
      assertShows(view, true);
    }
  }

  @Test
  public void submitShowsTheNameAndSavesIt() {
    perform(screen, "type Ann");
    perform(screen, "tap Submit");
    assertEquals("Your name is Ann", screen.get().lbl_output.getText().toString());
    assertEquals(Color.YELLOW, background());
    // TinyDB opens this same "TinyDB" file and keeps booleans as Boolean, hence the comparison
    // with Boolean.TRUE.
    Map<String, ?> saved = screen.get().getSharedPreferences("TinyDB", Context.MODE_PRIVATE).getAll();
    assertEquals("Ann", saved.get("name"));
    assertEquals(Boolean.TRUE, saved.get("stored"));
  }

  @Test
  public void grabShowsTheSavedName() {
    perform(screen, "tap Grab TinyDB");
    // Nothing is stored yet, so GetValue gives empty text and the label ends after the colon and
    // space.
    assertEquals("Stored name in DB is: ", screen.get().lbl_tinydb.getText().toString());
    assertEquals(Color.LTGRAY, background());
    perform(screen, "type Ann");
    perform(screen, "tap Submit");
    perform(screen, "tap Grab TinyDB");
    assertEquals("Stored name in DB is: Ann", screen.get().lbl_tinydb.getText().toString());
  }

  @Test
  public void reopeningWithASavedNameShowsItAndHidesTheRest() {
    perform(screen, "type Ann");
    perform(screen, "tap Submit");
    // Only the returned controller holds the reopened activity; the screen field still refers to
    // the ended one.
    Screen1 form = perform(screen, "reopen").get();
    assertEquals("Your name is in the DB! It's Ann", form.lbl_output.getText().toString());
    assertShows(form.lbl_output, true);
    for (View view : new View[] {form.txt_name, form.btn_submit, form.btn_tinydb, form.lbl_tinydb}) {
      assertShows(view, false);
    }
  }

  @Test
  public void dispatchEventIgnoresANameBoundToAnotherComponent() {
    Screen1 form = screen.get();
    // btn_tinydb is passed under the name btn_submit, which is bound to another component. The
    // test expects nothing to happen, so the label stays empty and no background is set.
    form.dispatchEvent(form.btn_tinydb, "btn_submit", "Click", new Object[0]);
    assertEquals("", form.lbl_output.getText().toString());
    assertNull(Launch.layout(form).getBackground());
  }

  @Test
  public void dispatchEventUnregistersAnUnboundName() {
    List<String> delivered = new ArrayList<>();
    HandlesEventDispatching listener = (component, name, event, args) -> delivered.add(name);
    // ghost is registered for the listener but bound to nothing in the form, so the form is
    // expected to unregister it. Unregistering takes the name off every form's registry, so the
    // later dispatch no longer reaches the listener.
    EventDispatcher.registerEventForDelegation(listener, "ghost", "Click");
    screen.get().dispatchEvent(screen.get().btn_submit, "ghost", "Click", new Object[0]);
    EventDispatcher.dispatchEvent(screen.get().btn_submit, "Click");
    assertFalse(delivered.contains("ghost"));
  }

  @Test
  public void aHandlerErrorShowsAnAlertThatEndsTheScreen() {
    // TinyDB1 now names a String. A component call through runtime.callComponentMethod then fails
    // its Component check and throws the error whose message is asserted below.
    screen.get().addToFormEnvironment(Screen1.TINYDB1_SYM, "not a component");
    perform(screen, "tap Submit");
    AlertDialog alert = ShadowAlertDialog.getLatestAlertDialog();
    assertTrue(alert.isShowing());
    assertEquals("Runtime Error", shadowOf(alert).getTitle().toString());
    assertEquals("No component is named TinyDB1: it is bound to not a component", shadowOf(alert).getMessage().toString());
    Button end = alert.getButton(AlertDialog.BUTTON_NEUTRAL);
    assertEquals("End Application", end.getText().toString());
    // The alert alone does not end the screen; only its button's click calls finish.
    assertFalse(screen.get().isFinishing());
    end.performClick();
    shadowOf(Looper.getMainLooper()).idle();
    assertTrue(screen.get().isFinishing());
  }

  @Test
  public void aValueThatIsNoNumberIsRefused() {
    // Trace: "big" is no Number and Double.valueOf("big") throws NumberFormatException, so coerce
    // throws before any setter is called.
    assertThrows(YailRuntimeError.class, () -> runtime.$PcSetAndCoerceProperty$Ex(screen.get().lbl_output, Screen1.FONT_SIZE_SYM, "big", Screen1.NUMBER_SYM));
  }

  @Test
  public void replRunBuildsOnTheLiveForm() {
    Screen1 live = screen.get();
    live.setTitle("before");
    // The flag is a static Location, so the finally block resets it and no later test runs in REPL
    // mode.
    runtime.$Stthis$Mnis$Mnthe$Mnrepl$St.set(Boolean.TRUE);
    try {
      new Screen1().run();
    } finally {
      runtime.$Stthis$Mnis$Mnthe$Mnrepl$St.set(Boolean.FALSE);
    }
    assertEquals("Welcome to my test app", live.getTitle().toString());
    // Ten children: the five from setup plus five added to the live form by the REPL run.
    assertEquals(10, Launch.layout(live).getChildCount());
    EditText name = view(live, EditText.class, null);
    assertEquals("Enter your name", name.getHint().toString());
    name.setText("Bo");
    // view picks the last match, so this taps the Submit button the REPL run added, just as the
    // EditText found above is the added one.
    perform(screen, "tap Submit");
    // Children 0 to 4 come from setup and 5 to 9 from the REPL run, so index 7 is the third added
    // one. live.lbl_output still refers to the original label, which stays empty.
    assertEquals("Your name is Bo", ((TextView) Launch.layout(live).getChildAt(7)).getText().toString());
    assertEquals("", live.lbl_output.getText().toString());
  }

  @Test
  public void inTheReplAnErrorIsToastedAndReported() {
    Screen1 form = screen.get();
    // Binding REPL_SYM to true makes processException take its REPL path: a toast plus a report on
    // standard output.
    form.addToFormEnvironment(Screen1.REPL_SYM, Boolean.TRUE);
    PrintStream standardOut = System.out;
    ByteArrayOutputStream port = new ByteArrayOutputStream();
    System.setOut(new PrintStream(port, true));
    try {
      form.processException(new YailRuntimeError("boom", "Runtime Error"));
    } finally {
      System.setOut(standardOut);
    }
    assertEquals("boom", ShadowToast.getTextOfLatestToast());
    // The pieces <<, #, :, FAILURE, = and >> are the markers runtime.run binds.
    assertEquals("<<Problem#0:FAILURE=boom>>", port.toString());
  }

  @Test
  public void symbolAppendJoinsTheNames() throws Throwable {
    Object joined = Screen1.symbolAppend(new Object[] {SimpleSymbol.valueOf("a"), SimpleSymbol.valueOf("bc")});
    // assertSame holds because SimpleSymbol.valueOf gives one interned symbol per name.
    assertSame(SimpleSymbol.valueOf("abc"), joined);
  }

  @Test
  public void moduleMethodsMatchTheirArguments() throws Throwable {
    Screen1 form = screen.get();
    IllegalArgumentException refused = assertThrows(IllegalArgumentException.class,
        () -> form.dispatchEventMethod.applyN(new Object[] {form.btn_submit, 42, "Click", new Object[0]}));
    assertTrue(refused.getMessage(), refused.getMessage().startsWith("argument 2 of dispatchEvent"));
    SimpleSymbol unbound = SimpleSymbol.valueOf("unbound");
    // An unbound name gives false with one argument and the given default with two.
    assertEquals(Boolean.FALSE, form.lookupInFormEnvironmentMethod.apply1(unbound));
    assertEquals("default", form.lookupInFormEnvironmentMethod.apply2(unbound, "default"));
  }
}
