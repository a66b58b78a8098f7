/*
 * Lets the user pick an air-conditioner brand for the mesh node passed in the launching intent,
 * then opens the matching screen with that node and the chosen brand. initView binds the views and
 * builds the adapter with the search field as a header row; initData then attaches the listeners
 * and loads the first list, so it relies on the lateinit fields set in initView. Each edit to the
 * search text rebuilds the list and the letters shown on the index bar. Tapping a letter jumps to
 * that section, and normal scrolling keeps the sticky section letter and the index selection in
 * step with the top row. The header occupies adapter positions before the data, so every
 * conversion between the two adds or subtracts headerLayoutCount.
 */
package com.quavoto.smartlight.device.ui

import android.content.Context
import android.content.Intent
import android.text.Editable
import android.text.TextWatcher
import android.view.View
import android.widget.EditText
import android.widget.ImageView

import androidx.recyclerview.widget.LinearLayoutManager
import androidx.recyclerview.widget.RecyclerView

import com.quavoto.smartlight.R
import com.quavoto.smartlight.base.view.BaseActivityWithPresenter
import com.quavoto.smartlight.databinding.ActivitySelectAirconditionBrandBinding
import com.quavoto.smartlight.device.adapter.AirConditionBrandAdapter
import com.quavoto.smartlight.device.bean.AirConditionBrandListBuilder
import com.quavoto.smartlight.device.bean.AirConditionBrandListItem
import com.quavoto.smartlight.device.mvp.presenter.SelectAirConditionPresenter
import com.quavoto.smartlight.device.mvp.view.SelectAirConditionView

import no.nordicsemi.android.mesh.transport.ProvisionedMeshNode

class SelectAirConditionBranActivity :
    BaseActivityWithPresenter<SelectAirConditionPresenter, SelectAirConditionView>(),
    SelectAirConditionView {

    companion object {
        const val EXTRA_BRAND_CODE = "extra_brand_code"
        private const val EXTRA_DEVICE = "EXTRA_DEVICE"
        const val EXTRA_BRAND_NAME = "extra_brand_name"

        /**
         * Starts the activity directly and returns nothing, so callers cannot add flags or extras
         * of their own.
         */
        fun getCallIntent(context: Context, node: ProvisionedMeshNode) {
            val intent = Intent(context, SelectAirConditionBranActivity::class.java)
            intent.putExtra(EXTRA_DEVICE, node)
            context.startActivity(intent)
        }
    }

    /**
     * Stays null if the intent lacks the extra, and then tapping a brand does nothing.
     */
    private var deviceInfoBean: ProvisionedMeshNode? = null

    private lateinit var binding: ActivitySelectAirconditionBrandBinding
    private lateinit var brandAdapter: AirConditionBrandAdapter
    private lateinit var etSearch: EditText
    private lateinit var ivClearSearch: ImageView

    private val layoutManager by lazy { LinearLayoutManager(mContext) }

    /**
     * Set only for the duration of an index-bar jump, so the scroll listener does not overwrite
     * the letter that scrollToLetter has just chosen.
     */
    private var isScrollingFromIndexBar = false

    override val createPresenter: () -> SelectAirConditionPresenter = {
        SelectAirConditionPresenter(this)
    }

    override val layoutId: Int get() = R.layout.activity_select_aircondition_brand

    override val mContext: Context get() = this

    override fun initData() {
        binding.titleBar.setBackImageClickListener { finish() }
        // Loads the list for an empty keyword so the screen is filled before any text is typed.
        refreshBrandList("")

        etSearch.addTextChangedListener(object : TextWatcher {
            override fun beforeTextChanged(s: CharSequence?, start: Int, count: Int, after: Int) {}

            override fun onTextChanged(s: CharSequence?, start: Int, before: Int, count: Int) {}

            override fun afterTextChanged(s: Editable?) {
                val keyword = s?.toString().orEmpty()
                // The clear button is shown only while there is text to clear.
                ivClearSearch.visibility = if (keyword.isEmpty()) View.GONE else View.VISIBLE
                refreshBrandList(keyword)
            }
        })

        // Setting empty text fires afterTextChanged, which reloads the list and hides this button.
        ivClearSearch.setOnClickListener { etSearch.setText("") }

        binding.letterIndexBar.onLetterChangedListener = { letter ->
            scrollToLetter(letter)
        }

        binding.rvBrands.addOnScrollListener(object : RecyclerView.OnScrollListener() {
            override fun onScrolled(recyclerView: RecyclerView, dx: Int, dy: Int) {
                // Index bar jumps update the sticky header themselves
                if (!isScrollingFromIndexBar) {
                    updateStickyHeaderAndIndex()
                }
            }
        })
    }

    override fun initView() {
        // The !! throws if the layout has no view with this root id.
        binding = ActivitySelectAirconditionBrandBinding.bind(findViewById<View>(R.id.airConditionBrandRoot)!!)
        deviceInfoBean = intent.getParcelableExtra(EXTRA_DEVICE)
        brandAdapter = AirConditionBrandAdapter { brand -> onBrandSelected(brand) }
        binding.rvBrands.layoutManager = layoutManager

        val headerView =
            layoutInflater.inflate(R.layout.layout_air_condition_brand_search_header, null, false)
        etSearch = headerView.findViewById<EditText>(R.id.etSearch)!!
        ivClearSearch = headerView.findViewById<ImageView>(R.id.ivClearSearch)!!
        // Adding the header shifts every data row down by headerLayoutCount adapter positions.
        brandAdapter.addHeaderView(headerView)

        binding.rvBrands.adapter = brandAdapter
    }

    private fun onBrandSelected(brand: AirConditionBrandListItem.Brand) {
        deviceInfoBean?.let {
            AirConditionMatchActivity.getCallIntent(mContext, it,brand.brand)
        }
    }

    private fun refreshBrandList(keyword: String) {
        val items =
            AirConditionBrandListBuilder.buildItems(AirConditionBrandListBuilder.filterByKeyword(keyword))
        brandAdapter.setList(items)
        val letters = AirConditionBrandListBuilder.availableIndexLetters(items)
        binding.letterIndexBar.setAvailableLetters(letters)
        binding.letterIndexBar.visibility = if (letters.isEmpty()) View.GONE else View.VISIBLE
        if (items.isNotEmpty()) {
            // Posted so the first visible position is read after the RecyclerView has laid out the
            // new items.
            binding.rvBrands.post { updateStickyHeaderAndIndex() }
        } else {
            binding.stickySectionBar.visibility = View.GONE
            binding.letterIndexBar.setSelectedLetter(null)
        }
    }

    private fun scrollToLetter(letter: Char) {
        val data = brandAdapter.data
        // A negative result means no section exists for the letter, and the tap is ignored.
        val section = AirConditionBrandListBuilder.firstPositionForLetter(data, letter)
        if (section < 0) return
        isScrollingFromIndexBar = true
        // For example, with one header row and a section at data index 5, the target is adapter
        // position 6, and offset 0 puts that row at the top.
        val target = section + brandAdapter.headerLayoutCount
        layoutManager.scrollToPositionWithOffset(target, 0)
        binding.tvStickyLetter.text = letter.toString()
        binding.stickySectionBar.visibility = View.VISIBLE
        binding.letterIndexBar.setSelectedLetter(letter)
        // Cleared in a post rather than inline, so the flag stays set while the requested scroll
        // is laid out.
        binding.rvBrands.post { isScrollingFromIndexBar = false }
    }

    private fun updateStickyHeaderAndIndex() {
        val data = brandAdapter.data
        if (data.isEmpty()) {
            binding.stickySectionBar.visibility = View.GONE
            binding.letterIndexBar.setSelectedLetter(null)
            return
        }
        val firstVisible = layoutManager.findFirstVisibleItemPosition()
        // Happens before the first layout; the current sticky and index state is left as it is.
        if (firstVisible == RecyclerView.NO_POSITION) return
        // With the search header at adapter position 0 on top, this gives -1, so the sticky bar
        // hides while the header is visible.
        val dataPosition = firstVisible - brandAdapter.headerLayoutCount
        if (dataPosition < 0) {
            binding.stickySectionBar.visibility = View.GONE
            return
        }
        // A null letter hides the sticky bar but leaves the index bar's previous selection in
        // place.
        val letter = AirConditionBrandListBuilder.sectionLetterAtPosition(data, dataPosition)
        if (letter != null) {
            binding.tvStickyLetter.text = letter.toString()
            binding.stickySectionBar.visibility = View.VISIBLE
            binding.letterIndexBar.setSelectedLetter(letter)
        } else {
            binding.stickySectionBar.visibility = View.GONE
        }
    }
}
