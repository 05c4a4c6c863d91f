/*
 * Wraps a plain-text share in the system chooser. The Builder collects the MIME type, text and
 * chooser title. createIntent() wraps an ACTION_SEND intent in a chooser, and start() launches it.
 */
package sharing

import android.content.Context
import android.content.Intent

/**
 * Shares content through the platform's chooser.
 */
object ShareSupport {

    /**
     * Builds an [Intent.ACTION_SEND] intent and starts the chooser for it, headed by the title.
     */
    class Builder(private val context: Context) {
        private var type: String? = null
        private var text: CharSequence? = null
        private var title: CharSequence? = null

        fun setType(type: String): Builder = apply { this.type = type }

        fun setText(text: CharSequence): Builder = apply { this.text = text }

        fun setTitle(title: CharSequence): Builder = apply { this.title = title }

        fun createIntent(): Intent {
            val sendIntent = Intent(Intent.ACTION_SEND).apply {
                // An unset type or text stays null on the send intent.
                type = this@Builder.type
                putExtra(Intent.EXTRA_TEXT, text)
            }
            return Intent.createChooser(sendIntent, title)
        }

        fun start() {
            val intent = createIntent()
            // Starting an activity from a non-Activity context needs FLAG_ACTIVITY_NEW_TASK, or
            // startActivity throws.
            if (context !is android.app.Activity) intent.addFlags(Intent.FLAG_ACTIVITY_NEW_TASK)
            context.startActivity(intent)
        }
    }
}
