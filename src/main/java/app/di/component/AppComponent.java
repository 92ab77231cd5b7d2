/*
 * Empty component type that DaggerAppComponent implements to expose the wired repository.
 */
package app.di.component;

public interface AppComponent {
}
