// Stand-in for the component runtime's HandlesEventDispatching, with only the members this app calls.
package com.google.devtools.simple.runtime.components;

/** A form that runs the handlers of the events registered with it. */
public interface HandlesEventDispatching {
  /** Runs the handler of eventName for the component registered as componentName. */
  void dispatchEvent(Object component, String componentName, String eventName, Object[] args);
}
