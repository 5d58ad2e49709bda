/*
 * Inflates activity_setting, binds the generated binding from the settingRoot view, and gives the
 * terms row and toggle row click listener objects built with this activity and a number.
 */
package ixvelio.app.remove.screen.setting

import android.os.Bundle
import app.base.BaseActivity
import app.player.ui.ActionClickListener
import app.player.ui.FeatureClickListener
import databinding.ActivitySettingBinding
import ixvelio.app.remove.R

/** The settings screen: terms of service, and a row whose tap flips its switch. */
class SettingActivity : BaseActivity() {
    lateinit var binding: ActivitySettingBinding

    override fun onCreate(savedInstanceState: Bundle?) {
        super.onCreate(savedInstanceState)
        setContentView(R.layout.activity_setting)
        // bind works only because setContentView has already inflated settingRoot; binding must
        // not be read before this line.
        binding = ActivitySettingBinding.bind(findViewById(R.id.settingRoot))
        binding.rowTerms.setOnClickListener(ActionClickListener(this, 4))
        binding.rowToggle.setOnClickListener(FeatureClickListener(this, 6))
    }
}
