// Stand-in for the component runtime's TextBox, with only the members this app calls.
package com.google.devtools.simple.runtime.components.android;

import android.widget.EditText;
import com.google.devtools.simple.runtime.components.Component;

/** A box on its form that the user types into. */
public class TextBox extends EditText implements Component {
  public TextBox(Form container) {
    super(container);
    container.add(this);
  }

  public String Text() {
    return getText().toString();
  }

  public void Hint(String hint) {
    setHint(hint);
  }

  public void Visible(boolean visible) {
    setVisibility(visible ? VISIBLE : GONE);
  }
}
