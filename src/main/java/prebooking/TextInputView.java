/*
 * Contract for a text input: title and hint setters, text, error and focus as Kotlin flows, and a
 * clear call.
 */
package prebooking;

import kotlinx.coroutines.flow.Flow;

public interface TextInputView {
    public void setTitle(String title);

    public void setHint(String hint);

    public Flow getText();

    public Flow getError();

    public Flow getFocus();

    public void clear();
}
