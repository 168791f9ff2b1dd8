// Stand-in for Kawa's kawa.lang.Promise, with only the members this app calls.
package kawa.lang;

import gnu.mapping.Procedure;

/** A thunk evaluated the first time it is forced; later forces give the same value. */
public class Promise {
  private Procedure thunk;
  private Object value;

  public Promise(Procedure thunk) {
    this.thunk = thunk;
  }

  public Object force() throws Throwable {
    if (thunk != null) {
      value = thunk.apply0();
      thunk = null;
    }
    return value;
  }
}
