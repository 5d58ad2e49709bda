package ixvelio.app.remove.screen.home

import android.Manifest
import android.content.Intent
import android.content.pm.PackageManager
import android.os.Build
import android.os.Bundle
import android.view.View
import androidx.activity.result.contract.ActivityResultContracts
import androidx.core.content.ContextCompat
import app.base.BaseActivity
import app.custom.ToolsClickListener
import app.custom.ViewClickListener3
import app.player.ui.ClickHandler
import app.player.ui.ControlClickListener
import app.player.ui.DialogClickListener
import app.player.ui.ProInvoker
import dk.OnClickHandler
import dk.RatingDialogFragment
import ixvelio.app.remove.R
import ixvelio.app.remove.customview.BottomSheetToolsView
import ixvelio.app.remove.customview.RotationFloatingActionButton
import ixvelio.app.remove.screen.picker.ImagePickerActivity

/**
 * The home screen: one button per tool, the tools sheet, premium (pro icon and banner) and settings.
 * Leaving it offers the rating prompt until a rating was submitted.
 */
class HomeActivity : BaseActivity(), BottomSheetToolsView.Listener {
    companion object {
        /** Actions that need the photos permission, each opening one tool's picker. */
        const val ACTION_REMOVE_OBJECTS = 2
        const val ACTION_ENHANCE = 3
        const val ACTION_RESTYLE = 4
        const val ACTION_ANIME = 5
    }

    private var pendingAction = 0

    private val permissionLauncher = registerForActivityResult(ActivityResultContracts.RequestPermission()) { granted ->
        if (granted) {
            carryOut(pendingAction)
        }
    }

    lateinit var toolsView: BottomSheetToolsView

    override fun onCreate(savedInstanceState: Bundle?) {
        super.onCreate(savedInstanceState)
        setContentView(R.layout.activity_home)
        findViewById<View>(R.id.btnPro)!!.setOnClickListener(DialogClickListener(this, 5))
        findViewById<View>(R.id.vBanner)!!.setOnClickListener(ViewClickListener3(this, 4))
        findViewById<View>(R.id.btnEnhance)!!.setOnClickListener(ClickHandler(this, 5))
        findViewById<View>(R.id.btnTryNow)!!.setOnClickListener(ControlClickListener(this, 6))
        findViewById<View>(R.id.btnRestyle)!!.setOnClickListener(ToolsClickListener(this, 3))
        findViewById<View>(R.id.btnSetting)!!.setOnClickListener(OnClickHandler(this, 3))
        toolsView = findViewById<BottomSheetToolsView>(R.id.toolsView)!!
        toolsView.listener = this
        findViewById<RotationFloatingActionButton>(R.id.fabTools)!!.clickListener = View.OnClickListener {
            if ((it as RotationFloatingActionButton).state == 2) toolsView.show() else toolsView.hide()
        }
    }

    /** Asks for the photos permission, then carries out the action once it is granted. */
    fun requestPermissionForAction(action: Int) {
        pendingAction = action
        val permission = if (Build.VERSION.SDK_INT >= 33) Manifest.permission.READ_MEDIA_IMAGES
        else Manifest.permission.READ_EXTERNAL_STORAGE
        if (ContextCompat.checkSelfPermission(this, permission) == PackageManager.PERMISSION_GRANTED) {
            carryOut(action)
        } else {
            permissionLauncher.launch(permission)
        }
    }

    private fun carryOut(action: Int) {
        when (action) {
            ACTION_REMOVE_OBJECTS -> launchRemovalPicker()
            ACTION_ENHANCE -> launchEnhancePicker()
            ACTION_RESTYLE -> launchRestylePicker()
            ACTION_ANIME -> resultLauncher.launch(Intent(this, ImagePickerActivity::class.java).putExtra("FEATURE", "ANIME"))
        }
    }

    override fun onToolSelected(tool: BottomSheetToolsView.Tool) {
        findViewById<RotationFloatingActionButton>(R.id.fabTools)!!.apply { state = 1; rotateBy(-45f) }
        when (tool) {
            BottomSheetToolsView.Tool.ENHANCE -> requestPermissionForAction(ACTION_ENHANCE)
            BottomSheetToolsView.Tool.REMOVE_OBJECT -> requestPermissionForAction(ACTION_REMOVE_OBJECTS)
            BottomSheetToolsView.Tool.RESTYLE -> requestPermissionForAction(ACTION_RESTYLE)
            BottomSheetToolsView.Tool.ANIME -> requestPermissionForAction(ACTION_ANIME)
        }
    }

    @Deprecated("Deprecated in Java")
    override fun onBackPressed() {
        val submitted = getSharedPreferences("snap_edit", MODE_PRIVATE).getBoolean("submitted_rating", false)
        if (submitted) {
            exitApp()
            return
        }
        val dialog = RatingDialogFragment.companion.newInstance(!ProInvoker.isPro())
        dialog.onExitListener = { exitApp() }
        dialog.show(supportFragmentManager, "rating")
    }

    private fun exitApp() {
        startActivity(Intent(this, ExitAppActivity::class.java))
        finish()
    }
}
