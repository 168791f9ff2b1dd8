// Stand-in for Kawa's gnu.kawa.functions.GetNamedPart, with only the members this app calls.
package gnu.kawa.functions;

import gnu.kawa.reflect.Invoke;
import gnu.mapping.Procedure;

public class GetNamedPart extends Procedure {
  /** (object, name) gives a procedure that calls the object's method of that name. */
  public static final GetNamedPart getNamedPart = new GetNamedPart();

  @Override
  public Object applyN(Object[] args) {
    Object object = args[0];
    String name = args[1].toString();
    // This always gives a method caller, whereas Kawa's getNamedPart can also give a field's value
    // or a class member.
    return new Procedure() {
      @Override
      public Object applyN(Object[] methodArgs) throws Throwable {
        return Invoke.call(object.getClass(), object, name, methodArgs);
      }
    };
  }
}
