// Stand-in for Kawa's kawa.lib.ports, with only the members this app calls.
package kawa.lib;

/** The output port is the standard output. */
public class ports {
  public static void display(Object value) {
    // Prints Java's text for the value, so true shows as true rather than Kawa's #t.
    System.out.print(value);
  }

  public static void forceOutput() {
    System.out.flush();
  }
}
