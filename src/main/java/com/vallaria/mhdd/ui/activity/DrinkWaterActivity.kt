package com.vallaria.mhdd.ui.activity

import android.os.Bundle
import androidx.appcompat.app.AppCompatActivity
import com.vallaria.mhdd.ui.fragment.DrinkWaterFragment
import com.vallaria.mhdd.util.FragmentSwitcher

/** Hosts the drink-water page on its own; its back button closes this activity. */
class DrinkWaterActivity : AppCompatActivity() {

    override fun onCreate(savedInstanceState: Bundle?) {
        super.onCreate(savedInstanceState)
        // Needs no layout of its own: the fragment is put straight into android.R.id.content.
        val fragment = DrinkWaterFragment()
        // The can-finish flag lets the fragment's back button close this activity.
        fragment.arguments = Bundle().apply { putBoolean(DrinkWaterFragment.getCanFinishKey(), true) }
        FragmentSwitcher.getInstance().replaceFragment(this, android.R.id.content, fragment)
    }
}
