package app.auth.error;

/**
 * Represents an application error exception
 */
public class ApiException extends Exception {

  public ApiException(final String message) {
    super(message);
  }

  @Override
  public String getMessage() {
    return super.getMessage();
  }
}
