package a.a;

import java.text.SimpleDateFormat;
import java.util.Locale;

/**
 * The date format of the survey SDK's sign-in time.
 */
public class SigninTime {
    public static final SimpleDateFormat FORMAT = new SimpleDateFormat("dd/MM/yyyy hh:mm:ss a", Locale.US);
}
