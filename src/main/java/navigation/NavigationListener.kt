package navigation

import android.view.MenuItem
import com.fenvatec.network.goldigapp.R
import com.fenvatec.network.goldigapp.ui.MainActivity
import com.google.android.material.navigation.NavigationBarView

/** Shows the tab of the chosen bottom navigation item. */
class NavigationListener(private val activity: MainActivity) : NavigationBarView.OnItemSelectedListener {
    override fun onNavigationItemSelected(item: MenuItem): Boolean {
        activity.showFragment(
            when (item.itemId) {
                R.id.navigation_mining -> activity.miningFragment
                R.id.navigation_settings -> activity.settingsFragment
                else -> activity.walletFragment
            }
        )
        return true
    }
}
