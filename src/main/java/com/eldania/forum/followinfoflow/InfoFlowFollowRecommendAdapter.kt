/*
 * Shows the whole recommendation list as a single module row whose holder hosts a nested
 * FollowRecommendAdapter. Each bind gives recommendPeople to the nested adapter. It also installs
 * a listener that opens the user page on a row tap. On a follow tap, that listener sends a follow
 * request when logged in and calls Router.open with an empty route otherwise. A successful follow
 * marks that person followed and redraws. appendRecommendPeople and replaceRecommendPeople change
 * the same list in place.
 */
package com.eldania.forum.followinfoflow

import android.content.Context
import android.view.LayoutInflater
import android.view.ViewGroup
import com.core.net.HttpManager
import com.core.user.session.UserManager
import com.core.util.LogUtils
import com.forum.app.AppConfig
import app.api.UserApi
import com.forum.app.callback.HttpResponseCallback
import com.forum.app.router.Router
import com.qianfan.module.R
import com.cyrofen.base.entity.BaseEntity
import com.cyrofen.base.entity.PersonEntity
import com.cyrofen.base.module.base.QfModuleAdapter
import g.c.b.a.c_2
import g.c.b.a.l.k_2
import u.d

class InfoFlowFollowRecommendAdapter(private val context: Context, private val recommendPeople: ArrayList<PersonEntity>?) : QfModuleAdapter<ArrayList<PersonEntity>, InfoFlowFollowRecommendHolder>() {
    init {
        LogUtils.d("aaaa")
    }

    override fun i(): c_2 = k_2()

    /**
     * A null argument does nothing. If the constructor list is null, the items are dropped but a
     * redraw is still requested.
     */
    fun appendRecommendPeople(data: ArrayList<PersonEntity>?) {
        data?.let {
            recommendPeople?.addAll(it)
            notifyDataSetChanged()
        }
    }
    override fun getRecommendPeople(): ArrayList<PersonEntity>? = recommendPeople

    override fun onCreateViewHolder(parent: ViewGroup, viewType: Int): InfoFlowFollowRecommendHolder {
        val itemView = LayoutInflater.from(context).inflate(R.layout.layout_module_follow_recommend, parent, false)
        return InfoFlowFollowRecommendHolder(itemView)
    }

    override fun bindHolder(holder: InfoFlowFollowRecommendHolder, position: Int, holderPosition: Int) {
        val adapter = holder.adapter
        adapter?.let {
            // This is assigned again on every bind, so a redraw after append or replace gives the
            // nested adapter recommendPeople again.
            it.datas = recommendPeople
            it.setFooterStatus(1107)
            it.setClickListener(object : FollowRecommendAdapter.OnPersonActionListener {
                override fun onItemClick(position: Int, entity: PersonEntity?) {
                    Router.open(it.mContext, "${AppConfig.SCHEME}://user/?uid=${entity?.uid}", false)
                }

                override fun onFollowClick(position: Int, entity: PersonEntity?) {
                    if (UserManager.getInstance().isLoggedIn())
                        // The entity must be non-null here, because the non-null assertion throws
                        // otherwise.
                        requestFollow(entity!!)
                    else
                        Router.open(it.mContext, "", true)
                }
            })
        }
        // The text is picked from the login state at bind time, so it only changes when the row is
        // bound again.
        holder.messageView.text = if (UserManager.getInstance().isLoggedIn()) "暂无更多内容\n快去多关注一些人填满这里吧" else "您还未登录，点我去登录~"
        // The hint only reacts while logged out. It makes the same Router.open call as a
        // logged-out follow tap.
        holder.hintLayout.setOnClickListener {
            if (!UserManager.getInstance().isLoggedIn()) {
                Router.open(context, "", true)
            }
        }
    }

    private fun requestFollow(entity: PersonEntity) {
        // Only onSuc does anything. Failure, other return codes and onAfter are empty, so a failed
        // follow leaves the person unchanged.
        HttpManager.getInstance().create(UserApi::class.java).followUser(entity.user_id.toString() + "", 1)?.g(object : HttpResponseCallback<BaseEntity<String>>() {
            override fun onAfter() {
            }

            override fun onFail(call: d<BaseEntity<String>>?, e: Throwable?, errorCode: Int) {
            }

            override fun onOtherRet(response: BaseEntity<String>?, ret: Int) {
            }

            override fun onSuc(data: BaseEntity<String>?) {
                entity.hasFollowed = 1
                // Redrawing rebinds the single row, which sets the nested adapter's data and
                // listener again.
                notifyDataSetChanged()
            }

        })
    }

    fun replaceRecommendPeople(people: ArrayList<PersonEntity>?) {
        people?.let {
            recommendPeople?.clear()
            recommendPeople?.addAll(it)
            notifyDataSetChanged()
        }
    }

    /**
     * The view type is fixed and the count is 1, so the module always shows exactly one row, even
     * when recommendPeople is empty or null.
     */
    override fun getItemViewType(position: Int): Int {
        return 9002
    }

    override fun getItemCount(): Int {
        return 1
    }
}
