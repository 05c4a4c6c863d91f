/*
 * ServiceFactory whose createEmptyValue returns a new EmptyValue on each call rather than a shared
 * one.
 */
package emptyvalue;

import service.loader.ServiceFactory;
import service.loader.ServiceInstance;

public final class EmptyValueProvider implements ServiceFactory {
  @Override
  public ServiceInstance createEmptyValue() {
    return new EmptyValue();
  }
}
