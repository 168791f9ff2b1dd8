// Stand-in for the component runtime's EventDispatcher, with only the members this app calls.
package com.google.devtools.simple.runtime.events;

import com.google.devtools.simple.runtime.components.HandlesEventDispatching;
import java.util.ArrayList;
import java.util.HashMap;
import java.util.LinkedHashSet;
import java.util.Map;
import java.util.Set;
import java.util.WeakHashMap;

/** Hands the events that components fire to the forms that registered for them. */
public final class EventDispatcher {
  /** For each form, the names of the components registered for each event. */
  private static final Map<HandlesEventDispatching, Map<String, Set<String>>> registries = new WeakHashMap<>();

  private EventDispatcher() {
  }

  public static void registerEventForDelegation(HandlesEventDispatching form, String componentName, String eventName) {
    registries.computeIfAbsent(form, key -> new HashMap<>()).computeIfAbsent(eventName, key -> new LinkedHashSet<>()).add(componentName);
  }

  /** Takes the name off the event for every form. */
  public static void unregisterEventForDelegation(String componentName, String eventName) {
    for (Map<String, Set<String>> registry : registries.values()) {
      Set<String> names = registry.get(eventName);
      if (names != null) {
        names.remove(componentName);
      }
    }
  }

  /**
   * Calls each registered form's dispatchEvent once for every name registered for the event; the
   * form checks that the name is bound to this very component.
   */
  public static void dispatchEvent(Object component, String eventName, Object... args) {
    for (Map.Entry<HandlesEventDispatching, Map<String, Set<String>>> entry : new ArrayList<>(registries.entrySet())) {
      for (String name : new ArrayList<>(entry.getValue().getOrDefault(eventName, Set.of()))) {
        entry.getKey().dispatchEvent(component, name, eventName, args);
      }
    }
  }

  public static String makeFullEventName(String componentName, String eventName) {
    return componentName + "$" + eventName;
  }
}
