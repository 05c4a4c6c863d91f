package app.marketing.settings

import com.dormeria.ui.screens.main.MainActivity

/**
 * Fills the main activity's injected fields.
 */
interface AppComponent {
    fun inject(activity: MainActivity)

    companion object {
        /**
         * Assigned by the Application before the activity is created.
         */
        lateinit var instance: AppComponent
    }
}
