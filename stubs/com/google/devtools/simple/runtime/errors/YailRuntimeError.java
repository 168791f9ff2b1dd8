// Stand-in for the component runtime's YailRuntimeError, with only the members this app calls.
package com.google.devtools.simple.runtime.errors;

/** An error of a running block program, with the type of error it is. */
public class YailRuntimeError extends RuntimeException {
  private final String errorType;

  public YailRuntimeError(String message, String errorType) {
    super(message);
    this.errorType = errorType;
  }

  public String getErrorType() {
    return errorType;
  }
}
