// Stand-in for the component runtime's Component, with only what this app needs.
package com.google.devtools.simple.runtime.components;

/** Marks the objects that blocks may call as components. */
public interface Component {
}
