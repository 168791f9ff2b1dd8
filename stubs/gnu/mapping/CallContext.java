// Stand-in for Kawa's gnu.mapping.CallContext, with only the members this app calls.
package gnu.mapping;

import gnu.lists.Consumer;

/** A thread's call state: where values are written, and the arguments a module matched. */
public class CallContext {
  private static final ThreadLocal<CallContext> current = ThreadLocal.withInitial(CallContext::new);

  public Consumer consumer;
  public Object value1;
  public Object value2;
  public Object value3;
  public Object value4;
  public Procedure proc;
  /** The number of matched arguments. */
  public int pc;

  public static CallContext getInstance() {
    return current.get();
  }
}
