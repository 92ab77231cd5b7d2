package a.a;

import java.text.SimpleDateFormat;
import java.util.Locale;

/**
 * The date format of the survey SDK's sign-in time.
 */
public class b_2 {
    public static final SimpleDateFormat a = new SimpleDateFormat("dd/MM/yyyy hh:mm:ss a", Locale.US);
}
