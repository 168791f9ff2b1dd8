// Stand-in for the component runtime's Button, with only the members this app calls.
package com.google.devtools.simple.runtime.components.android;

import com.google.devtools.simple.runtime.components.Component;
import com.google.devtools.simple.runtime.events.EventDispatcher;

/** A button on its form; a tap fires its Click event. */
public class Button extends android.widget.Button implements Component {
  public Button(Form container) {
    super(container);
    container.add(this);
    setOnClickListener(view -> EventDispatcher.dispatchEvent(this, "Click"));
  }

  public void Text(String text) {
    setText(text);
  }

  public void Width(int pixels) {
    // Here -1 fills and -2 wraps; App Inventor's -1 is automatic, -2 fills.
    getLayoutParams().width = pixels;
    requestLayout();
  }

  public void Visible(boolean visible) {
    setVisibility(visible ? VISIBLE : GONE);
  }
}
