// Stand-in for Kawa's kawa.standard.require, with only the members this app calls.
package kawa.standard;

import gnu.expr.ModuleInfo;

public class require {
  /** The module's instance: the one registered for the class, or a new one. */
  public static Object find(String className) throws Exception {
    return ModuleInfo.find(className);
  }
}
