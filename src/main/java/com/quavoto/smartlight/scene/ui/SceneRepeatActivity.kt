/*
 * Lets the user choose which weekdays a scene repeats on and returns the choice as seven 0/1
 * flags. callForResult sends any existing flags, and initData copies them into selectedIndexes,
 * where index 0 is Sunday and index 6 is Saturday. initData then inflates one row per day. Each
 * row's click listener flips both its check box and the matching flag, so the list stays in step
 * with what is shown. The back arrow and the back handlers end in finish, which returns the flags
 * with RESULT_OK.
 */
package com.quavoto.smartlight.scene.ui

import android.app.Activity
import android.content.Context
import android.content.Intent
import android.os.Bundle
import android.view.View
import android.widget.CheckBox
import android.widget.RelativeLayout
import android.widget.TextView
import com.quavoto.smartlight.R
import com.quavoto.smartlight.base.view.BaseActivity
import com.quavoto.smartlight.databinding.ActivitySceneRepeatBinding

class SceneRepeatActivity : BaseActivity() {

    companion object {
        const val REQUEST_CODE = 1003
        const val FLAG_SELECTED_INDEXES = "selectedIndexes"

        fun callForResult(context: Context, selectedIndexes: ArrayList<Int>?) {
            val intent = Intent(context, SceneRepeatActivity::class.java)
            intent.putIntegerArrayListExtra(FLAG_SELECTED_INDEXES, selectedIndexes)
            (context as Activity).startActivityForResult(intent, REQUEST_CODE)
        }
    }

    private val binding by lazy { ActivitySceneRepeatBinding.inflate(layoutInflater) }
    /**
     * One flag per weekday, 1 for checked and 0 for unchecked, in the same order as weekArray.
     */
    private val selectedIndexes = mutableListOf(0, 0, 0, 0, 0, 0, 0)

    override val layoutId: Int
        get() = R.layout.activity_scene_repeat

    override fun initData() = binding.run {
        val weekArray = listOf(
            resources.getString(R.string.sunday),
            resources.getString(R.string.monday),
            resources.getString(R.string.tuesday),
            resources.getString(R.string.wednesday),
            resources.getString(R.string.thursday),
            resources.getString(R.string.friday),
            resources.getString(R.string.saturday))
        // The row count, passed on so that updateWeekView can recognise the last row.
        val lastPosition = weekArray.size
        // This local shadows the field, which is why the loop below needs the
        // this@SceneRepeatActivity qualifier.
        val selectedIndexes = intent.getIntegerArrayListExtra(FLAG_SELECTED_INDEXES)
        if (selectedIndexes != null) {
            // Copies the flags position by position, so a shorter or missing list leaves the
            // remaining days at 0.
            for (i in 0 until selectedIndexes.size) {
                this@SceneRepeatActivity.selectedIndexes[i] = selectedIndexes[i]
            }
        }
        weekArray.forEachIndexed { i, it ->
            val itemView = layoutInflater.inflate(R.layout.item_scene_repeat, binding.llWeekListContainer, false)
            llWeekListContainer.addView(itemView)
            updateWeekView(i, lastPosition, itemView, it)
        }
    }

    private fun updateWeekView(position: Int, lastPosition: Int, view: View, weekName: String) {
        val isFirst = position == 0
        // isLand marks the last row, for example position 6 of 7, which loses its divider and gets
        // the bottom-rounded background.
        val isLand = position == lastPosition -1
        view.run {
            findViewById<View>(R.id.view_line)!!.visibility = if (isLand) View.GONE else View.VISIBLE
            findViewById<TextView>(R.id.tv_week_name)!!.text = weekName
            val checkBox = findViewById<CheckBox>(R.id.checkbox)!!
            val container = findViewById<RelativeLayout>(R.id.rl_week_item)!!
            checkBox.isChecked = selectedIndexes[position] == 1
            container.setOnClickListener {
                val isChecked = checkBox.isChecked
                checkBox.isChecked = !isChecked
                // The new flag comes from the state before the flip: an unchecked box becomes
                // checked and stores 1.
                selectedIndexes[position] = if (!isChecked) 1 else 0
            }
            when {
                // isFirst is tested before isLand, so a list with a single row would get the top
                // shape.
                isFirst -> {
                    this.setBackgroundResource(R.drawable.shape_top_white)
                }
                isLand -> {
                    this.setBackgroundResource(R.drawable.shape_bottom_white)
                }
                else -> {
                    this.setBackgroundResource(R.drawable.bg_white)
                }
            }
        }
    }

    override fun initView() = binding.run {
        titleBar.setBackImageClickListener {
            finish()
        }
        onMyBackPressed(true) {
            finish()
        }
    }

    override fun onBackPressed() {
        super.onBackPressed()
        finish()
    }

    override fun finish() {
        val intent = Intent()
        // Copied into a new ArrayList because the extra takes an ArrayList and the field is
        // declared as a MutableList.
        intent.putIntegerArrayListExtra(FLAG_SELECTED_INDEXES, ArrayList<Int>(selectedIndexes))
        setResult(RESULT_OK, intent)
        super.finish()
    }

    override fun onCreate(savedInstanceState: Bundle?) {
        super.onCreate(savedInstanceState)
        setContentView(binding.root)
    }
}
