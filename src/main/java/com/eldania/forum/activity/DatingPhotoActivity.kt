/*
 * Shows full-size dating album photos from the "data" extra in a pager, opening at the photo whose
 * big_url matches the "url" extra. A coroutine filters the list into image-only entries, then
 * hands them to DatingBigPhotoAdapter and sets the start page on the main thread. The adapter's
 * callback either reopens DatingalbumActivity with the same data or just closes this page.
 */
package com.eldania.forum.activity

import android.content.Intent
import android.os.Bundle
import android.text.TextUtils
import com.cyrofen.base.entity.my.PhotoInfoEntity
import com.eldania.forum.activity.My.DatingalbumActivity
import com.eldania.forum.activity.adapter.DatingBigPhotoAdapter
import com.eldania.forum.base.BaseActivity
import com.eldania.forum.databinding.ActivityDatingphotoBinding
import kotlinx.coroutines.Dispatchers
import kotlinx.coroutines.GlobalScope
import kotlinx.coroutines.launch
import kotlinx.coroutines.withContext

/**
 * 相亲相册大图页
 */
class DatingPhotoActivity : BaseActivity() {
    /**
     * First access inflates the layout, runs initExtraViews before setContentView and installs the
     * root; the use of binding.viewpager in init triggers it.
     */
    private val binding by lazy {
        ActivityDatingphotoBinding.inflate(layoutInflater).also {
            initExtraViews()
            setContentView(it.root)
        }
    }

    override fun init(savedInstanceState: Bundle?) {
        setSlideBack()
        val showMenu = intent.getBooleanExtra("showMenu", false)
        val isMySelf = intent.getBooleanExtra("isMySelf", false)
        val isAllVisible = intent.getBooleanExtra("isAllVisible", false)
        val url = intent.getStringExtra("url") ?: ""
        val list: MutableList<PhotoInfoEntity?> = (intent.getSerializableExtra("data") as MutableList<PhotoInfoEntity?>)
        var initPos = 0
        val allImg = ArrayList<PhotoInfoEntity?>()
        // Index 0 reopens the album read-only, with menu, dragging and selection off and both
        // visibility flags passed on; every callback value then finishes this page.
        val adapter = DatingBigPhotoAdapter(mContext, showMenu) { i ->
            if (i == 0) {
                val intent = Intent(mContext, DatingalbumActivity::class.java)
                intent.putExtra("data", this@DatingPhotoActivity.intent.getSerializableExtra("data"))
                intent.putExtra("showMenu", false)
                intent.putExtra("canDrag", false)
                intent.putExtra("canSelect", false)
                intent.putExtra("isAllVisible", isAllVisible)
                intent.putExtra("isMySelf", isMySelf)
                mContext.startActivity(intent)
            }
            finish()
        }
        binding.viewpager.adapter = adapter
        GlobalScope.launch {
            for (i in list.indices) {
                if (list[i]?.big_url.equals(url)) {
                    // initPos indexes the full list, including videos and hidden entries; the
                    // pager opens at that entry's page in allImg.
                    initPos = i
                }
                // 只收集非视频的图片
                if (TextUtils.isEmpty(list[i]?.video_url)) {
                    if (isAllVisible) {
                        allImg.add(list[i])
                    } else {
                        // Without isAllVisible, only the first list entry can appear, and only if
                        // it is not a video.
                        if (i == 0) {
                            allImg.add(list[i])
                        }
                    }
                }
            }
            withContext(Dispatchers.Main) {
                adapter.setData(allImg)
                // With [photo, video, photo] and url matching the third entry, allImg holds two
                // entries and the pager opens at 1; if the matched entry was filtered out, indexOf
                // gives -1, clamped to 0.
                binding.viewpager.setCurrentItem(allImg.indexOf(list.getOrNull(initPos)).coerceAtLeast(0), false)
            }
        }
    }


    override fun setAppTheme() {}
}
