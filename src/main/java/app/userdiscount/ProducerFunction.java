package app.userdiscount;

import u50.Flow;

public interface ProducerFunction {
  /**
   * Single-method source that returns a Flow from invoke.
   */
  Flow invoke();
}
