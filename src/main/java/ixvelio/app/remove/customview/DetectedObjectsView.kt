/*
 * A vertical layout that inflates the detected-objects panel and wires two type chips and a close
 * button to listener objects built on this view. It fills a list with one checkbox per detected
 * object id. selectType keeps selectedType in step with the chips' selected states. showObjects
 * rebuilds the list on each call, and each checkbox change goes to ObjectSelectAction with that
 * box's id and checked state.
 */
package ixvelio.app.remove.customview

import android.content.Context
import android.util.AttributeSet
import android.view.LayoutInflater
import android.widget.CheckBox
import android.widget.LinearLayout
import app.custom.ObjectSelectAction
import app.custom.ViewClickListener2
import app.custom.ViewClickListener3
import app.player.ui.DialogClickListener
import ixvelio.app.remove.R
import ixvelio.app.remove.network.model.ObjectType

/** The objects found in the image, by type (chips), each with a select toggle, and a close button. */
class DetectedObjectsView @JvmOverloads constructor(
    context: Context,
    attrs: AttributeSet? = null
) : LinearLayout(context, attrs) {
    /**
     * Starts as other, and init applies it so the Other chip starts selected.
     */
    @JvmField
    var selectedType = ObjectType.other

    @JvmField
    var onTypeChanged: (() -> Unit)? = null

    @JvmField
    var onClose: (() -> Unit)? = null

    var onObjectSelect: ((String, Boolean) -> Unit)? = null

    private val objectList: LinearLayout

    init {
        orientation = VERTICAL
        LayoutInflater.from(context).inflate(R.layout.view_detected_objects, this, true)
        objectList = findViewById<LinearLayout>(R.id.objectList)!!
        findViewById<android.view.View>(R.id.chipOther)!!.setOnClickListener(ViewClickListener2(this, 0))
        findViewById<android.view.View>(R.id.chipPerson)!!.setOnClickListener(DialogClickListener(this, 1))
        findViewById<android.view.View>(R.id.btnClose)!!.setOnClickListener(ViewClickListener3(this, 0))
        // This runs after the views are inflated, because selectType looks up the chips.
        selectType(selectedType)
    }

    /**
     * Other and person each select their own chip; any other type leaves both chips unselected.
     */
    fun selectType(type: ObjectType) {
        selectedType = type
        findViewById<android.view.View>(R.id.chipOther)!!.isSelected = type == ObjectType.other
        findViewById<android.view.View>(R.id.chipPerson)!!.isSelected = type == ObjectType.person
    }

    /** Lists the detected objects by id; toggling one reports it through [onObjectSelect]. */
    fun showObjects(ids: List<String>) {
        // Removing the old checkboxes first means a repeated call replaces the list instead of
        // adding to it.
        objectList.removeAllViews()
        ids.forEach { id ->
            objectList.addView(CheckBox(context).apply {
                // The id itself is the label, so duplicate ids give identical boxes.
                text = id
                // this@DetectedObjectsView is the panel, not the CheckBox inside apply; a new
                // action is made on each change.
                setOnCheckedChangeListener { _, checked -> ObjectSelectAction(this@DetectedObjectsView).invoke(id, checked) }
            })
        }
    }
}
