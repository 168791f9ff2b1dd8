// Stand-in for Kawa's gnu.lists.LList, with only the members this app calls.
package gnu.lists;

import java.util.ArrayList;
import java.util.List;

/** A Scheme list: Empty, or a Pair whose cdr is a list. */
public class LList {
  public static final LList Empty = new LList();

  LList() {
  }

  /** The items of the array from offset on, in order. */
  public static LList makeList(Object[] items, int offset) {
    LList list = Empty;
    for (int i = items.length - 1; i >= offset; i--) {
      list = Pair.make(items[i], list);
    }
    return list;
  }

  public static LList list1(Object item1) {
    return Pair.make(item1, Empty);
  }

  public static LList list2(Object item1, Object item2) {
    return makeList(new Object[] {item1, item2}, 0);
  }

  public static LList list4(Object item1, Object item2, Object item3, Object item4) {
    return makeList(new Object[] {item1, item2, item3, item4}, 0);
  }

  /** Reverses the list by turning its own pairs around. */
  public static LList reverseInPlace(LList list) {
    LList reversed = Empty;
    while (list != Empty) {
      Pair pair = (Pair) list;
      list = (LList) pair.cdr;
      pair.cdr = reversed;
      reversed = pair;
    }
    return reversed;
  }

  public Object[] toArray() {
    List<Object> items = new ArrayList<>();
    for (LList rest = this; rest != Empty; rest = (LList) ((Pair) rest).cdr) {
      items.add(((Pair) rest).car);
    }
    return items.toArray();
  }
}
