/*
 * Contract with a single callback invoked when the back button is clicked.
 */
package prebooking;

public interface Refreshable {
    public void onBackButtonClick();
}
