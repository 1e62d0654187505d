/*
 * Shows a city picker: a full list of cities grouped under letter headers, a letter sidebar that
 * jumps within that list, and a search box that swaps the full list for a filtered one. Cities
 * come from Constant.allCity, and letter positions are recorded in alphaIndexer while
 * CityListAdapter is being built. Typing filters curCityList into searchCityList, which the search
 * adapter shares, so it is refilled in place. Tapping a city in either list returns that
 * AreaResponse to the caller under the key "INTENT_CITY" with RESULT_OK and closes the screen.
 */
package com.selvolix.afu.passenger.ui.address

import android.app.Activity
import android.content.Context
import android.content.Intent
import android.os.Bundle
import android.os.Handler
import android.text.Editable
import android.text.TextUtils
import android.text.TextWatcher
import android.view.LayoutInflater
import android.view.View
import android.view.ViewGroup
import android.view.inputmethod.EditorInfo
import android.widget.AbsListView
import android.widget.BaseAdapter
import android.widget.TextView

import com.selvolix.afu.passenger.R
import com.selvolix.afu.passenger.bean.response.AreaResponse
import com.selvolix.afu.passenger.constants.Constant
import com.selvolix.afu.passenger.ui.base.BaseActivity
import com.selvolix.afu.passenger.views.LetterListView

import kotlinx.android.synthetic.main.activity_city.*

class CityActivity : BaseActivity(),
    AbsListView.OnScrollListener {
    private lateinit var cityListAdapter: CityListAdapter
    private var isScroll: Boolean = false
    private lateinit var searchCityListAdapter: SearchCityListAdapter
    var searchCityList = ArrayList<AreaResponse>()
    var totalCityList = ArrayList<AreaResponse>()// 城市列表
    var curCityList = ArrayList<AreaResponse>()// 当前城市列表
    private var handler = Handler()
    // Maps an uppercase first letter of cityCode to the position of the first city in the run
    // starting with it; filled in CityListAdapter's init and read by LetterListViewListener.
    private var alphaIndexer = HashMap<String, Int>()


    override fun getLayout(): Int = R.layout.activity_city

    // The order matters: initView creates the search adapter over searchCityList, and initData
    // loads the cities before CityListAdapter reads them and builds alphaIndexer.
    override fun onCreate(savedInstanceState: Bundle?) {
        super.onCreate(savedInstanceState)
        initView()
        initData()
        initListener()
    }

    private fun initView() {
        handler = Handler()
        // The adapter keeps this exact list object, so setSearchCityList only clears and adds to
        // it; assigning a new list to the field would leave the adapter showing stale data.
        searchCityListAdapter = SearchCityListAdapter(this, searchCityList)
        searchCityLv.adapter = searchCityListAdapter
        tvCancel.setOnClickListener {
            finish()
        }
    }

    private fun initData() {
        // Must run before the adapter is created, because the adapter captures the totalCityList
        // reference at construction.
        initTotalCityList()
        cityListAdapter = CityListAdapter(this, totalCityList)
        totalCityLv.adapter = cityListAdapter
        totalCityLv.setOnScrollListener(this)
        // position indexes totalCityList directly, which holds because the list has no header
        // views.
        totalCityLv.setOnItemClickListener { parent, view, position, id ->
            val selectCity = totalCityList[position]
            setResult(Activity.RESULT_OK, Intent().putExtra("INTENT_CITY", selectCity))
            finish()
        }
        lettersLv.setOnTouchingLetterChangedListener(LetterListViewListener())
    }

    private fun initListener() {
        // Indexes searchCityList, the same list the search adapter is displaying.
        searchCityLv.setOnItemClickListener { parent, view, position, id ->
            val selectCity = searchCityList[position]
            setResult(Activity.RESULT_OK, Intent().putExtra("INTENT_CITY", selectCity))
            finish()
        }
        etAddress.addTextChangedListener(object : TextWatcher {
            override fun beforeTextChanged(s: CharSequence, start: Int, count: Int, after: Int) {

            }

            override fun onTextChanged(s: CharSequence, start: Int, before: Int, count: Int) {
            }

            override fun afterTextChanged(s: Editable) {
                // Runs after every edit, so results refresh on each keystroke; the query is
                // lowercased and trimmed before matching.
                val content = etAddress.text.toString().toLowerCase().trim()

                setSearchCityList(content)
            }
        })
        // Returning true consumes the keyboard's search action, while other actions fall through
        // to default handling.
        etAddress.setOnEditorActionListener { v, actionId, event ->
            if (actionId == EditorInfo.IME_ACTION_SEARCH) {
                hideSoftKeyboard()
                val content = etAddress.text.toString().trim().toLowerCase()

                setSearchCityList(content)
                true
            } else {
                false
            }
        }
    }

    // An empty query restores the full list and sidebar without notifying the search adapter,
    // since its list is hidden. Otherwise a city matches when its city or its cityCode contains
    // the query as a substring. For example, the query "ab" keeps a city whose cityCode is "abc"
    // and also any city whose name contains "ab". An empty result shows noSearchDataTv in place of
    // the list.
    private fun setSearchCityList(content: String) {
        searchCityList.clear()
        if (TextUtils.isEmpty(content)) {
            totalCityLv.visibility = View.VISIBLE
            lettersLv.visibility = View.VISIBLE
            searchCityLv.visibility = View.GONE
            noSearchDataTv.visibility = View.GONE
        } else {
            totalCityLv.visibility = View.GONE
            lettersLv.visibility = View.GONE
            for (i in 0 until curCityList.size) {
                val areaResponse = curCityList[i]
                if (areaResponse.city.contains(content)|| areaResponse.cityCode.contains(content)) {
                    searchCityList.add(areaResponse)
                }
            }
            if (searchCityList.size != 0) {
                noSearchDataTv.visibility = View.GONE
                searchCityLv.visibility = View.VISIBLE
            } else {
                noSearchDataTv.visibility = View.VISIBLE
                searchCityLv.visibility = View.GONE
            }
            searchCityListAdapter.notifyDataSetChanged()
        }
    }

    /**
     * 初始化城市列表
     */
    fun initTotalCityList() {
        // After the assignments, totalCityList and curCityList both refer to the same
        // Constant.allCity object.
        totalCityList.clear()
        curCityList.clear()
        totalCityList = Constant.allCity
        curCityList = Constant.allCity
    }

    override fun onScrollStateChanged(view: AbsListView, scrollState: Int) {
        // True only while the user drags or flings; LetterListViewListener sets it back to false.
        isScroll = scrollState == AbsListView.OnScrollListener.SCROLL_STATE_TOUCH_SCROLL || scrollState == AbsListView.OnScrollListener.SCROLL_STATE_FLING
    }

    override fun onScroll(view: AbsListView, firstVisibleItem: Int, visibleItemCount: Int, totalItemCount: Int) {
        // Nothing runs past this check.
        if (!isScroll) {
            return
        }

    }

    /**
     * cityListAdapter
     */
    private inner class CityListAdapter(private val context: Context, private val totalCityList: ArrayList<AreaResponse>?) :
        BaseAdapter() {
        /**
         * getItemViewType returns 0, 1 or 2, so the count must be at least 3.
         */
        internal val VIEW_TYPE = 3
        private val inflater: LayoutInflater

        override fun getViewTypeCount(): Int {
            return VIEW_TYPE
        }

        override fun getCount(): Int {
            return totalCityList?.size ?: 0
        }

        override fun getItem(position: Int): Any {
            return totalCityList!![position]
        }

        override fun getItemId(position: Int): Long {
            return position.toLong()
        }

        override fun getItemViewType(position: Int): Int {
            // Position 0 maps to type 0, position 1 to type 1, and every later position (for
            // example 5) to type 2; all three types inflate the same layout.
            return if (position >= 2) 2 else position
        }

        /**
         * Reuses recycled rows through the ViewHolder stored in the view's tag, so only new rows
         * pay for inflate and findViewById.
         */
        override fun getView(position: Int, convertView: View?, parent: ViewGroup): View {
            val holder: ViewHolder
            var view: View? = convertView
            if (convertView == null) {
                holder = ViewHolder()
                view = inflater.inflate(R.layout.city_list_item_layout, null)
                //用TextView来显示标识
                holder.cityKeyTv = view!!.findViewById(R.id.city_key_tv) as TextView
                holder.cityNameTv = view.findViewById(R.id.city_name_tv) as TextView
                view.tag = holder
            } else {
                holder = convertView.tag as ViewHolder
            }
            val areaResponse = totalCityList!![position]
            holder.cityKeyTv!!.visibility = View.VISIBLE
            // The header shows the uppercased first character of cityCode, so every cityCode must
            // be non-empty or substring throws.
            holder.cityKeyTv!!.text = areaResponse.cityCode.substring(0, 1).toUpperCase()
            holder.cityNameTv!!.text = areaResponse.city
            // Hides the header when the previous city has the same first character, comparing raw
            // characters without case folding. With cityCodes "an", "ax", "ba", the header A shows
            // at 0, is hidden at 1, and B shows at 2.
            if (position >= 1) {
                val previousItem = totalCityList[position - 1]
                val previousChar = previousItem.cityCode.substring(0, 1)
                val currentStr = areaResponse.cityCode.substring(0, 1)
                if (previousChar == currentStr) {
                    holder.cityKeyTv!!.visibility = View.GONE
                } else {
                    holder.cityKeyTv!!.visibility = View.VISIBLE
                }
            }
            return view!!
        }

        private inner class ViewHolder {
            internal var cityNameTv: TextView? = null
            internal var cityKeyTv: TextView? = null
        }

        /**
         * Records, for each letter, the index where a new run of first characters begins. The list
         * "an", "ax", "ba" gives {A=0, B=2}. The first item is compared with " ", so it always
         * starts a run. If a letter appears again after a gap, its later run start overwrites the
         * earlier one.
         */
        init {
            inflater = LayoutInflater.from(context)
            alphaIndexer = HashMap()
            var currentStr: String
            var previousStr: String
            for (i in totalCityList!!.indices) {
                // 当前汉语拼音首字母
                currentStr = totalCityList[i].cityCode.substring(0, 1)
                // 上一个汉语拼音首字母,
                // 如果不存在为" "
                previousStr = if (i - 1 >= 0) totalCityList[i - 1].cityCode.substring(0, 1) else " "
                if (previousStr != currentStr) {
                    alphaIndexer[currentStr.toUpperCase()] = i
                }
            }
        }
    }

    /**
     *  searchCityListAdapter
     */
    private inner class SearchCityListAdapter
    /**
     * 构造筛选化城市类
     *
     * @param mContext    上下文对象
     * @param cityEntities 城市数据
     */
    (mContext: Context, private val cityEntities: List<AreaResponse>?) : BaseAdapter() {
        // Lays out search results in the same row layout as the full list.
        private val inflater: LayoutInflater

        override fun getCount(): Int {
            return cityEntities?.size ?: 0
        }

        override fun getItem(position: Int): Any {
            return cityEntities!![position]
        }

        override fun getItemId(position: Int): Long {
            return position.toLong()
        }

        override fun getView(position: Int, convertView: View?, parent: ViewGroup): View {
            var view: View? = convertView
            val holder: ViewHolder
            if (convertView == null) {
                //根布局加载
                holder = ViewHolder()
                view = inflater.inflate(R.layout.city_list_item_layout, null)
                holder.cityKeyTv = view!!.findViewById(R.id.city_key_tv) as TextView
                holder.cityNameTv = view.findViewById(R.id.city_name_tv) as TextView
                view.tag = holder
            } else {
                holder = convertView.tag as ViewHolder
            }

            val areaResponse = cityEntities!![position]
            // Search results are not grouped, so the letter header is always hidden.
            holder.cityKeyTv!!.visibility = View.GONE
            holder.cityNameTv!!.text = areaResponse.city
            return view!!
        }

        private inner class ViewHolder {
            //城市名称
            internal var cityNameTv: TextView? = null
            //城市首字母或文字提示
            internal var cityKeyTv: TextView? = null
        }

        init {
            inflater = LayoutInflater.from(mContext)
        }
    }

    private inner class LetterListViewListener :
        LetterListView.OnTouchingLetterChangedListener {
        /**
         * Letters with no entry in alphaIndexer are ignored. A known letter scrolls the full list
         * to the first city of that letter's run.
         */
        override fun onTouchingLetterChanged(s: String) {
            isScroll = false
            if (alphaIndexer[s] != null) {
                val position = alphaIndexer[s]!!
                totalCityLv.setSelection(position)

            }
        }
    }
}
