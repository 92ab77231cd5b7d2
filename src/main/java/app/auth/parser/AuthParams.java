/*
 * Groups five strings passed to the constructor in the order label, category, detail, extra,
 * action. The fields stay public and can be reassigned later.
 */
package app.auth.parser;

/**
 * Helper POJO class holding five string parameters
 */
public class AuthParams {

  public String label;
  public String category;
  public String detail;
  public String extra;
  public String action;

  public AuthParams(final String label, final String category, final String detail, final String extra,
                    final String action) {
    this.label = label;
    this.category = category;
    this.detail = detail;
    this.extra = extra;
    this.action = action;
  }
}
