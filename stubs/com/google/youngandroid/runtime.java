// Stand-in for the app's runtime module, with only the members Screen1 calls, written from its callers.
package com.google.youngandroid;

import com.google.devtools.simple.runtime.components.Component;
import com.google.devtools.simple.runtime.errors.YailRuntimeError;
import gnu.kawa.reflect.Invoke;
import gnu.lists.LList;
import gnu.mapping.Location;
import gnu.mapping.Procedure;
import gnu.mapping.SimpleSymbol;
import gnu.mapping.Symbol;
import gnu.mapping.ThreadLocation;
import gnu.mapping.Values;
import gnu.math.IntNum;
import kawa.standard.Scheme;

/**
 * What blocks call to work on the current form: its environment, its components' properties and
 * methods, and the coercion of values to the types those take.
 */
public class runtime implements Runnable {
  /** True while a REPL host drives the form; the module body makes it false. */
  public static final Location $Stthis$Mnis$Mnthe$Mnrepl$St = Location.make(SimpleSymbol.valueOf("*this-is-the-repl*"));
  /** The form that blocks work on, set by each form as it is created. */
  public static final Location $Stthis$Mnform$St = Location.make(SimpleSymbol.valueOf("*this-form*"));

  private static boolean bodyRan;

  /** The module body. It runs once, so a REPL host's setting of the flag stays. */
  @Override
  public void run() {
    if (bodyRan) {
      return;
    }
    bodyRan = true;
    $Stthis$Mnis$Mnthe$Mnrepl$St.set(Boolean.FALSE);
    bindMarker("*open-bracket*", "<<");
    bindMarker("*block-id-indicator*", "#");
    bindMarker("*return-tag-ender*", ":");
    bindMarker("*failure*", "FAILURE");
    bindMarker("*result-indicator*", "=");
    bindMarker("*close-bracket*", ">>");
  }

  /** A part of an error report, which the report reads through the marker's get(). */
  private static void bindMarker(String name, String text) {
    SimpleSymbol symbol = SimpleSymbol.valueOf(name);
    Location marker = Location.make(symbol);
    marker.set(text);
    ThreadLocation.getInstance(symbol, null).set(marker);
  }

  /** Called last in a form's run(); the module body has already set up all this runtime needs. */
  public static Object initRuntime(Object unused) {
    return Values.empty;
  }

  public static Object lookupInCurrentFormEnvironment(Symbol name) throws Throwable {
    Object form = $Stthis$Mnform$St.get();
    return Invoke.call(form.getClass(), form, "lookupInFormEnvironment", new Object[] {name});
  }

  public static Object addToCurrentFormEnvironment(Symbol name, Object value) throws Throwable {
    Object form = $Stthis$Mnform$St.get();
    return Invoke.call(form.getClass(), form, "addToFormEnvironment", new Object[] {name, value});
  }

  /** Sets the component's property through the setter of that name, with the value coerced to type. */
  public static Object $PcSetAndCoerceProperty$Ex(Object component, Object property, Object value, Object type) throws Throwable {
    return Invoke.call(component.getClass(), component, property.toString(), new Object[] {coerce(value, type)});
  }

  /** Calls the method of the component bound to name, with each argument coerced to its type. */
  public static Object callComponentMethod(Object name, Object method, LList args, LList types) throws Throwable {
    Object component = lookupInCurrentFormEnvironment((Symbol) name);
    if (!(component instanceof Component)) {
      throw new YailRuntimeError("No component is named " + name + ": it is bound to " + component, "Runtime Error");
    }
    return Invoke.call(component.getClass(), component, method.toString(), coerceAll(args, types));
  }

  /** Applies the primitive to the arguments, each coerced to its type. */
  public static Object callYailPrimitive(Object primitive, LList args, LList types, Object name) throws Throwable {
    // The name argument is ignored here; App Inventor's runtime uses it to name the primitive in
    // the error that a bad argument raises.
    return ((Procedure) primitive).applyN(coerceAll(args, types));
  }

  /** A value a component gives, as blocks use it: Java integers become Scheme integers. */
  public static Object sanitizeComponentData(Object data) {
    // Only Integer is converted here; App Inventor's runtime also turns Java collections into YAIL
    // lists.
    return data instanceof Integer ? IntNum.make((Integer) data) : data;
  }

  /** Numbers are equal by value, texts by content, anything else by equals. */
  public static Object isYailEqual(Object first, Object second) {
    // Here a text never equals a number; App Inventor's yail-equal? compares a text that reads as
    // a number as that number, so "1" equals 1.
    if (first instanceof Number && second instanceof Number) {
      return ((Number) first).doubleValue() == ((Number) second).doubleValue();
    }
    if (first instanceof CharSequence && second instanceof CharSequence) {
      return first.toString().equals(second.toString());
    }
    return first == null ? second == null : first.equals(second);
  }

  /**
   * Makes a component in the named container of the current form, binds it in that form's
   * environment and runs its init thunk, unless that is false.
   */
  public static Object addComponentWithinRepl(Symbol containerName, Object type, Symbol name, Object initThunk) throws Throwable {
    Object component = Invoke.make.apply2(type, lookupInCurrentFormEnvironment(containerName));
    addToCurrentFormEnvironment(name, component);
    if (initThunk != Boolean.FALSE) {
      Scheme.applyToArgs.apply1(initThunk);
    }
    return component;
  }

  private static Object[] coerceAll(LList args, LList types) {
    Object[] values = args.toArray();
    Object[] typeNames = types.toArray();
    for (int i = 0; i < values.length; i++) {
      values[i] = coerce(values[i], typeNames[i]);
    }
    return values;
  }

  /** The value as the type (text, number, boolean or any) takes it; what can't be is an error. */
  private static Object coerce(Object value, Object type) {
    switch (type.toString()) {
      case "text":
        if (value instanceof CharSequence || value instanceof Number || value instanceof Boolean) {
          return value.toString();
        }
        break;
      case "number":
        if (value instanceof Number) {
          return value;
        }
        try {
          return Double.valueOf(String.valueOf(value));
        } catch (NumberFormatException e) {
          break;
        }
      case "boolean":
        if (value instanceof Boolean) {
          return value;
        }
        break;
      default:
        return value;
    }
    throw new YailRuntimeError("The value " + value + " is not a " + type, "Runtime Error");
  }
}
