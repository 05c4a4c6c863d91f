package user.privacy

import android.os.Bundle
import androidx.compose.runtime.Composable
import androidx.lifecycle.ViewModel
import app.service2.PrivacyViewModelFactory

@Composable
fun UserPrivacyScreen(
    viewModel: ViewModel = c6.b(
        UserPrivacyViewModel::class,
        factory = PrivacyViewModelFactory.instance
    )
) {
    u5.a(
        PrivacyScreenViewModel::class.java,
        v1.m_2.a_6,
        u5.b(),
        Bundle.EMPTY,
    ) {
        // The supplied view model must be a UserPrivacyViewModel; any other type throws
        // ClassCastException.
        it.setViewModel(viewModel as UserPrivacyViewModel)
    }
}
