package navigation;

/**
 * Implemented by the activity: gives screens and fragments the {@link Navigator}.
 */
public interface NavigatorProvider {

    Navigator getNavigator();
}
