// Stand-in for Kawa's gnu.expr.ModuleBody, with only the members this app calls.
package gnu.expr;

import gnu.lists.Consumer;
import gnu.mapping.CallContext;

/**
 * The code behind a module's ModuleMethods. matchN and applyN pass a call on to the match and
 * apply method for its argument count; a subclass overrides those for its selectors, and the ones
 * here refuse.
 */
public abstract class ModuleBody {
  /** A match code: this plus the argument's number (from 1) refuses that argument's type. */
  public static final int NO_MATCH_BAD_TYPE = 0xfff40000;
  /** A match code: no procedure of this module takes these arguments. */
  public static final int NO_MATCH = -1;

  public int matchN(ModuleMethod proc, Object[] args, CallContext context) {
    switch (args.length) {
      case 0:
        return match0(proc, context);
      case 1:
        return match1(proc, args[0], context);
      case 2:
        return match2(proc, args[0], args[1], context);
      // There is no three-argument case here, so three arguments are refused; Kawa's ModuleBody
      // passes them to match3 and apply3.
      case 4:
        return match4(proc, args[0], args[1], args[2], args[3], context);
      default:
        return NO_MATCH;
    }
  }

  public Object applyN(ModuleMethod proc, Object[] args) throws Throwable {
    switch (args.length) {
      case 0:
        return apply0(proc);
      case 1:
        return apply1(proc, args[0]);
      case 2:
        return apply2(proc, args[0], args[1]);
      case 4:
        return apply4(proc, args[0], args[1], args[2], args[3]);
      default:
        throw refused(proc);
    }
  }

  public int match0(ModuleMethod proc, CallContext context) {
    return NO_MATCH;
  }

  public int match1(ModuleMethod proc, Object arg1, CallContext context) {
    return NO_MATCH;
  }

  public int match2(ModuleMethod proc, Object arg1, Object arg2, CallContext context) {
    return NO_MATCH;
  }

  public int match4(ModuleMethod proc, Object arg1, Object arg2, Object arg3, Object arg4, CallContext context) {
    return NO_MATCH;
  }

  public Object apply0(ModuleMethod proc) throws Throwable {
    throw refused(proc);
  }

  public Object apply1(ModuleMethod proc, Object arg1) throws Throwable {
    throw refused(proc);
  }

  public Object apply2(ModuleMethod proc, Object arg1, Object arg2) throws Throwable {
    throw refused(proc);
  }

  public Object apply4(ModuleMethod proc, Object arg1, Object arg2, Object arg3, Object arg4) throws Throwable {
    throw refused(proc);
  }

  private RuntimeException refused(ModuleMethod proc) {
    return new IllegalStateException(getClass().getName() + " has no selector " + proc.selector);
  }

  /** Ends a module body's run: gives the caller back its consumer, then rethrows what was thrown. */
  public static void runCleanup(CallContext context, Throwable thrown, Consumer saved) {
    // When nothing was thrown, Kawa's runCleanup first runs the context until done; this stub only
    // restores the consumer and rethrows.
    context.consumer = saved;
    if (thrown instanceof RuntimeException) {
      throw (RuntimeException) thrown;
    }
    if (thrown instanceof Error) {
      throw (Error) thrown;
    }
    if (thrown != null) {
      throw new RuntimeException(thrown);
    }
  }
}
