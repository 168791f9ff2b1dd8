// Stand-in for Kawa's gnu.mapping.Location, with only the members this app calls.
package gnu.mapping;

/** A named place for one value; get() throws until a value is set. */
public class Location {
  private static final Object UNBOUND = new Object();
  private final Symbol name;
  private Object value = UNBOUND;

  Location(Symbol name) {
    this.name = name;
  }

  public static Location make(Symbol name) {
    return new Location(name);
  }

  public Object get() {
    if (value == UNBOUND) {
      throw new UnboundLocationException(name);
    }
    return value;
  }

  public void set(Object value) {
    this.value = value;
  }
}
