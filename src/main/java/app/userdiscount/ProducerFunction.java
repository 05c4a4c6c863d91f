/*
 * Single method returning a raw Flow with no declared element type.
 */
package app.userdiscount;

import kotlinx.coroutines.flow.Flow;

public interface ProducerFunction {
  Flow invoke();
}
