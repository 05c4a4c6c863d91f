/*
 * Shows a ticket in a web view inside a fragment whose arguments carry the ticket. The companion
 * builds a composable that hosts the fragment with those arguments, and the fragment delegates its
 * TicketContentProvider interface to that same companion. When the view is created, the fragment
 * fits insets, picks a URL based on the ticket's kind and loads it. A chrome client hides the
 * progress view as loading nears completion.
 */
package ticket

import android.os.Bundle
import android.os.Parcelable
import android.view.View
import android.webkit.WebChromeClient
import android.webkit.WebView
import androidx.compose.runtime.Composable
import androidx.core.os.bundleOf
import androidx.fragment.compose.AndroidFragment
import app.insets.EdgeToEdgeController
import app.insets.InsetsMode
import app.resources.AppResourceIds
import app.ui.BindingFragment
import com.google.android.material.appbar.MaterialToolbar
import extensions.setVisibleOrGone
import ticket.databinding.FragmentTicketBinding
import app.ticket.Ticket
import ticketscreen.TicketContentProvider

class TicketFragment : BindingFragment<FragmentTicketBinding>(), TicketContentProvider by Companion {

  /**
   * Read lazily so the arguments are only accessed on first use; a missing or non-Ticket argument
   * throws.
   */
  private val ticket: Ticket by lazy(this::readTicket)

  override val bindingInflater = FragmentTicketBinding::inflate

  override fun onViewCreated(view: View, savedInstanceState: Bundle?) {
    super.onViewCreated(view, savedInstanceState)
    EdgeToEdgeController(requireActivity().window).apply {
      fit(binding.appBar.appBarLayout) { InsetsMode.Consume }
      fit(view) { InsetsMode.Pass }
      updateSystemUiFlags()
    }
    // A mobile ticket without a fallback URL throws IllegalStateException, ending view creation.
    val url = when (ticket) {
      is Ticket.MobileTicket -> (ticket as Ticket.MobileTicket).fallbackUrl ?: error("No fallback URL provided")
      is Ticket.WebTicket -> (ticket as Ticket.WebTicket).url
    }
    binding.webView.loadUrl(url)
    binding.webView.webChromeClient = LoadProgressClient(view)
  }

  override fun createToolbar(): MaterialToolbar {
    return binding.appBar.toolbarLayout.toolbar.apply {
      setTitle(AppResourceIds.ticketTitle)
    }
  }

  private fun readTicket(): Ticket {
    return requireArguments().getParcelable<Parcelable>("ticket")!! as Ticket
  }

  companion object : TicketContentProvider {

    override fun newInstance(ticket: Ticket): @Composable () -> Unit = {
      val args = bundleOf("ticket" to ticket)
      AndroidFragment<TicketFragment>(arguments = args)
    }
  }

  private class LoadProgressClient(private val rootView: View) : WebChromeClient() {

    override fun onProgressChanged(view: WebView?, newProgress: Int) {
      super.onProgressChanged(view, newProgress)
      // Hide the loading indicator once the page is almost fully loaded.
      if (newProgress >= 95) {
        // Runs for each progress update at 95 or above, so the indicator may be hidden more than
        // once.
        val progress = rootView.findViewById<View>(R.id.progress)
        progress.setVisibleOrGone(false)
      }
    }
  }
}
