package app.ixvilin.seriesdetail;

import app.display.EldeZo;
import app.text.TextRef;
import n40.e_2;

public interface ServiceClient {

    TextRef openStream(EldeZo id);

    /**
     * fetch and send return Object, so callers must cast the result.
     */
    Object fetch(EldeZo id, e_2 continuation);

    Object send(EldeZo eldeZo, e_2 continuation);


}
