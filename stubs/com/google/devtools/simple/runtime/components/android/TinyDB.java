// Stand-in for the component runtime's TinyDB, with only the members this app calls.
package com.google.devtools.simple.runtime.components.android;

import android.content.Context;
import android.content.SharedPreferences;
import com.google.devtools.simple.runtime.components.Component;

/** Values kept by tag in the app's SharedPreferences, so that they outlive the activity. */
public class TinyDB implements Component {
  private final SharedPreferences preferences;

  public TinyDB(Form container) {
    preferences = container.getSharedPreferences("TinyDB", Context.MODE_PRIVATE);
  }

  /** Keeps a boolean as a boolean and anything else as its text. */
  public void StoreValue(String tag, Object value) {
    SharedPreferences.Editor editor = preferences.edit();
    // Booleans stay booleans here; App Inventor's TinyDB keeps each value as its JSON text.
    if (value instanceof Boolean) {
      editor.putBoolean(tag, (Boolean) value);
    } else {
      editor.putString(tag, String.valueOf(value));
    }
    editor.commit();
  }

  /** The value kept under the tag, or empty text where there is none. */
  public Object GetValue(String tag) {
    Object value = preferences.getAll().get(tag);
    return value == null ? "" : value;
  }
}
