// Stand-in for Kawa's gnu.kawa.reflect.Invoke, with only the members this app calls.
package gnu.kawa.reflect;

import gnu.mapping.Procedure;
import gnu.mapping.Values;
import java.lang.reflect.Constructor;
import java.lang.reflect.Executable;
import java.lang.reflect.InvocationTargetException;
import java.lang.reflect.Method;
import java.util.Arrays;

/** Calls Java methods and constructors by name, converting numbers to the parameter types. */
public class Invoke extends Procedure {
  /** (object, name, args...) calls the object's method of that name. */
  public static final Invoke invoke = new Invoke('V');
  /** (class, name, args...) calls the class's static method of that name. */
  public static final Invoke invokeStatic = new Invoke('S');
  /** (class name, args...) makes an instance of the named class. */
  public static final Invoke make = new Invoke('N');

  private final char kind;

  private Invoke(char kind) {
    this.kind = kind;
  }

  @Override
  public Object applyN(Object[] args) throws Throwable {
    if (kind == 'N') {
      // The class is always looked up from the text of the first argument, whereas Kawa's make
      // also takes a class or type object.
      return call(Class.forName(args[0].toString()), null, null, Arrays.copyOfRange(args, 1, args.length));
    }
    Object[] rest = Arrays.copyOfRange(args, 2, args.length);
    if (kind == 'S') {
      return call((Class<?>) args[0], null, args[1].toString(), rest);
    }
    return call(args[0].getClass(), args[0], args[1].toString(), rest);
  }

  /**
   * Calls the first public method of type named name (its constructor where name is null) that
   * takes args. A method that returns nothing gives Values.empty.
   */
  public static Object call(Class<?> type, Object target, String name, Object[] args) throws Throwable {
    Executable[] candidates = name == null ? type.getConstructors() : type.getMethods();
    // The first method whose parameters fit is used, in the order getMethods happens to give,
    // whereas Kawa picks the most specific overload.
    for (Executable candidate : candidates) {
      Object[] converted = name == null || candidate.getName().equals(name) ? convert(candidate.getParameterTypes(), args) : null;
      if (converted == null) {
        continue;
      }
      try {
        if (name == null) {
          return ((Constructor<?>) candidate).newInstance(converted);
        }
        Object result = ((Method) candidate).invoke(target, converted);
        return ((Method) candidate).getReturnType() == void.class ? Values.empty : result;
      } catch (InvocationTargetException e) {
        throw e.getCause();
      }
    }
    throw new IllegalArgumentException("no " + (name == null ? "constructor" : "method " + name) + " of " + type.getName() + " takes " + Arrays.toString(args));
  }

  /** The arguments as the parameter types take them, or null where one does not fit. */
  private static Object[] convert(Class<?>[] types, Object[] args) {
    if (types.length != args.length) {
      return null;
    }
    Object[] converted = new Object[args.length];
    for (int i = 0; i < args.length; i++) {
      Object arg = args[i];
      Class<?> type = types[i];
      // Only int, float and boolean parameters get converted values, so a long, double or char
      // parameter never fits here, unlike Kawa, which converts to those too.
      if (type == int.class && arg instanceof Number) {
        converted[i] = ((Number) arg).intValue();
      } else if (type == float.class && arg instanceof Number) {
        converted[i] = ((Number) arg).floatValue();
      } else if (type == boolean.class && arg instanceof Boolean) {
        converted[i] = arg;
      } else if (type == String.class && arg instanceof CharSequence) {
        converted[i] = arg.toString();
      } else if (!type.isPrimitive() && (arg == null || type.isInstance(arg))) {
        converted[i] = arg;
      } else {
        return null;
      }
    }
    return converted;
  }
}
