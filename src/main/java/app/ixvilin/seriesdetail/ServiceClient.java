/*
 * Operations on an EldeZo: openStream returns a TextRef directly, while fetch and send take a
 * Continuation and return Object.
 */
package app.ixvilin.seriesdetail;

import app.display.EldeZo;
import app.text.TextRef;
import kotlin.coroutines.Continuation;

public interface ServiceClient {

    TextRef openStream(EldeZo id);

    Object fetch(EldeZo id, Continuation continuation);

    Object send(EldeZo eldeZo, Continuation continuation);


}
