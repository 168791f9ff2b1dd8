// Stand-in for Kawa's gnu.mapping.ThreadLocation, with only the members this app calls.
package gnu.mapping;

import java.util.Map;
import java.util.concurrent.ConcurrentHashMap;

/**
 * The location of a symbol that every caller shares: getInstance gives the same location for the
 * same symbol. No caller binds a value for one thread only, so all threads see one value.
 */
public class ThreadLocation extends Location {
  private static final Map<Symbol, ThreadLocation> instances = new ConcurrentHashMap<>();

  private ThreadLocation(Symbol name) {
    super(name);
  }

  public static ThreadLocation getInstance(Symbol name, Object property) {
    // The property is ignored and the symbol alone is the key, whereas Kawa looks the location up
    // by name and property together.
    return instances.computeIfAbsent(name, ThreadLocation::new);
  }
}
