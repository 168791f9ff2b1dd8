// Stand-in for the component runtime's Label, with only the members this app calls.
package com.google.devtools.simple.runtime.components.android;

import android.widget.TextView;
import com.google.devtools.simple.runtime.components.Component;

/** A text on its form. */
public class Label extends TextView implements Component {
  public Label(Form container) {
    super(container);
    container.add(this);
  }

  public void Text(String text) {
    setText(text);
  }

  public void FontSize(float size) {
    setTextSize(size);
  }

  public void Visible(boolean visible) {
    setVisibility(visible ? VISIBLE : GONE);
  }
}
