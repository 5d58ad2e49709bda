package ixvelio.app.remove.screen.editor

import android.content.Context
import android.graphics.Bitmap
import android.os.Bundle
import androidx.core.view.isVisible
import androidx.lifecycle.ViewModelProvider
import androidx.lifecycle.lifecycleScope
import app.custom.ViewClickListener2
import app.custom.ViewClickListener3
import app.player.ui.ClickHandler
import app.player.ui.ControlClickListener
import app.player.ui.DialogClickListener
import bindings.TutorialBinding
import databinding.EditPhotoBinding
import dialogs.ConfirmDialog
import dialogs.InfoDialog
import dk.OnClickHandler
import home.ImagePickHost
import ixvelio.app.remove.IxveLioApplication
import ixvelio.app.remove.R
import ixvelio.app.remove.util.ImageStore
import kotlinx.coroutines.launch
import pk.EditPhotoViewModel
import zj.ImageData

/** Remove objects: paint over them (or pick detected ones), remove, undo/redo, save. */
class EditPhotoActivity : ImagePickHost() {
    lateinit var binding: EditPhotoBinding

    @JvmField
    var tutorialBinding: TutorialBinding? = null

    @JvmField
    val logTag = "EditPhotoActivity"

    private val model by lazy { ViewModelProvider(this).get(EditPhotoViewModel::class.java) }

    override fun getViewModel(): EditPhotoViewModel = model

    override fun onCreate(savedInstanceState: Bundle?) {
        super.onCreate(savedInstanceState)
        binding = EditPhotoBinding.bind(layoutInflater.inflate(R.layout.activity_edit_photo, null, false))
        setContentView(binding.root)
        val pad = binding.editorView
        pad.onBrushChange = { binding.btnRemove.isEnabled = true }
        pad.toggleMaskSelect = { id, selected -> model.toggleMask(id, selected) }
        binding.detectedObjects.onObjectSelect = app.custom.MaskSelectAction(pad) as (String, Boolean) -> Unit
        // The chips call this before the new type is selected: the objects are asked for once the click is done.
        binding.detectedObjects.onTypeChanged = { model.selectedMasks.clear(); binding.detectedObjects.post { detectObjects() } }
        binding.detectedObjects.onClose = { onBrushTutorialClick() }
        binding.btnRemove.setOnClickListener(ClickHandler(this, 4))
        binding.btnUndo.setOnClickListener { undo() }
        binding.btnRedo.setOnClickListener(OnClickHandler(this, 2))
        binding.btnAction.setOnClickListener(ControlClickListener(this, 5))
        binding.tutorialSpotlight.setOnClickListener(ViewClickListener3(this, 3))
        tutorialBinding = TutorialBinding.bind(binding.tutorial).apply {
            autoAiTutorial.isVisible = !prefs().getBoolean("SHOWN_AI_TUTORIAL", false)
            btnTutorial.setOnClickListener(ViewClickListener2(this@EditPhotoActivity, 3))
            btnSkipAi.setOnClickListener(DialogClickListener(this@EditPhotoActivity, 4))
        }
        lifecycleScope.launch { model.image.collect { binding.imageView.setImageBitmap(it) } }
        lifecycleScope.launch { model.pickCancelled.collect { if (it && model.image.value == null) finish() } }
        if (savedInstanceState == null) {
            intent.data?.let { model.onImagePicked(it) } ?: pickImage("REMOVAL")
        }
    }

    private fun prefs() = IxveLioApplication.instance.getSharedPreferences("snap_edit", Context.MODE_PRIVATE)

    fun showLoading(message: String) = showLoadingDialog(message)

    /** The pad's mask, or the selected detected objects, go to removal; with neither, the user is told to paint. */
    fun removeObjects(mask: Bitmap?) {
        if (mask == null && model.selectedMasks.isEmpty()) {
            dismissTitleDialog()
            InfoDialog().apply {
                message = this@EditPhotoActivity.getString(R.string.editor_nothing_to_remove)
                onDismissed = { binding.drawingLayout.isDrawingMode = true }
            }.show(supportFragmentManager, null)
            return
        }
        model.removeObjects(mask) {
            dismissTitleDialog()
            binding.drawingLayout.binding.drawingView.apply { paths.clear(); redoStack.clear(); invalidate() }
        }
    }

    /** Takes back the last stroke in drawing mode, otherwise the last edit. */
    private fun undo() {
        val drawing = binding.drawingLayout.binding.drawingView
        if (binding.drawingLayout.isDrawingMode && drawing.paths.isNotEmpty()) {
            drawing.redoStack.push(drawing.paths.removeAt(drawing.paths.size - 1))
            drawing.invalidate()
        } else {
            model.undo()
        }
    }

    fun onAutoAiTutorialClick() {
        closeTutorial()
        binding.drawingLayout.isDrawingMode = false
        binding.detectedObjects.isVisible = true
        detectObjects()
    }

    /** Lists the image's objects of the selected type, as the server finds them. */
    private fun detectObjects() = model.detectObjects(binding.detectedObjects.selectedType, binding.detectedObjects::showObjects)

    fun onBrushTutorialClick() {
        closeTutorial()
        binding.detectedObjects.isVisible = false
        binding.drawingLayout.isDrawingMode = true
    }

    fun closeTutorial() {
        binding.tutorial.isVisible = false
    }

    fun dismissAutoAiTutorial() {
        tutorialBinding?.autoAiTutorial?.isVisible = false
    }

    /** Save: free while saves are left, otherwise after a reward ad. */
    fun handleActionClick() {
        if (isFreeLimitReached()) showRewardAdsDialog() else save()
    }

    override fun onRewardGranted() = save()

    private fun save() {
        val image = model.image.value ?: return
        val uri = ImageStore.save(this, image)
        showSavedImageDialog(ImageData(uri, model.imageId), model.sessionId, model.imageId)
    }

    @Deprecated("Deprecated in Java")
    override fun onBackPressed() {
        if (model.history.isEmpty()) return super.onBackPressed()
        ConfirmDialog().apply {
            message = this@EditPhotoActivity.getString(R.string.editor_discard_edits)
            onConfirm = { finish() }
        }.show(supportFragmentManager, null)
    }
}
