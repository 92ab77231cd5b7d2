package app.di.component;

/**
 * Empty type. The constructors that take it never read the argument.
 */
public class AppComponentMarker {
    // Marker class without content
}
