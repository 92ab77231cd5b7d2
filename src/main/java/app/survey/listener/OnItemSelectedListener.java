/*
 * Reports the position of an item the user selected.
 */
package app.survey.listener;

public interface OnItemSelectedListener {
    void onItemSelected(final int position);
}
