/*
 * Builds and runs a form holding a name text box, two buttons, two labels and a TinyDB store.
 * Submitting saves the typed name, and screen1Initialize, bound to the form's Initialize event,
 * shows a stored name and hides the input controls. run(CallContext) resets the form's state and
 * handles each title, component, handler and event in one of two ways: it applies the item at once
 * when the runtime's REPL flag is set, or else queues it in componentsToCreate, eventsToRegister
 * or formDoAfterCreation or binds it in formEnvironment. defineForm calls run, publishes the
 * instance in the static Screen1 field, then drains those queues to register events, create
 * components in declared order and call callInitialize on each. Events come back through
 * dispatchEvent, which finds handlers in formEnvironment by full event name, and Screen1Frame
 * routes the ModuleMethod fields to these methods by selector number.
 */
package com.gmail.catchall.james.Testapp;

import android.graphics.Color;
import android.util.Log;
import android.widget.Toast;

import com.google.devtools.simple.runtime.components.HandlesEventDispatching;
import com.google.devtools.simple.runtime.components.android.Button;
import com.google.devtools.simple.runtime.components.android.Form;
import com.google.devtools.simple.runtime.components.android.Label;
import com.google.devtools.simple.runtime.components.android.TextBox;
import com.google.devtools.simple.runtime.components.android.TinyDB;
import com.google.devtools.simple.runtime.components.android.util.RuntimeErrorAlert;
import com.google.devtools.simple.runtime.errors.YailRuntimeError;
import com.google.devtools.simple.runtime.events.EventDispatcher;
import com.google.youngandroid.runtime;

import gnu.expr.Language;
import gnu.expr.ModuleBody;
import gnu.expr.ModuleInfo;
import gnu.expr.ModuleMethod;
import gnu.kawa.functions.Format;
import gnu.kawa.functions.GetNamedPart;
import gnu.kawa.reflect.Invoke;
import gnu.kawa.reflect.SlotGet;
import gnu.kawa.reflect.SlotSet;
import gnu.lists.Consumer;
import gnu.lists.FString;
import gnu.lists.LList;
import gnu.lists.Pair;
import gnu.lists.PairWithPosition;
import gnu.lists.VoidConsumer;
import gnu.mapping.CallContext;
import gnu.mapping.Environment;
import gnu.mapping.Location;
import gnu.mapping.SimpleSymbol;
import gnu.mapping.Symbol;
import gnu.mapping.ThreadLocation;
import gnu.mapping.UnboundLocationException;
import gnu.mapping.Values;
import gnu.math.IntNum;

import kawa.lang.Promise;
import kawa.lib.lists;
import kawa.lib.misc;
import kawa.lib.ports;
import kawa.lib.strings;
import kawa.standard.Scheme;
import kawa.standard.require;

/**
 * Is both the form component and a Runnable whose run builds the form description. Screen1Frame
 * calls back into its public methods by selector number, and defineForm turns the queued
 * description into live components.
 */
public class Screen1 extends Form implements Runnable {
  /**
   * Holds the instance being built. run clears it to null, and defineForm sets it to this before
   * forcing any container promise. Every container method returns this field, so Invoke.make would
   * otherwise receive null as the parent.
   */
  public static Screen1 Screen1;

  // Component fields are set by name through SlotSet, so they stay public.
  public Button btn_submit;
  public Button btn_tinydb;
  public TextBox txt_name;
  public Label lbl_tinydb;
  public Label lbl_output;
  public TinyDB TinyDB1;

  /**
   * Queue of four-element lists (container promise, type name, component symbol, init thunk or
   * false), consed at the front so the newest is first. defineForm reverses it to create
   * components in the order run declared them.
   */
  public LList componentsToCreate;
  /**
   * Queue of (component . event) pairs, newest first. defineForm walks it without reversing, so
   * registration happens in reverse of the order run added them.
   */
  public LList eventsToRegister;
  /**
   * Queue of promises that defineForm forces in insertion order, after global variables and before
   * any component exists. Outside the REPL, run places the title thunk here.
   */
  public LList formDoAfterCreation;
  /**
   * Maps symbols to components, handlers and the form itself. Each run creates it fresh, so
   * bindings from an earlier run are dropped.
   */
  public Environment formEnvironment;
  public Symbol formNameSymbol;
  /**
   * Queue of (symbol value-thunk) lists. defineForm calls each thunk, oldest first, and binds the
   * result to its symbol.
   */
  public LList globalVarsToCreate;
  /**
   * Gates androidLogForm. It stays unbound until run sets it to false, so logging through
   * addToFormEnvironment before run raises UnboundLocationException. Any value other than false
   * turns logging on.
   */
  public final Location debugFormLocation;
  public final ModuleMethod androidLogFormMethod;
  public final ModuleMethod addToFormEnvironmentMethod;
  public final ModuleMethod lookupInFormEnvironmentMethod;
  public final ModuleMethod isBoundInFormEnvironmentMethod;
  public final ModuleMethod addToEventsMethod;
  public final ModuleMethod addToComponentsMethod;
  public final ModuleMethod addToGlobalVarsMethod;
  public final ModuleMethod addToFormDoAfterCreationMethod;
  public final ModuleMethod processExceptionMethod;
  public final ModuleMethod dispatchEventMethod;
  public final ModuleMethod lookupHandlerMethod;
  public final ModuleMethod defineMethod;
  public final ModuleMethod screen1InitializeMethod;
  public final ModuleMethod btnSubmitClickMethod;
  public final ModuleMethod btnTinydbClickMethod;

  /**
   * Registers the module, then builds one ModuleMethod per callable entry, all sharing one
   * Screen1Frame whose mainScreen points back here. The selector number passed to each must equal
   * the case label Screen1Frame uses to route it; changing one side without the other calls the
   * wrong method.
   */
  public Screen1() {
    ModuleInfo.register(this);
    debugFormLocation = Location.make(DEBUG_FORM_SYM);
    Screen1Frame frame = new Screen1Frame();
    frame.mainScreen = this;
    androidLogFormMethod = new ModuleMethod(frame, 1, ANDROID_LOG_FORM_SYM, 4097);
    addToFormEnvironmentMethod = new ModuleMethod(frame, 2, ADD_TO_FORM_ENV_SYM, 8194);
    lookupInFormEnvironmentMethod = new ModuleMethod(frame, 3, LOOKUP_IN_FORM_ENV_SYM, 8193);
    isBoundInFormEnvironmentMethod = new ModuleMethod(frame, 5, IS_BOUND_IN_FORM_ENV_SYM, 4097);
    addToEventsMethod = new ModuleMethod(frame, 6, ADD_TO_EVENTS_SYM, 8194);
    addToComponentsMethod = new ModuleMethod(frame, 7, ADD_TO_COMPONENTS_SYM, 16388);
    addToGlobalVarsMethod = new ModuleMethod(frame, 8, ADD_TO_GLOBAL_VARS_SYM, 8194);
    addToFormDoAfterCreationMethod = new ModuleMethod(frame, 9, ADD_TO_FORM_DO_AFTER_CREATION_SYM, 4097);
    processExceptionMethod = new ModuleMethod(frame, 10, PROCESS_EXCEPTION_SYM, 4097);
    dispatchEventMethod = new ModuleMethod(frame, 11, DISPATCH_EVENT_SYM, 16388);
    lookupHandlerMethod = new ModuleMethod(frame, 12, LOOKUP_HANDLER_SYM, 8194);
    // Selector 13 reaches defineForm through Screen1Frame.apply0.
    defineMethod = new ModuleMethod(frame, 13, "$define", 0);
    // Entries with a null name are anonymous thunks handed to Promise or addToComponents rather
    // than bound in formEnvironment.
    welcomeTextThunkMethod = new ModuleMethod(frame, 14, null, 0);
    screen1InitializeMethod = new ModuleMethod(frame, 15, SCREEN1_INITIALIZE_SYM, 0);
    txtNameReplInitMethod = new ModuleMethod(frame, 16, null, 0);
    txtNameContainerMethod = new ModuleMethod(frame, 17, null, 0);
    txtNameInitMethod = new ModuleMethod(frame, 18, null, 0);
    btnSubmitReplInitMethod = new ModuleMethod(frame, 19, null, 0);
    btnSubmitContainerMethod = new ModuleMethod(frame, 20, null, 0);
    btnSubmitInitMethod = new ModuleMethod(frame, 21, null, 0);
    btnSubmitClickMethod = new ModuleMethod(frame, 22, BTN_SUBMIT_CLICK_SYM, 0);
    lblOutputReplInitMethod = new ModuleMethod(frame, 23, null, 0);
    lblOutputContainerMethod = new ModuleMethod(frame, 24, null, 0);
    lblOutputInitMethod = new ModuleMethod(frame, 25, null, 0);
    btnTinydbReplInitMethod = new ModuleMethod(frame, 26, null, 0);
    btnTinydbContainerMethod = new ModuleMethod(frame, 27, null, 0);
    btnTinydbInitMethod = new ModuleMethod(frame, 28, null, 0);
    btnTinydbClickMethod = new ModuleMethod(frame, 29, BTN_TINYDB_CLICK_SYM, 0);
    lblTinydbReplInitMethod = new ModuleMethod(frame, 30, null, 0);
    lblTinydbContainerMethod = new ModuleMethod(frame, 31, null, 0);
    lblTinydbInitMethod = new ModuleMethod(frame, 32, null, 0);
    tinyDbContainerMethod = new ModuleMethod(frame, 33, null, 0);
  }

  /**
   * These thunk holders are static yet assigned in the constructor, so they refer to the frame of
   * the most recently constructed Screen1.
   */
  static ModuleMethod welcomeTextThunkMethod = null;

  static ModuleMethod txtNameReplInitMethod = null;

  static ModuleMethod txtNameContainerMethod = null;

  static ModuleMethod txtNameInitMethod = null;

  static ModuleMethod btnSubmitReplInitMethod = null;

  static ModuleMethod btnSubmitContainerMethod = null;

  static ModuleMethod btnSubmitInitMethod = null;

  static ModuleMethod lblOutputReplInitMethod = null;

  static ModuleMethod lblOutputContainerMethod = null;

  static ModuleMethod lblOutputInitMethod = null;

  static ModuleMethod btnTinydbReplInitMethod = null;

  static ModuleMethod btnTinydbContainerMethod = null;

  static ModuleMethod btnTinydbInitMethod = null;

  static ModuleMethod lblTinydbReplInitMethod = null;

  static ModuleMethod lblTinydbContainerMethod = null;

  static ModuleMethod lblTinydbInitMethod = null;

  static ModuleMethod tinyDbContainerMethod = null;

  static final SimpleSymbol ANY_SYM = SimpleSymbol.valueOf("any");

  static final SimpleSymbol LOOKUP_HANDLER_SYM = SimpleSymbol.valueOf("lookup-handler");

  static final SimpleSymbol DISPATCH_EVENT_SYM = SimpleSymbol.valueOf("dispatchEvent");

  static final SimpleSymbol PROCESS_EXCEPTION_SYM = SimpleSymbol.valueOf("process-exception");

  static final SimpleSymbol ADD_TO_FORM_DO_AFTER_CREATION_SYM = SimpleSymbol.valueOf("add-to-form-do-after-creation");

  static final SimpleSymbol ADD_TO_GLOBAL_VARS_SYM = SimpleSymbol.valueOf("add-to-global-vars");

  static final SimpleSymbol ADD_TO_COMPONENTS_SYM = SimpleSymbol.valueOf("add-to-components");

  static final SimpleSymbol ADD_TO_EVENTS_SYM = SimpleSymbol.valueOf("add-to-events");

  static final SimpleSymbol IS_BOUND_IN_FORM_ENV_SYM = SimpleSymbol.valueOf("is-bound-in-form-environment");

  static final SimpleSymbol LOOKUP_IN_FORM_ENV_SYM = SimpleSymbol.valueOf("lookup-in-form-environment");

  static final SimpleSymbol ADD_TO_FORM_ENV_SYM = SimpleSymbol.valueOf("add-to-form-environment");

  static final SimpleSymbol ANDROID_LOG_FORM_SYM = SimpleSymbol.valueOf("android-log-form");

  static final SimpleSymbol DEBUG_FORM_SYM = SimpleSymbol.valueOf("*debug-form*");

  static final SimpleSymbol CLOSE_BRACKET_SYM = SimpleSymbol.valueOf("*close-bracket*");

  static final SimpleSymbol RESULT_INDICATOR_SYM = SimpleSymbol.valueOf("*result-indicator*");

  static final SimpleSymbol FAILURE_SYM = SimpleSymbol.valueOf("*failure*");

  static final SimpleSymbol RETURN_TAG_ENDER_SYM = SimpleSymbol.valueOf("*return-tag-ender*");

  static final SimpleSymbol BLOCK_ID_INDICATOR_SYM = SimpleSymbol.valueOf("*block-id-indicator*");

  static final SimpleSymbol OPEN_BRACKET_SYM = SimpleSymbol.valueOf("*open-bracket*");

  /**
   * Each component kind has two identical class-name strings. One is passed to
   * addComponentWithinRepl, and the other is queued for Invoke.make in defineForm.
   */
  static final FString TINYDB_TYPE = new FString("com.google.devtools.simple.runtime.components.android.TinyDB");

  static final FString TINYDB_REPL_TYPE = new FString("com.google.devtools.simple.runtime.components.android.TinyDB");

  static final FString LABEL_TINYDB_TYPE = new FString("com.google.devtools.simple.runtime.components.android.Label");

  static final FString LABEL_TINYDB_REPL_TYPE = new FString("com.google.devtools.simple.runtime.components.android.Label");

  static final SimpleSymbol BTN_TINYDB_CLICK_SYM = SimpleSymbol.valueOf("btn_tinydb$Click");

  /**
   * Background colour applied by btn_tinydb$Click; btn_submit$Click applies BACKGROUND_YELLOW
   * instead.
   */
  static final IntNum GREY_COLOR = IntNum.make(Color.LTGRAY);

  static final SimpleSymbol TEXT_SYM = SimpleSymbol.valueOf("text");

  /**
   * Two-element symbol list, one text entry for each argument string-append receives in
   * btn_tinydb$Click, tagged with a source position. Every PairWithPosition constant here follows
   * this pattern, with as many entries as the call it accompanies has arguments.
   */
  static final PairWithPosition BTN_TINYDB_TEXT_LOCATION = PairWithPosition.make(TEXT_SYM, PairWithPosition.make(TEXT_SYM, LList.Empty, "/tmp/1281362929546_9962_15880-0/youngandroidproject/../src/com/example/sampleuser/Testapp/Screen1.yail", 294922), "/tmp/1281362929546_9962_15880-0/youngandroidproject/../src/com/example/sampleuser/Testapp/Screen1.yail", 294915);

  static final PairWithPosition TINYDB_GET_NAME_LOCATION = PairWithPosition.make(TEXT_SYM, LList.Empty, "/tmp/1281362929546_9962_15880-0/youngandroidproject/../src/com/example/sampleuser/Testapp/Screen1.yail", 282627);

  static final FString BUTTON_TINYDB_TYPE = new FString("com.google.devtools.simple.runtime.components.android.Button");

  static final FString BUTTON_TINYDB_REPL_TYPE = new FString("com.google.devtools.simple.runtime.components.android.Button");

  static final FString LABEL_OUTPUT_TYPE = new FString("com.google.devtools.simple.runtime.components.android.Label");

  static final IntNum FONT_SIZE_VALUE = IntNum.make(20);

  static final SimpleSymbol FONT_SIZE_SYM = SimpleSymbol.valueOf("FontSize");

  static final FString LABEL_OUTPUT_REPL_TYPE = new FString("com.google.devtools.simple.runtime.components.android.Label");

  static final SimpleSymbol CLICK_SYM = SimpleSymbol.valueOf("Click");

  static final SimpleSymbol BTN_SUBMIT_CLICK_SYM = SimpleSymbol.valueOf("btn_submit$Click");

  /**
   * Accompanies StoreValue("stored", true): the key is tagged text and the value any.
   */
  static final PairWithPosition SUBMIT_STORED_LOCATION = PairWithPosition.make(TEXT_SYM, PairWithPosition.make(ANY_SYM, LList.Empty, "/tmp/1281362929546_9962_15880-0/youngandroidproject/../src/com/example/sampleuser/Testapp/Screen1.yail", 233482), "/tmp/1281362929546_9962_15880-0/youngandroidproject/../src/com/example/sampleuser/Testapp/Screen1.yail", 233475);

  static final PairWithPosition STORE_NAME_LOCATION = PairWithPosition.make(TEXT_SYM, PairWithPosition.make(ANY_SYM, LList.Empty, "/tmp/1281362929546_9962_15880-0/youngandroidproject/../src/com/example/sampleuser/Testapp/Screen1.yail", 217098), "/tmp/1281362929546_9962_15880-0/youngandroidproject/../src/com/example/sampleuser/Testapp/Screen1.yail", 217091);

  static final SimpleSymbol STORE_VALUE_SYM = SimpleSymbol.valueOf("StoreValue");

  static final IntNum BACKGROUND_YELLOW = IntNum.make(Color.YELLOW);

  static final SimpleSymbol BACKGROUND_COLOR_SYM = SimpleSymbol.valueOf("BackgroundColor");

  static final PairWithPosition SUBMIT_TEXT_LOCATION = PairWithPosition.make(TEXT_SYM, PairWithPosition.make(TEXT_SYM, LList.Empty, "/tmp/1281362929546_9962_15880-0/youngandroidproject/../src/com/example/sampleuser/Testapp/Screen1.yail", 184330), "/tmp/1281362929546_9962_15880-0/youngandroidproject/../src/com/example/sampleuser/Testapp/Screen1.yail", 184323);

  static final FString BUTTON_SUBMIT_TYPE = new FString("com.google.devtools.simple.runtime.components.android.Button");

  static final SimpleSymbol NUMBER_SYM = SimpleSymbol.valueOf("number");

  static final IntNum WIDTH_VALUE = IntNum.make(112);

  static final SimpleSymbol WIDTH_SYM = SimpleSymbol.valueOf("Width");

  static final FString BUTTON_SUBMIT_REPL_TYPE = new FString("com.google.devtools.simple.runtime.components.android.Button");

  static final FString TEXTBOX_NAME_TYPE = new FString("com.google.devtools.simple.runtime.components.android.TextBox");

  static final SimpleSymbol HINT_SYM = SimpleSymbol.valueOf("Hint");

  static final FString TEXTBOX_NAME_REPL_TYPE = new FString("com.google.devtools.simple.runtime.components.android.TextBox");

  static final SimpleSymbol INITIALIZE_SYM = SimpleSymbol.valueOf("Initialize");

  static final SimpleSymbol SCREEN1_INITIALIZE_SYM = SimpleSymbol.valueOf("Screen1$Initialize");

  /**
   * Component symbols double as field names. defineForm writes each created component into the
   * Screen1 field whose name equals the symbol's text, and binds it under the same symbol in
   * formEnvironment.
   */
  static final SimpleSymbol BTN_SUBMIT_SYM = SimpleSymbol.valueOf("btn_submit");

  static final SimpleSymbol LBL_TINYDB_SYM = SimpleSymbol.valueOf("lbl_tinydb");

  static final SimpleSymbol BTN_TINYDB_SYM = SimpleSymbol.valueOf("btn_tinydb");

  static final SimpleSymbol BOOLEAN_SYM = SimpleSymbol.valueOf("boolean");

  static final SimpleSymbol VISIBLE_SYM = SimpleSymbol.valueOf("Visible");

  static final SimpleSymbol TXT_NAME_SYM = SimpleSymbol.valueOf("txt_name");

  static final PairWithPosition MAKE_TEXT_STORED_LOCATION = PairWithPosition.make(TEXT_SYM, PairWithPosition.make(TEXT_SYM, LList.Empty, "/tmp/1281362929546_9962_15880-0/youngandroidproject/../src/com/example/sampleuser/Testapp/Screen1.yail", 77834), "/tmp/1281362929546_9962_15880-0/youngandroidproject/../src/com/example/sampleuser/Testapp/Screen1.yail", 77827);

  static final PairWithPosition GET_VALUE_NAME_LOCATION = PairWithPosition.make(TEXT_SYM, LList.Empty, "/tmp/1281362929546_9962_15880-0/youngandroidproject/../src/com/example/sampleuser/Testapp/Screen1.yail", 65539);

  static final SimpleSymbol TEXT_PROP_SYM = SimpleSymbol.valueOf("Text");

  static final SimpleSymbol LBL_OUTPUT_SYM = SimpleSymbol.valueOf("lbl_output");

  static final PairWithPosition GET_VALUE_STORED_LOCATION = PairWithPosition.make(TEXT_SYM, LList.Empty, "/tmp/1281362929546_9962_15880-0/youngandroidproject/../src/com/example/sampleuser/Testapp/Screen1.yail", 49155);

  static final SimpleSymbol GET_VALUE_SYM = SimpleSymbol.valueOf("GetValue");

  static final SimpleSymbol TINYDB1_SYM = SimpleSymbol.valueOf("TinyDB1");

  static final SimpleSymbol GET_ERROR_TYPE_SYM = SimpleSymbol.valueOf("getErrorType");

  static final SimpleSymbol GET_SYM = SimpleSymbol.valueOf("get");

  static final SimpleSymbol SHOW_SYM = SimpleSymbol.valueOf("show");

  static final IntNum MAKE_TEXT_DURATION = IntNum.make(5);

  static final SimpleSymbol GET_MESSAGE_SYM = SimpleSymbol.valueOf("getMessage");

  static final SimpleSymbol MAKE_TEXT_SYM = SimpleSymbol.valueOf("makeText");

  static final Class TOAST_CLASS = Toast.class;

  static final SimpleSymbol REPL_SYM = SimpleSymbol.valueOf("repl");

  static final SimpleSymbol SCREEN1_SYM = SimpleSymbol.valueOf("Screen1");

  /**
   * Thread-scoped locations for the runtime's reply markers. processException calls get on each
   * when building its REPL report, and an unbound one raises UnboundLocationException with a
   * source position attached.
   */
  static final Location OPEN_BRACKET_LOCATION = ThreadLocation.getInstance(OPEN_BRACKET_SYM, null);

  static final Location BLOCK_ID_INDICATOR_LOCATION = ThreadLocation.getInstance(BLOCK_ID_INDICATOR_SYM, null);

  static final Location RETURN_TAG_ENDER_LOCATION = ThreadLocation.getInstance(RETURN_TAG_ENDER_SYM, null);

  static final Location FAILURE_LOCATION = ThreadLocation.getInstance(FAILURE_SYM, null);

  static final Location RESULT_INDICATOR_LOCATION = ThreadLocation.getInstance(RESULT_INDICATOR_SYM, null);

  static final Location CLOSE_BRACKET_LOCATION = ThreadLocation.getInstance(CLOSE_BRACKET_SYM, null);

  /**
   * Joins the names of the given symbols into one new symbol. Each name is pushed onto the list
   * front-first, the list is reversed back into argument order, and it is passed to string-append,
   * so symbols foo and Bar give fooBar. Any argument that is not a Symbol raises
   * ClassCastException.
   */
  public static SimpleSymbol symbolAppend(Object[] argsArray) throws Throwable {
    LList stringList = LList.Empty;
    Object rest = LList.makeList(argsArray, 0);
    while (rest != LList.Empty) {
      Pair pair = (Pair) rest;
      rest = pair.getCdr();
      stringList = Pair.make(misc.symbol$To$String((Symbol) pair.getCar()), stringList);
    }
    Object appended = Scheme.apply.apply2(strings.string$Mnappend, LList.reverseInPlace(stringList));
    return misc.string$To$Symbol((CharSequence) appended);
  }

  /**
   * Handler bound as Screen1$Initialize. It reads key stored from TinyDB1 and, only if that equals
   * true, shows the saved name in lbl_output and hides the text box, both buttons and lbl_tinydb.
   * Otherwise it changes nothing and returns Values.empty.
   */
  public Object screen1Initialize() throws Throwable {
    // isYailEqual yields a Boolean, so any result other than false counts as a match.
    // btn_submit$Click is the only code here that writes true under this key.
    if (runtime.isYailEqual(runtime.callComponentMethod(TINYDB1_SYM, GET_VALUE_SYM, LList.list1("stored"), GET_VALUE_STORED_LOCATION), Boolean.TRUE) != Boolean.FALSE) {
      // Fetches the name with a second GetValue call, so key name holding Sam gives "Your name is
      // in the DB! It's Sam".
      runtime.$PcSetAndCoerceProperty$Ex(runtime.lookupInCurrentFormEnvironment(LBL_OUTPUT_SYM), TEXT_PROP_SYM, runtime.callYailPrimitive(strings.string$Mnappend, LList.list2("Your name is in the DB! It's ", runtime.callComponentMethod(TINYDB1_SYM, GET_VALUE_SYM, LList.list1("name"), GET_VALUE_NAME_LOCATION)), MAKE_TEXT_STORED_LOCATION, "make text"), TEXT_SYM);
      // Hiding the input controls leaves only the greeting visible once a name has been saved.
      runtime.$PcSetAndCoerceProperty$Ex(runtime.lookupInCurrentFormEnvironment(TXT_NAME_SYM), VISIBLE_SYM, Boolean.FALSE, BOOLEAN_SYM);
      runtime.$PcSetAndCoerceProperty$Ex(runtime.lookupInCurrentFormEnvironment(BTN_TINYDB_SYM), VISIBLE_SYM, Boolean.FALSE, BOOLEAN_SYM);
      runtime.$PcSetAndCoerceProperty$Ex(runtime.lookupInCurrentFormEnvironment(LBL_TINYDB_SYM), VISIBLE_SYM, Boolean.FALSE, BOOLEAN_SYM);
      return runtime.$PcSetAndCoerceProperty$Ex(runtime.lookupInCurrentFormEnvironment(BTN_SUBMIT_SYM), VISIBLE_SYM, Boolean.FALSE, BOOLEAN_SYM);
    } else {
      return Values.empty;
    }
  }

  /**
   * Container thunk for txt_name. defineForm forces its Promise to get the parent passed to
   * Invoke.make, which is why Screen1 must already be set at that point. The other container
   * methods work the same way.
   */
  static Screen1 txtNameContainer() {
    return Screen1;
  }

  /**
   * Sets Text to Submit and Width to 112 on btn_submit. In the REPL, run passes this to
   * addComponentWithinRepl; otherwise btnSubmitInit does the same work when queued for defineForm.
   * The other ReplInit and Init pairs follow this split.
   */
  static Object btnSubmitReplInit() throws Throwable {
    runtime.$PcSetAndCoerceProperty$Ex(runtime.lookupInCurrentFormEnvironment(BTN_SUBMIT_SYM), TEXT_PROP_SYM, "Submit", TEXT_SYM);
    return runtime.$PcSetAndCoerceProperty$Ex(runtime.lookupInCurrentFormEnvironment(BTN_SUBMIT_SYM), WIDTH_SYM, WIDTH_VALUE, NUMBER_SYM);
  }

  static Screen1 btnSubmitContainer() {
    return Screen1;
  }

  static Object btnSubmitInit() throws Throwable {
    runtime.$PcSetAndCoerceProperty$Ex(runtime.lookupInCurrentFormEnvironment(BTN_SUBMIT_SYM), TEXT_PROP_SYM, "Submit", TEXT_SYM);
    return runtime.$PcSetAndCoerceProperty$Ex(runtime.lookupInCurrentFormEnvironment(BTN_SUBMIT_SYM), WIDTH_SYM, WIDTH_VALUE, NUMBER_SYM);
  }

  /**
   * Handler bound as btn_submit$Click. It greets with the text box contents, turns the form
   * yellow, then stores the text under name and true under stored, which is the state
   * screen1Initialize checks for.
   */
  public Object btn_submit$Click() throws Throwable {
    // The text box value goes through sanitizeComponentData before string-append; for text Sam the
    // label reads "Your name is Sam".
    runtime.$PcSetAndCoerceProperty$Ex(runtime.lookupInCurrentFormEnvironment(LBL_OUTPUT_SYM), TEXT_PROP_SYM, runtime.callYailPrimitive(strings.string$Mnappend, LList.list2("Your name is ", runtime.sanitizeComponentData(Invoke.invoke.apply2(runtime.lookupInCurrentFormEnvironment(TXT_NAME_SYM), TEXT_PROP_SYM))), SUBMIT_TEXT_LOCATION, "make text"), TEXT_SYM);
    runtime.$PcSetAndCoerceProperty$Ex(runtime.lookupInCurrentFormEnvironment(SCREEN1_SYM), BACKGROUND_COLOR_SYM, BACKGROUND_YELLOW, NUMBER_SYM);
    // Key name is what screen1Initialize and btn_tinydb$Click read back.
    runtime.callComponentMethod(TINYDB1_SYM, STORE_VALUE_SYM, LList.list2("name", runtime.sanitizeComponentData(Invoke.invoke.apply2(runtime.lookupInCurrentFormEnvironment(TXT_NAME_SYM), TEXT_PROP_SYM))), STORE_NAME_LOCATION);
    // Because this comes after the name write, the flag is not set if storing the name throws. The
    // result of this last StoreValue becomes the handler's return value.
    return runtime.callComponentMethod(TINYDB1_SYM, STORE_VALUE_SYM, LList.list2("stored", Boolean.TRUE), SUBMIT_STORED_LOCATION);
  }

  static Screen1 lblOutputContainer() {
    return Screen1;
  }

  static Screen1 btnTinydbContainer() {
    return Screen1;
  }

  /**
   * Handler bound as btn_tinydb$Click. It shows the stored name in lbl_tinydb, for example "Stored
   * name in DB is: Sam", and turns the form background light grey.
   */
  public Object btn_tinydb$Click() throws Throwable {
    runtime.$PcSetAndCoerceProperty$Ex(runtime.lookupInCurrentFormEnvironment(LBL_TINYDB_SYM), TEXT_PROP_SYM, runtime.callYailPrimitive(strings.string$Mnappend, LList.list2("Stored name in DB is: ", runtime.callComponentMethod(TINYDB1_SYM, GET_VALUE_SYM, LList.list1("name"), TINYDB_GET_NAME_LOCATION)), BTN_TINYDB_TEXT_LOCATION, "make text"), TEXT_SYM);
    return runtime.$PcSetAndCoerceProperty$Ex(runtime.lookupInCurrentFormEnvironment(SCREEN1_SYM), BACKGROUND_COLOR_SYM, GREY_COLOR, NUMBER_SYM);
  }

  static Screen1 lblTinydbContainer() {
    return Screen1;
  }

  static Screen1 tinyDbContainer() {
    return Screen1;
  }

  /**
   * Deferred title setter. Outside the REPL, run wraps it in a Promise queued on
   * formDoAfterCreation, and defineForm forces it once run has finished.
   */
  static Object welcomeText() throws Throwable {
    return runtime.$PcSetAndCoerceProperty$Ex(runtime.lookupInCurrentFormEnvironment(SCREEN1_SYM), TITLE_SYM, "Welcome to my test app", TEXT_SYM);
  }

  static final SimpleSymbol TITLE_SYM = SimpleSymbol.valueOf("Title");

  /**
   * Sets lbl_output's FontSize to 20. It is queued as the label's init thunk, so it runs right
   * after the label is created.
   */
  static Object lblOutputInit() throws Throwable {
    return runtime.$PcSetAndCoerceProperty$Ex(runtime.lookupInCurrentFormEnvironment(LBL_OUTPUT_SYM), FONT_SIZE_SYM, FONT_SIZE_VALUE, NUMBER_SYM);
  }

  static Object btnTinydbReplInit() throws Throwable {
    return runtime.$PcSetAndCoerceProperty$Ex(runtime.lookupInCurrentFormEnvironment(BTN_TINYDB_SYM), TEXT_PROP_SYM, "Grab TinyDB", TEXT_SYM);
  }

  static Object btnTinydbInit() throws Throwable {
    return runtime.$PcSetAndCoerceProperty$Ex(runtime.lookupInCurrentFormEnvironment(BTN_TINYDB_SYM), TEXT_PROP_SYM, "Grab TinyDB", TEXT_SYM);
  }

  static Object lblTinydbReplInit() throws Throwable {
    return runtime.$PcSetAndCoerceProperty$Ex(runtime.lookupInCurrentFormEnvironment(LBL_TINYDB_SYM), TEXT_PROP_SYM, "Text for Label1", TEXT_SYM);
  }

  static Object lblTinydbInit() throws Throwable {
    return runtime.$PcSetAndCoerceProperty$Ex(runtime.lookupInCurrentFormEnvironment(LBL_TINYDB_SYM), TEXT_PROP_SYM, "Text for Label1", TEXT_SYM);
  }

  static Object txtNameReplInit() throws Throwable {
    return runtime.$PcSetAndCoerceProperty$Ex(runtime.lookupInCurrentFormEnvironment(TXT_NAME_SYM), HINT_SYM, "Enter your name", TEXT_SYM);
  }

  static Object txtNameInit() throws Throwable {
    return runtime.$PcSetAndCoerceProperty$Ex(runtime.lookupInCurrentFormEnvironment(TXT_NAME_SYM), HINT_SYM, "Enter your name", TEXT_SYM);
  }

  static Object lblOutputReplInit() throws Throwable {
    return runtime.$PcSetAndCoerceProperty$Ex(runtime.lookupInCurrentFormEnvironment(LBL_OUTPUT_SYM), FONT_SIZE_SYM, FONT_SIZE_VALUE, NUMBER_SYM);
  }

  /**
   * Throws any Throwable without declaring it. The cast to T is erased, so no check happens, and
   * the RuntimeException return type lets callers write throw rethrow(th) so Java sees the path
   * end.
   */
  private static <T extends Throwable> RuntimeException rethrow(Throwable thrown) throws T {
    throw (T) thrown;
  }

  @Override // java.lang.Runnable
  public void run() {
    // Runs the form body with its output redirected. The caller's consumer is saved and
    // VoidConsumer installed, so values that run(CallContext) writes to its result are discarded.
    // Any throwable is caught and handed, with the saved consumer, to ModuleBody.runCleanup.
    CallContext callContext = CallContext.getInstance();
    Consumer consumer = callContext.consumer;
    callContext.consumer = VoidConsumer.instance;
    Throwable th = null;
    try {
      run(callContext);
    } catch (Throwable th2) {
      th = th2;
    }
    ModuleBody.runCleanup(callContext, th, consumer);
  }

  // In the REPL properties and components apply at once; otherwise they are queued for defineForm.
  public final void run(CallContext callContext) throws Throwable {
    // Captures the consumer installed by the caller, which run() sets to VoidConsumer; REPL
    // results are written here.
    Consumer result = callContext.consumer;
    ((Runnable) require.find("com.google.youngandroid.runtime")).run();
    // Must come before the first addToFormEnvironment, whose logging reads this location; false
    // keeps androidLogForm silent.
    debugFormLocation.set(Boolean.FALSE);
    // A fresh environment named Screen1, so each run starts with no bindings.
    formEnvironment = Environment.make(misc.symbol$To$String(SCREEN1_SYM));
    // Cleared so that no container promise sees a form until defineForm sets it again.
    Screen1 = null;
    formNameSymbol = SCREEN1_SYM;
    // Resetting the queues keeps a second run from adding its entries to those of the first.
    eventsToRegister = LList.Empty;
    componentsToCreate = LList.Empty;
    globalVarsToCreate = LList.Empty;
    formDoAfterCreation = LList.Empty;
    // Binds repl to false in this form's environment. processException reads this binding, not the
    // runtime flag below, to choose between the alert and the toast.
    addToFormEnvironment(REPL_SYM, Boolean.FALSE);
    ((Runnable) require.find("com.google.youngandroid.runtime")).run();
    Object isRepl;
    try {
      // Each step re-reads the runtime's REPL flag. Any value other than false means apply now;
      // false means queue for defineForm.
      isRepl = runtime.$Stthis$Mnis$Mnthe$Mnrepl$St.get();
    } catch (UnboundLocationException e) {
      // Attaches the statement's source position to the error before rethrowing; the same pattern
      // guards every read below.
      e.setLine("/tmp/1281362929546_9962_15880-0/youngandroidproject/../src/com/example/sampleuser/Testapp/Screen1.yail", 8, 1);
      throw e;
    }
    // In the REPL, sets the title now and writes the result to the captured consumer; otherwise
    // queues the title thunk.
    if (isRepl != Boolean.FALSE) {
      Values.writeValues(runtime.$PcSetAndCoerceProperty$Ex(runtime.lookupInCurrentFormEnvironment(SCREEN1_SYM), TITLE_SYM, "Welcome to my test app", TEXT_SYM), result);
    } else {
      addToFormDoAfterCreation(new Promise(welcomeTextThunkMethod));
    }
    try {
      isRepl = runtime.$Stthis$Mnis$Mnthe$Mnrepl$St.get();
    } catch (UnboundLocationException e) {
      e.setLine("/tmp/1281362929546_9962_15880-0/youngandroidproject/../src/com/example/sampleuser/Testapp/Screen1.yail", 10, 1);
      throw e;
    }
    if (isRepl != Boolean.FALSE) {
      // The handler is bound either in the runtime's current form environment or in this form's
      // own, where dispatchEvent later finds it under Screen1$Initialize.
      runtime.addToCurrentFormEnvironment(SCREEN1_INITIALIZE_SYM, screen1InitializeMethod);
    } else {
      addToFormEnvironment(SCREEN1_INITIALIZE_SYM, screen1InitializeMethod);
    }
    try {
      isRepl = runtime.$Stthis$Mnis$Mnthe$Mnrepl$St.get();
    } catch (UnboundLocationException e) {
      e.setLine("/tmp/1281362929546_9962_15880-0/youngandroidproject/../src/com/example/sampleuser/Testapp/Screen1.yail", 10, 1);
      throw e;
    }
    if (isRepl != Boolean.FALSE) {
      Object form;
      try {
        form = runtime.$Stthis$Mnform$St.get();
      } catch (UnboundLocationException e) {
        e.setLine("/tmp/runtime7121094032799165606.scm", 534, 91);
        throw e;
      }
      // In the REPL, the event is registered at once against the runtime's current form object.
      // Otherwise addToEvents queues it for defineForm to register against this.
      EventDispatcher.registerEventForDelegation((HandlesEventDispatching) form, "Screen1", "Initialize");
    } else {
      addToEvents(SCREEN1_SYM, INITIALIZE_SYM);
    }
    // Each component field is cleared before it is described; defineForm fills it through SlotSet
    // once the component is made.
    this.txt_name = null;
    try {
      isRepl = runtime.$Stthis$Mnis$Mnthe$Mnrepl$St.get();
    } catch (UnboundLocationException e) {
      e.setLine("/tmp/1281362929546_9962_15880-0/youngandroidproject/../src/com/example/sampleuser/Testapp/Screen1.yail", 36, 1);
      throw e;
    }
    if (isRepl != Boolean.FALSE) {
      Values.writeValues(runtime.addComponentWithinRepl(SCREEN1_SYM, TEXTBOX_NAME_REPL_TYPE, TXT_NAME_SYM, txtNameReplInitMethod), result);
    } else {
      // Queues the container promise, type, name and init thunk in the order that defineForm's
      // car, cadr, caddr and cadddr reads expect.
      addToComponents(new Promise(txtNameContainerMethod), TEXTBOX_NAME_TYPE, TXT_NAME_SYM, txtNameInitMethod);
    }
    this.btn_submit = null;
    try {
      isRepl = runtime.$Stthis$Mnis$Mnthe$Mnrepl$St.get();
    } catch (UnboundLocationException e) {
      e.setLine("/tmp/1281362929546_9962_15880-0/youngandroidproject/../src/com/example/sampleuser/Testapp/Screen1.yail", 39, 1);
      throw e;
    }
    if (isRepl != Boolean.FALSE) {
      Values.writeValues(runtime.addComponentWithinRepl(SCREEN1_SYM, BUTTON_SUBMIT_REPL_TYPE, BTN_SUBMIT_SYM, btnSubmitReplInitMethod), result);
    } else {
      addToComponents(new Promise(btnSubmitContainerMethod), BUTTON_SUBMIT_TYPE, BTN_SUBMIT_SYM, btnSubmitInitMethod);
    }
    try {
      isRepl = runtime.$Stthis$Mnis$Mnthe$Mnrepl$St.get();
    } catch (UnboundLocationException e) {
      e.setLine("/tmp/1281362929546_9962_15880-0/youngandroidproject/../src/com/example/sampleuser/Testapp/Screen1.yail", 42, 1);
      throw e;
    }
    if (isRepl != Boolean.FALSE) {
      runtime.addToCurrentFormEnvironment(BTN_SUBMIT_CLICK_SYM, btnSubmitClickMethod);
    } else {
      addToFormEnvironment(BTN_SUBMIT_CLICK_SYM, btnSubmitClickMethod);
    }
    try {
      isRepl = runtime.$Stthis$Mnis$Mnthe$Mnrepl$St.get();
    } catch (UnboundLocationException e) {
      e.setLine("/tmp/1281362929546_9962_15880-0/youngandroidproject/../src/com/example/sampleuser/Testapp/Screen1.yail", 42, 1);
      throw e;
    }
    if (isRepl != Boolean.FALSE) {
      Object form;
      try {
        form = runtime.$Stthis$Mnform$St.get();
      } catch (UnboundLocationException e) {
        e.setLine("/tmp/runtime7121094032799165606.scm", 534, 91);
        throw e;
      }
      EventDispatcher.registerEventForDelegation((HandlesEventDispatching) form, "btn_submit", "Click");
    } else {
      addToEvents(BTN_SUBMIT_SYM, CLICK_SYM);
    }
    this.lbl_output = null;
    try {
      isRepl = runtime.$Stthis$Mnis$Mnthe$Mnrepl$St.get();
    } catch (UnboundLocationException e) {
      e.setLine("/tmp/1281362929546_9962_15880-0/youngandroidproject/../src/com/example/sampleuser/Testapp/Screen1.yail", 62, 1);
      throw e;
    }
    if (isRepl != Boolean.FALSE) {
      Values.writeValues(runtime.addComponentWithinRepl(SCREEN1_SYM, LABEL_OUTPUT_REPL_TYPE, LBL_OUTPUT_SYM, lblOutputReplInitMethod), result);
    } else {
      addToComponents(new Promise(lblOutputContainerMethod), LABEL_OUTPUT_TYPE, LBL_OUTPUT_SYM, lblOutputInitMethod);
    }
    this.btn_tinydb = null;
    try {
      isRepl = runtime.$Stthis$Mnis$Mnthe$Mnrepl$St.get();
    } catch (UnboundLocationException e) {
      e.setLine("/tmp/1281362929546_9962_15880-0/youngandroidproject/../src/com/example/sampleuser/Testapp/Screen1.yail", 65, 1);
      throw e;
    }
    if (isRepl != Boolean.FALSE) {
      Values.writeValues(runtime.addComponentWithinRepl(SCREEN1_SYM, BUTTON_TINYDB_REPL_TYPE, BTN_TINYDB_SYM, btnTinydbReplInitMethod), result);
    } else {
      addToComponents(new Promise(btnTinydbContainerMethod), BUTTON_TINYDB_TYPE, BTN_TINYDB_SYM, btnTinydbInitMethod);
    }
    try {
      isRepl = runtime.$Stthis$Mnis$Mnthe$Mnrepl$St.get();
    } catch (UnboundLocationException e) {
      e.setLine("/tmp/1281362929546_9962_15880-0/youngandroidproject/../src/com/example/sampleuser/Testapp/Screen1.yail", 67, 1);
      throw e;
    }
    if (isRepl != Boolean.FALSE) {
      runtime.addToCurrentFormEnvironment(BTN_TINYDB_CLICK_SYM, btnTinydbClickMethod);
    } else {
      addToFormEnvironment(BTN_TINYDB_CLICK_SYM, btnTinydbClickMethod);
    }
    try {
      isRepl = runtime.$Stthis$Mnis$Mnthe$Mnrepl$St.get();
    } catch (UnboundLocationException e) {
      e.setLine("/tmp/1281362929546_9962_15880-0/youngandroidproject/../src/com/example/sampleuser/Testapp/Screen1.yail", 67, 1);
      throw e;
    }
    if (isRepl != Boolean.FALSE) {
      Object form;
      try {
        form = runtime.$Stthis$Mnform$St.get();
      } catch (UnboundLocationException e) {
        e.setLine("/tmp/runtime7121094032799165606.scm", 534, 91);
        throw e;
      }
      EventDispatcher.registerEventForDelegation((HandlesEventDispatching) form, "btn_tinydb", "Click");
    } else {
      addToEvents(BTN_TINYDB_SYM, CLICK_SYM);
    }
    this.lbl_tinydb = null;
    try {
      isRepl = runtime.$Stthis$Mnis$Mnthe$Mnrepl$St.get();
    } catch (UnboundLocationException e) {
      e.setLine("/tmp/1281362929546_9962_15880-0/youngandroidproject/../src/com/example/sampleuser/Testapp/Screen1.yail", 80, 1);
      throw e;
    }
    if (isRepl != Boolean.FALSE) {
      Values.writeValues(runtime.addComponentWithinRepl(SCREEN1_SYM, LABEL_TINYDB_REPL_TYPE, LBL_TINYDB_SYM, lblTinydbReplInitMethod), result);
    } else {
      addToComponents(new Promise(lblTinydbContainerMethod), LABEL_TINYDB_TYPE, LBL_TINYDB_SYM, lblTinydbInitMethod);
    }
    this.TinyDB1 = null;
    try {
      isRepl = runtime.$Stthis$Mnis$Mnthe$Mnrepl$St.get();
    } catch (UnboundLocationException e) {
      e.setLine("/tmp/1281362929546_9962_15880-0/youngandroidproject/../src/com/example/sampleuser/Testapp/Screen1.yail", 83, 1);
      throw e;
    }
    if (isRepl != Boolean.FALSE) {
      // TinyDB1 has no init thunk, so false is passed in its place in both branches, and
      // defineForm skips the init call for false.
      Values.writeValues(runtime.addComponentWithinRepl(SCREEN1_SYM, TINYDB_REPL_TYPE, TINYDB1_SYM, Boolean.FALSE), result);
    } else {
      addToComponents(new Promise(tinyDbContainerMethod), TINYDB_TYPE, TINYDB1_SYM, Boolean.FALSE);
    }
    runtime.initRuntime(Boolean.FALSE);
  }

  /**
   * Logs message under tag YAIL through Log.i unless debugFormLocation holds false. It returns
   * Log.i's int result as an IntNum, or Values.empty when silent; a null message is passed on as
   * null.
   */
  public Object androidLogForm(Object message) {
    try {
      Object debug = debugFormLocation.get();
      if (debug == Boolean.FALSE) {
        return Values.empty;
      }
      return IntNum.make(Log.i("YAIL", message == null ? null : message.toString()));
    } catch (UnboundLocationException e) {
      e.setLine("/tmp/runtime7121094032799165606.scm", 229, 10);
      throw e;
    }
  }

  /**
   * Logs the binding when debugging is on, then puts it, replacing any earlier value for name.
   * Requires run to have created formEnvironment and set debugFormLocation.
   */
  public void addToFormEnvironment(Symbol name, Object object) {
    androidLogForm(Format.format(Boolean.FALSE, "Adding ~A to env ~A with value ~A", name, formEnvironment, object));
    formEnvironment.put(name, object);
  }

  /**
   * Returns defaultValue both when formEnvironment is still null and when name is unbound, so
   * callers can query before run without a NullPointerException.
   */
  public Object lookupInFormEnvironment(Symbol name, Object defaultValue) {
    boolean isBound = formEnvironment != null && formEnvironment.isBound(name);
    return isBound ? formEnvironment.get(name) : defaultValue;
  }

  /**
   * Uses false as the not-found value, so a symbol bound to false looks the same as an unbound
   * one.
   */
  public Object lookupInFormEnvironment(Symbol symbol) {
    return lookupInFormEnvironment(symbol, Boolean.FALSE);
  }

  /**
   * Unlike the lookups, this does not check formEnvironment for null, so run must have created it
   * first.
   */
  public boolean isBoundInFormEnvironment(Symbol symbol) {
    return formEnvironment.isBound(symbol);
  }

  /**
   * Conses a (component . event) pair on the front. Duplicates are kept, and defineForm registers
   * each pair it finds.
   */
  public void addToEvents(Object component, Object event) {
    eventsToRegister = lists.cons(lists.cons(component, event), eventsToRegister);
  }

  /**
   * Element order must stay (container promise, type, name, init thunk), because defineForm reads
   * them back by position.
   */
  public void addToComponents(Object containerPromise, Object componentType, Object componentName, Object initThunk) {
    componentsToCreate = lists.cons(LList.list4(containerPromise, componentType, componentName, initThunk), componentsToCreate);
  }

  /**
   * value must be a procedure: defineForm calls it with no arguments and binds the result to var.
   */
  public void addToGlobalVars(Object var, Object value) {
    globalVarsToCreate = lists.cons(LList.list2(var, value), globalVarsToCreate);
  }

  /**
   * thunk is later passed to misc.force; run queues Promise objects here.
   */
  public void addToFormDoAfterCreation(Object thunk) {
    formDoAfterCreation = lists.cons(thunk, formDoAfterCreation);
  }

  // Outside the REPL shows an error alert; in the REPL toasts the message and reports it on the output port.
  public Object processException(Object ex) {
    try {
      // Consults this form's repl binding, which run sets to false.
      if (lookupInFormEnvironment(REPL_SYM) == Boolean.FALSE) {
        // Message and error type are fetched by calling the getMessage and getErrorType members on
        // ex by name, so ex needs both. The alert's button text is End Application.
        Object message = Scheme.applyToArgs.apply1(GetNamedPart.getNamedPart.apply2(ex, GET_MESSAGE_SYM));
        Object errorType = Scheme.applyToArgs.apply1(GetNamedPart.getNamedPart.apply2(ex, GET_ERROR_TYPE_SYM));
        RuntimeErrorAlert.alert(this, message == null ? null : message.toString(), errorType == null ? null : errorType.toString(), "End Application");
        return Values.empty;
      } else if (!toastAllowed()) {
        return Values.empty;
      } else {
        // Shows the message in a Toast via Toast.makeText with duration argument 5, then calls
        // show on it.
        Scheme.applyToArgs.apply1(GetNamedPart.getNamedPart.apply2(Invoke.invokeStatic.applyN(new Object[]{TOAST_CLASS, MAKE_TEXT_SYM, this, Scheme.applyToArgs.apply1(GetNamedPart.getNamedPart.apply2(ex, GET_MESSAGE_SYM)), MAKE_TEXT_DURATION}), SHOW_SYM));
        // Assembles nine pieces: the values of the six runtime marker locations around the text
        // Problem, block id 0 and the exception message. They are joined by string-append, written
        // to the current output port, then flushed.
        Object[] parts = new Object[9];
        Object openBracket;
        try {
          openBracket = OPEN_BRACKET_LOCATION.get();
        } catch (UnboundLocationException e) {
          e.setLine("/tmp/runtime7121094032799165606.scm", 311, 33);
          throw e;
        }
        parts[0] = Scheme.applyToArgs.apply1(GetNamedPart.getNamedPart.apply2(openBracket, GET_SYM));
        parts[1] = "Problem";
        Object blockIdIndicator;
        try {
          blockIdIndicator = BLOCK_ID_INDICATOR_LOCATION.get();
        } catch (UnboundLocationException e) {
          e.setLine("/tmp/runtime7121094032799165606.scm", 313, 33);
          throw e;
        }
        parts[2] = Scheme.applyToArgs.apply1(GetNamedPart.getNamedPart.apply2(blockIdIndicator, GET_SYM));
        parts[3] = "0";
        Object returnTagEnder;
        try {
          returnTagEnder = RETURN_TAG_ENDER_LOCATION.get();
        } catch (UnboundLocationException e) {
          e.setLine("/tmp/runtime7121094032799165606.scm", 315, 33);
          throw e;
        }
        parts[4] = Scheme.applyToArgs.apply1(GetNamedPart.getNamedPart.apply2(returnTagEnder, GET_SYM));
        Object failure;
        try {
          failure = FAILURE_LOCATION.get();
        } catch (UnboundLocationException e) {
          e.setLine("/tmp/runtime7121094032799165606.scm", 316, 33);
          throw e;
        }
        parts[5] = Scheme.applyToArgs.apply1(GetNamedPart.getNamedPart.apply2(failure, GET_SYM));
        Object resultIndicator;
        try {
          resultIndicator = RESULT_INDICATOR_LOCATION.get();
        } catch (UnboundLocationException e) {
          e.setLine("/tmp/runtime7121094032799165606.scm", 317, 33);
          throw e;
        }
        parts[6] = Scheme.applyToArgs.apply1(GetNamedPart.getNamedPart.apply2(resultIndicator, GET_SYM));
        parts[7] = Scheme.applyToArgs.apply1(GetNamedPart.getNamedPart.apply2(ex, GET_MESSAGE_SYM));
        Object closeBracket;
        try {
          closeBracket = CLOSE_BRACKET_LOCATION.get();
        } catch (UnboundLocationException e) {
          e.setLine("/tmp/runtime7121094032799165606.scm", 319, 33);
          throw e;
        }
        parts[8] = Scheme.applyToArgs.apply1(GetNamedPart.getNamedPart.apply2(closeBracket, GET_SYM));
        ports.display(strings.stringAppend(parts));
        ports.forceOutput();
        return Values.empty;
      }
    } catch (Throwable th) {
      // Any throwable from the branches above, checked ones included, leaves through rethrow
      // unchanged.
      throw rethrow(th);
    }
  }

  /**
   * Entry point for component events. The registered name becomes a symbol; if this form has it
   * bound to the very object that fired, the handler from lookupHandler is applied to args, and
   * any failure is logged and sent to processException. A name bound to another object is ignored,
   * and an unbound name has its delegation removed.
   */
  @Override // com.google.devtools.simple.runtime.components.android.Form, com.google.devtools.simple.runtime.components.HandlesEventDispatching
  public void dispatchEvent(Object componentObject, String registeredComponentName, String eventName, Object[] args) {
    SimpleSymbol registeredSymbol = misc.string$To$Symbol(registeredComponentName);
    if (isBoundInFormEnvironment(registeredSymbol)) {
      // Compares by identity, not equals, so a name rebound to a new component ignores events from
      // the old object.
      if (lookupInFormEnvironment(registeredSymbol) == componentObject) {
        Object handler = lookupHandler(registeredComponentName, eventName);
        try {
          // If no handler is bound, lookupHandler yields false, applying it fails, and the failure
          // reaches processException like any handler error.
          Scheme.apply.apply2(handler, LList.makeList(args, 0));
        } catch (Throwable e) {
          androidLogForm(e.getMessage());
          processException(e);
        }
      }
    } else {
      EventDispatcher.unregisterEventForDelegation(registeredComponentName, eventName);
    }
  }

  /**
   * Builds the full event name from component and event, converts it to a symbol and looks it up.
   * The name must match those run bound handlers under, such as btn_submit$Click, or false comes
   * back.
   */
  public Object lookupHandler(Object component, Object event) {
    return lookupInFormEnvironment(misc.string$To$Symbol(EventDispatcher.makeFullEventName(component == null ? null : component.toString(), event != null ? event.toString() : null)));
  }

  /**
   * Runs the form body, then materialises what it queued, in a fixed order. Screen1 is set before
   * containers are forced, and events are registered. Global thunks and deferred promises run
   * before components exist, and every component is created and initialised before any
   * callInitialize.
   */
  public void defineForm() throws Throwable {
    Language.setDefaultLanguage(Scheme.getInstance());
    try {
      // An Exception escaping run is logged and reported, and construction continues with whatever
      // was queued before it.
      run();
    } catch (Exception e) {
      androidLogForm(e.getMessage());
      processException(e);
    }
    Screen1 = this;
    // Binding the form under Screen1 lets dispatchEvent accept the form's own Initialize event,
    // whose object must equal this binding.
    addToFormEnvironment(SCREEN1_SYM, this);
    // Registers each queued pair in stored order, which is the reverse of the order run queued
    // them.
    for (Object events = eventsToRegister; events != LList.Empty; events = ((Pair) events).getCdr()) {
      Object eventInfo = ((Pair) events).getCar();
      Object componentName = lists.car.apply1(eventInfo);
      Object eventName = lists.cdr.apply1(eventInfo);
      EventDispatcher.registerEventForDelegation(this, componentName == null ? null : componentName.toString(), eventName == null ? null : eventName.toString());
    }
    try {
      for (Object rest = lists.reverse(globalVarsToCreate); rest != LList.Empty; rest = ((Pair) rest).getCdr()) {
        Object varVal = ((Pair) rest).getCar();
        Object var = lists.car.apply1(varVal);
        Object valueThunk = lists.cadr.apply1(varVal);
        addToFormEnvironment((Symbol) var, Scheme.applyToArgs.apply1(valueThunk));
      }
      for (Object rest = lists.reverse(formDoAfterCreation); rest != LList.Empty; rest = ((Pair) rest).getCdr()) {
        misc.force(((Pair) rest).getCar());
      }
      // Reversed once and reused by both loops, so creation and Initialize calls follow
      // declaration order: txt_name, btn_submit, lbl_output, btn_tinydb, lbl_tinydb, TinyDB1.
      LList componentDescriptors = lists.reverse(componentsToCreate);
      for (Object rest = componentDescriptors; rest != LList.Empty; rest = ((Pair) rest).getCdr()) {
        Object componentInfo = ((Pair) rest).getCar();
        Object componentName = lists.caddr.apply1(componentInfo);
        Object initThunk = lists.cadddr.apply1(componentInfo);
        // Forces the container promise, which returns the Screen1 set above, and constructs the
        // type named by the class string with that container as its argument.
        Object componentObject = Invoke.make.apply2(lists.cadr.apply1(componentInfo), misc.force(lists.car.apply1(componentInfo)));
        // Writes the object into the field named like the component symbol, so renaming or
        // removing such a field breaks this step.
        SlotSet.set$Mnfield$Ex.apply3(this, componentName, componentObject);
        addToFormEnvironment((Symbol) componentName, componentObject);
        // false marks a component with no init thunk, as for TinyDB1.
        if (initThunk != Boolean.FALSE) {
          Scheme.applyToArgs.apply1(initThunk);
        }
      }
      // Second pass: callInitialize runs on each field only after all components exist, so when it
      // runs on one component every other one is already present.
      for (Object rest = componentDescriptors; rest != LList.Empty; rest = ((Pair) rest).getCdr()) {
        Object componentInfo = ((Pair) rest).getCar();
        Object componentName = lists.caddr.apply1(componentInfo);
        callInitialize(SlotGet.field.apply2(this, componentName));
      }
    } catch (YailRuntimeError e) {
      // Only YailRuntimeError is reported here; other throwables from these loops leave
      // defineForm.
      processException(e);
    }
  }
}
