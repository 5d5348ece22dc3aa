package settings

import android.content.Context
import android.os.Bundle
import android.view.View
import android.widget.RadioGroup
import androidx.fragment.app.Fragment
import com.fenvatec.network.goldigapp.R

/** The text size that MainActivity.attachBaseContext applies (user_settings / textScaleFactor). */
class SettingsFragment : Fragment(R.layout.fragment_settings) {
    private val scales = mapOf(
        R.id.text_scale_small to 0.85f,
        R.id.text_scale_normal to 1.0f,
        R.id.text_scale_large to 1.15f,
        R.id.text_scale_largest to 1.3f
    )

    override fun onViewCreated(view: View, savedInstanceState: Bundle?) {
        val prefs = requireContext().getSharedPreferences("user_settings", Context.MODE_PRIVATE)
        val group = view.findViewById<RadioGroup>(R.id.text_scale_group)!!
        val current = prefs.getFloat("textScaleFactor", 1.0f)
        scales.entries.firstOrNull { it.value == current }?.let { group.check(it.key) }
        group.setOnCheckedChangeListener { _, id ->
            val scale = scales[id]
            // Recreating makes attachBaseContext run again with the new scale.
            if (scale != null && scale != prefs.getFloat("textScaleFactor", 1.0f)) {
                prefs.edit().putFloat("textScaleFactor", scale).commit()
                requireActivity().recreate()
            }
        }
    }
}
