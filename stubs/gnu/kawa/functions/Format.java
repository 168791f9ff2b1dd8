// Stand-in for Kawa's gnu.kawa.functions.Format, with only the members this app calls.
package gnu.kawa.functions;

import java.util.Arrays;

public class Format {
  /**
   * (destination, format, args...): the format's text with each ~A replaced by the next argument.
   * The only destination callers give is #f, which asks for the text back.
   */
  public static Object format(Object... args) {
    // Only ~A is replaced and the destination is ignored, whereas Kawa's format handles the other
    // Common Lisp directives and can write to a port.
    String format = args[1].toString().replace("%", "%%").replace("~A", "%s");
    return String.format(format, Arrays.copyOfRange(args, 2, args.length));
  }
}
