/*
 * Maps onboarding data into UI models. It turns a step list into per-step progress states,
 * registration details into a Details content with null names replaced by empty strings, and a
 * string into a Permissions placeholder. The public functions only delegate to the private
 * builders below them.
 */
package registration;

import app.onboarding2.RegistrationDetailsData;
import app.onboarding2.StepType;
import app.ui.composables.StepState;
import java.util.ArrayList;
import java.util.Iterator;
import java.util.List;
import kotlin.collections.CollectionsKt;
import kotlin.jvm.internal.DefaultConstructorMarker;

public abstract class StateMapperKt {
  public static final List mapSteps(List $this$mapSteps, StepType current) {
    return buildSteps($this$mapSteps, current);
  }

  public static final OnboardingState.Ready.ReadyContent.Details toUiModel(RegistrationDetailsData $this$toUiModel) {
    return buildUiModel($this$toUiModel);
  }

  public static final OnboardingState.Ready.ReadyContent.Permissions toPlaceholder(String $this$toPlaceholder) {
    return buildPlaceholder($this$toPlaceholder);
  }

  /**
   * Every element must be a ReadyContent, or the cast inside the loop throws. If no step matches
   * current, including when the list is empty, the result is an empty list.
   */
  private static final List buildSteps(List $this$buildSteps, StepType current) {
    int currentIndex = -1;
    int itemIndex = 0;
    Iterator iterator = $this$buildSteps.iterator();
    while (iterator.hasNext()) {
      Object item$iv = iterator.next();
      OnboardingState.Ready.ReadyContent state = (OnboardingState.Ready.ReadyContent)item$iv;
      // Steps are compared with ==, and the loop stops at the first match, so when a step appears
      // twice only the earliest one counts as current.
      if(state.getStep() == current){
        currentIndex = itemIndex;
        break;
      }
      itemIndex++;
    }
    if (currentIndex == -1) {
      return CollectionsKt.emptyList();
    }
    // Steps before the current one are done, the current one is in progress, the rest are upcoming.
    int size = $this$buildSteps.size();
    ArrayList steps = new ArrayList(size);
    for (int index = 0; index < size; index++) {
      // For four steps with current at index 2, the result is Done, Done, InProgress, Upcoming.
      steps.add(index < currentIndex ? StepState.DoneStep.INSTANCE : (index == currentIndex ? StepState.InProgressStep.INSTANCE : StepState.UpcomingStep.INSTANCE));
    }
    return steps;
  }

  private static final OnboardingState.Ready.ReadyContent.Details buildUiModel(RegistrationDetailsData $this$buildUiModel) {
    String firstName;
    String lastName;
    // First and last names fall back to empty strings when null, while the email and the other
    // fields pass through unchanged.
    return new OnboardingState.Ready.ReadyContent.Details(
        $this$buildUiModel.getTermsOfServiceUrl(),
        $this$buildUiModel.getPrivacyPolicyUrl(),
        $this$buildUiModel.getImprintUrl(),
        $this$buildUiModel.isReceiptsActivated(),
        $this$buildUiModel.isNewslettersActivated(),
        $this$buildUiModel.isEmailMandatory(),
        $this$buildUiModel.getMinimumAge(),
        (firstName = $this$buildUiModel.getFirstName()) == null ? "" : firstName,
        (lastName = $this$buildUiModel.getLastName()) != null ? lastName : "",
        $this$buildUiModel.getEmail(),
        $this$buildUiModel.isTermsConfirmed(),
        $this$buildUiModel.getMinimumAgeConfirmed(),
        false,
        false,
        12288,
        (DefaultConstructorMarker)null);
  }


  private static final OnboardingState.Ready.ReadyContent.Permissions buildPlaceholder(String $this$buildPlaceholder) {
    // The given string becomes the fourth argument, and the three flags before it are passed as
    // false.
    return new OnboardingState.Ready.ReadyContent.Permissions(false, false, false, $this$buildPlaceholder, 7, (DefaultConstructorMarker)null);
  }

}
