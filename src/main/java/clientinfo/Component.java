/*
 * Component contract whose single method returns a ViewModelContract.
 */
package clientinfo;

public interface Component {
  ViewModelContract getViewModel();
}
