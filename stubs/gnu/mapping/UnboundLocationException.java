// Stand-in for Kawa's gnu.mapping.UnboundLocationException, with only the members this app calls.
package gnu.mapping;

public class UnboundLocationException extends RuntimeException {
  private final Object name;
  private String position = "";

  public UnboundLocationException(Object name) {
    this.name = name;
  }

  /** Names the source position of the code that read the location. */
  public void setLine(String file, int line, int column) {
    position = " at " + file + ":" + line + ":" + column;
  }

  @Override
  public String getMessage() {
    return "unbound location " + name + position;
  }
}
