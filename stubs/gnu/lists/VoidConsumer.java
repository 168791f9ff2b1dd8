// Stand-in for Kawa's gnu.lists.VoidConsumer, with only the members this app calls.
package gnu.lists;

/** Discards every value written to it. */
public class VoidConsumer implements Consumer {
  public static final VoidConsumer instance = new VoidConsumer();

  @Override
  public void writeObject(Object value) {
  }
}
