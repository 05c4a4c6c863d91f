package prebooking;

import u50.g_2;

/**
 * Title and hint are written, while text, error and focus are read.
 */
public interface TextInputView {
    public void setTitle(String title);

    public void setHint(String hint);

    public g_2 getText();

    public g_2 getError();

    public g_2 getFocus();

    public void clear();
}
