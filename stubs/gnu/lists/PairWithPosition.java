// Stand-in for Kawa's gnu.lists.PairWithPosition, with only the members this app calls.
package gnu.lists;

/** A pair read from a source file. Nothing here reports the position, so it is not kept. */
public class PairWithPosition extends Pair {
  private PairWithPosition(Object car, Object cdr) {
    super(car, cdr);
  }

  public static PairWithPosition make(Object car, Object cdr, Object file, int position) {
    // The file is dropped along with the position, whereas Kawa keeps both for error reports.
    return new PairWithPosition(car, cdr);
  }
}
