package registration;

import app.flow.FlowLoggingKt;
import kotlinx.coroutines.CoroutineName;
import kotlinx.coroutines.CoroutineScope;
import kotlinx.coroutines.CoroutineScopeKt;
import kotlinx.coroutines.Dispatchers;
import kotlinx.coroutines.channels.BufferOverflow;
import kotlinx.coroutines.flow.MutableSharedFlow;
import kotlinx.coroutines.flow.SharedFlowKt;
import kotlinx.coroutines.flow.MutableStateFlow;

public final class RegistrationModule {
  public final CoroutineScope provideScope() {
    // Each call returns a new scope with its own Job, named Registration. It runs on
    // Main.immediate, which skips redispatch when already on the main thread.
    return CoroutineScopeKt.CoroutineScope((new CoroutineName("Registration")).plus(Dispatchers.getMain().getImmediate()));
  }

  public final MutableSharedFlow provideBuffer() {
    // All three are the defaults: no replay, no extra buffer, suspend on overflow. Emitters wait
    // for subscribers, and late subscribers miss earlier events.
    return SharedFlowKt.MutableSharedFlow(0, 0, BufferOverflow.SUSPEND);
  }

  public final MutableStateFlow provideRepository() {
    // Calls provideScope itself, so this flow lives in a scope separate from the injected one. It
    // starts at Init.
    return FlowLoggingKt.toLoggedStateFlow(OnboardingState.Init.INSTANCE, this.provideScope(), "Registration");
  }
}
