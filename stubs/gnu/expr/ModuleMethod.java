// Stand-in for Kawa's gnu.expr.ModuleMethod, with only the members this app calls.
package gnu.expr;

import gnu.mapping.CallContext;
import gnu.mapping.Procedure;
import java.util.Arrays;

/**
 * A procedure of a module, told apart by its selector. Applying it asks the module's matchN to
 * accept the arguments into the CallContext, then the module's applyN runs the matched call.
 */
public class ModuleMethod extends Procedure {
  public final ModuleBody module;
  public final int selector;
  private final Object name;
  /** (max << 12) | min: how many arguments it takes. */
  private final int numArgs;

  public ModuleMethod(ModuleBody module, int selector, Object name, int numArgs) {
    this.module = module;
    this.selector = selector;
    this.name = name;
    this.numArgs = numArgs;
  }

  @Override
  public Object applyN(Object[] args) throws Throwable {
    // Refused calls throw IllegalArgumentException here, where Kawa throws its WrongArguments or
    // WrongType.
    if (args.length < (numArgs & 0xfff) || args.length > numArgs >> 12) {
      throw new IllegalArgumentException(name + " takes no " + args.length + " arguments");
    }
    CallContext context = CallContext.getInstance();
    int code = module.matchN(this, args, context);
    if ((code & 0xffff0000) == ModuleBody.NO_MATCH_BAD_TYPE) {
      int argument = code & 0xffff;
      throw new IllegalArgumentException("argument " + argument + " of " + name + " has the wrong type: " + args[argument - 1]);
    }
    if (code != 0) {
      throw new IllegalArgumentException(name + " refuses " + Arrays.toString(args));
    }
    Object[] matched = {context.value1, context.value2, context.value3, context.value4};
    return module.applyN(this, Arrays.copyOf(matched, context.pc));
  }
}
